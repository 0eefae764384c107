/*
 * Binds the layout LayoutIds.csh_core_activity_base and holds its divider, main container,
 * toolbar, close icon, toolbar layout and title as final view fields, which subclasses fill once
 * through the constructor. Every static bind and inflate overload ends in ViewDataBinding's bind
 * or inflateInternal. Each passes DataBindingUtil's default component when the caller gives none,
 * and casts the returned binding to this type.
 */
package in.dortavel.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import coreres.LayoutIds;

public abstract class CshCoreActivityBaseBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarClose;

  @NonNull
  public final RelativeLayout toolbarLayout;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Subclasses pass views they have already found in the inflated tree; _localFieldCount tells the
   * base class how many observable fields it must track.
   */
  protected CshCoreActivityBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, LinearLayout mainContainer, Toolbar toolbar, ImageView toolbarClose,
      RelativeLayout toolbarLayout, TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.mainContainer = mainContainer;
    this.toolbar = toolbar;
    this.toolbarClose = toolbarClose;
    this.toolbarLayout = toolbarLayout;
    this.toolbarTitle = toolbarTitle;
  }

  public static CshCoreActivityBaseBinding bind(@NonNull View view) {
    // Uses the component set through DataBindingUtil.setDefaultComponent, which is null if none
    // was set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CshCoreActivityBaseBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CshCoreActivityBaseBinding)bind(component, view, LayoutIds.csh_core_activity_base);
  }

  @NonNull
  public static CshCoreActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CshCoreActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CshCoreActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under root for its layout params, and adds the view to root only when attachToRoot
    // is true.
    return (CshCoreActivityBaseBinding)inflateInternal(inflater, LayoutIds.csh_core_activity_base, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CshCoreActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no root and no attaching, the returned view has no parent and default layout params, so
    // the caller must add it to a hierarchy.
    return (CshCoreActivityBaseBinding)inflateInternal(inflater, LayoutIds.csh_core_activity_base, null, false, component);
  }
}
