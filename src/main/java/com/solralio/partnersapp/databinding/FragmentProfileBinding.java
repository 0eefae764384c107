/*
 * Holds typed references to twenty-five views of the fragment_profile layout, with static
 * factories that inflate the layout or wrap an existing view. Each factory sends this layout's id
 * to the library's inflateInternal or bind and casts the returned subclass to this type. That
 * subclass locates the views and passes them to the protected constructor, whose only work is to
 * store them in final fields. Callers therefore reach each widget directly through a field,
 * without findViewById or casts, for as long as the binding lives.
 */
package com.solralio.partnersapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.view.CircleImageView;

import in.dortavel.localization.ui.CshCustomButtom;
import in.dortavel.localization.ui.CshCustomTextView;

public abstract class FragmentProfileBinding extends ViewDataBinding {
  @NonNull
  public final CshCustomTextView accountManagerEmail;

  @NonNull
  public final CshCustomTextView accountManagerMobile;

  @NonNull
  public final CshCustomTextView accountManagerName;

  /**
   * Typed as the app's CircleImageView rather than ImageView, so callers reach its own members
   * without casting.
   */
  @NonNull
  public final CircleImageView agentImage;

  @NonNull
  public final FrameLayout agentImageFrame;

  @NonNull
  public final CshCustomButtom btnShowId;

  @NonNull
  public final CshCustomTextView customerService;

  @NonNull
  public final ImageView editImage;

  @NonNull
  public final ImageView imageStatus;

  @NonNull
  public final CshCustomTextView isBalanceLow;

  @NonNull
  public final LinearLayout managerContainer;

  /**
   * Typed as RatingBar so callers can read or set the rating directly.
   */
  @NonNull
  public final RatingBar myRating;

  @NonNull
  public final CshCustomTextView noNetworkAvailable;

  @NonNull
  public final CshCustomTextView profileAddress;

  @NonNull
  public final LinearLayout profileContainer;

  @NonNull
  public final CshCustomTextView profileEmail;

  @NonNull
  public final CshCustomTextView profileMobile;

  @NonNull
  public final CshCustomTextView profileName;

  @NonNull
  public final LinearLayout ratingChart;

  @NonNull
  public final LinearLayout ratingContainer;

  @NonNull
  public final CshCustomTextView ratingValue;

  @NonNull
  public final LinearLayout showMyIdLayout;

  /**
   * Typed as androidx SwipeRefreshLayout so callers can use its refresh methods without a cast.
   */
  @NonNull
  public final SwipeRefreshLayout swipeDealContainer;

  @NonNull
  public final CshCustomTextView txtShowFull;

  @NonNull
  public final ProgressBar uploadProgressBar;

  /**
   * Parameters follow the alphabetical order of the field names. Fourteen share one text view type
   * and five share LinearLayout, so swapping two of the same type compiles but binds the wrong
   * widget to a field.
   */
  protected FragmentProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CshCustomTextView accountManagerEmail, CshCustomTextView accountManagerMobile,
      CshCustomTextView accountManagerName, CircleImageView agentImage, FrameLayout agentImageFrame,
      CshCustomButtom btnShowId, CshCustomTextView customerService, ImageView editImage,
      ImageView imageStatus, CshCustomTextView isBalanceLow, LinearLayout managerContainer,
      RatingBar myRating, CshCustomTextView noNetworkAvailable, CshCustomTextView profileAddress,
      LinearLayout profileContainer, CshCustomTextView profileEmail,
      CshCustomTextView profileMobile, CshCustomTextView profileName, LinearLayout ratingChart,
      LinearLayout ratingContainer, CshCustomTextView ratingValue, LinearLayout showMyIdLayout,
      SwipeRefreshLayout swipeDealContainer, CshCustomTextView txtShowFull,
      ProgressBar uploadProgressBar) {
    // _localFieldCount is forwarded untouched; the base class sizes its observable tracking from
    // it.
    super(_bindingComponent, _root, _localFieldCount);
    this.accountManagerEmail = accountManagerEmail;
    this.accountManagerMobile = accountManagerMobile;
    this.accountManagerName = accountManagerName;
    this.agentImage = agentImage;
    this.agentImageFrame = agentImageFrame;
    this.btnShowId = btnShowId;
    this.customerService = customerService;
    this.editImage = editImage;
    this.imageStatus = imageStatus;
    this.isBalanceLow = isBalanceLow;
    this.managerContainer = managerContainer;
    this.myRating = myRating;
    this.noNetworkAvailable = noNetworkAvailable;
    this.profileAddress = profileAddress;
    this.profileContainer = profileContainer;
    this.profileEmail = profileEmail;
    this.profileMobile = profileMobile;
    this.profileName = profileName;
    this.ratingChart = ratingChart;
    this.ratingContainer = ratingContainer;
    this.ratingValue = ratingValue;
    this.showMyIdLayout = showMyIdLayout;
    this.swipeDealContainer = swipeDealContainer;
    this.txtShowFull = txtShowFull;
    this.uploadProgressBar = uploadProgressBar;
  }

  /**
   * Inflates with no parent and no attachment, using DataBindingUtil's default component.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root, the returned view has no container layout params until the caller adds it
    // to a parent.
    return (FragmentProfileBinding)inflateInternal(inflater, R.layout.fragment_profile, null, false, component);
  }

  /**
   * A non-null root supplies layout params; attachToRoot true also adds the new view to root.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component argument reaches the library unchanged; the non-deprecated overloads always
    // pass the default one.
    return (FragmentProfileBinding)inflateInternal(inflater, R.layout.fragment_profile, root, attachToRoot, component);
  }

  /**
   * Wraps an already inflated view, using the default component.
   */
  public static FragmentProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProfileBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a fragment_profile inflation, or the cast on the library's
    // result does not hold.
    return (FragmentProfileBinding)bind(component, view, R.layout.fragment_profile);
  }
}
