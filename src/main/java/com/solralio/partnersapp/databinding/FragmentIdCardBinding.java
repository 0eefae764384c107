/*
 * Gives typed access to the views of the fragment_id_card layout. These are a logo image, a
 * circular profile image, the main LinearLayout, a SwipeRefreshLayout and five text views for
 * address, id, message, name and role. Besides the fixed view fields, the binding holds one
 * variable, a UserIdResponse kept in mPartner. setPartner is abstract, so a subclass decides how a
 * new value reaches the views, and getPartner returns what the field currently holds. Instances
 * come from bind, which wraps an inflated view, or from inflate. The shorter overloads forward the
 * default component to the deprecated overloads, which pass this layout's resource id to the
 * library and cast the result.
 */
package com.solralio.partnersapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.api.response.UserIdResponse;
import com.solralio.partnersapp.app.view.CircleImageView;

import in.dortavel.localization.ui.CshCustomTextView;

public abstract class FragmentIdCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final CircleImageView imageProfile;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final SwipeRefreshLayout swipeAgentContainer;

  @NonNull
  public final CshCustomTextView textAddress;

  @NonNull
  public final CshCustomTextView textId;

  @NonNull
  public final CshCustomTextView textMessage;

  @NonNull
  public final CshCustomTextView textName;

  @NonNull
  public final CshCustomTextView textRole;

  /**
   * The layout's single bindable variable. It is protected so that a subclass can store the value
   * passed to setPartner, and it is null until something assigns it.
   */
  @Bindable
  protected UserIdResponse mPartner;

  /**
   * Takes nine views in alphabetical order of the field names. A subclass must keep this order
   * when it passes the views it has mapped.
   */
  protected FragmentIdCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageLogo, CircleImageView imageProfile, LinearLayout mainLayout,
      SwipeRefreshLayout swipeAgentContainer, CshCustomTextView textAddress,
      CshCustomTextView textId, CshCustomTextView textMessage, CshCustomTextView textName,
      CshCustomTextView textRole) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageLogo = imageLogo;
    this.imageProfile = imageProfile;
    this.mainLayout = mainLayout;
    this.swipeAgentContainer = swipeAgentContainer;
    this.textAddress = textAddress;
    this.textId = textId;
    this.textMessage = textMessage;
    this.textName = textName;
    this.textRole = textRole;
  }

  /**
   * Abstract, so each subclass decides whether and how a new partner value is stored and rebound.
   * It may be called with null.
   */
  public abstract void setPartner(@Nullable UserIdResponse partner);

  @Nullable
  public UserIdResponse getPartner() {
    return mPartner;
  }

  public static FragmentIdCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentIdCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentIdCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentIdCardBinding)bind(component, view, R.layout.fragment_id_card);
  }

  @Deprecated
  @NonNull
  public static FragmentIdCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds because the library builds the binding class that matches the layout id given
    // here.
    return (FragmentIdCardBinding)inflateInternal(inflater, R.layout.fragment_id_card, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentIdCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentIdCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and with attachToRoot false, so the caller must attach the
    // returned root itself.
    return (FragmentIdCardBinding)inflateInternal(inflater, R.layout.fragment_id_card, null, false, component);
  }
}
