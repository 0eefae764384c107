/*
 * Gives typed access to the image confirmation layout: its ConstraintLayout root and three image
 * buttons named accept, reject and reclick. The static bind and inflate overloads substitute the
 * default binding component when none is passed. They then delegate to the ViewDataBinding helpers
 * with R.layout.layout_image_confirmation and cast the binding they return. The protected
 * constructor only stores the views that a concrete subclass supplies.
 */
package com.solralio.partnersapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solralio.partnersapp.R;

public abstract class LayoutImageConfirmationBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnAcceptImage;

  @NonNull
  public final ImageButton btnRejectImage;

  /**
   * Holds the layout's root view, which the subclass takes from slot 0, not a child of it.
   */
  @NonNull
  public final ConstraintLayout imageConfirmation;

  @NonNull
  public final ImageButton reclickImage;

  /**
   * The superclass records the root and component first. The subclass must pass the buttons in
   * this parameter order.
   */
  protected LayoutImageConfirmationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton btnAcceptImage, ImageButton btnRejectImage,
      ConstraintLayout imageConfirmation, ImageButton reclickImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAcceptImage = btnAcceptImage;
    this.btnRejectImage = btnRejectImage;
    this.imageConfirmation = imageConfirmation;
    this.reclickImage = reclickImage;
  }

  public static LayoutImageConfirmationBinding bind(@NonNull View view) {
    // Binds an existing root view of this layout with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LayoutImageConfirmationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast depends on the layout resource being mapped to this binding class.
    return (LayoutImageConfirmationBinding)bind(component, view, R.layout.layout_image_confirmation);
  }

  @NonNull
  public static LayoutImageConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutImageConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns a detached view, which the caller adds through
    // getRoot().
    return (LayoutImageConfirmationBinding)inflateInternal(inflater, R.layout.layout_image_confirmation, null, false, component);
  }

  @NonNull
  public static LayoutImageConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the view joins root immediately. When it is false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static LayoutImageConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutImageConfirmationBinding)inflateInternal(inflater, R.layout.layout_image_confirmation, root, attachToRoot, component);
  }
}
