/*
 * Binding for a rating list row. It exposes the card root, an image, a divider, a text label and a
 * chart container, and it holds the RatingResponse that the row displays. The static bind and
 * inflate overloads substitute the default binding component when none is given, then delegate to
 * ViewDataBinding with R.layout.list_item_rating and cast the binding they return. The row's item
 * is set through the abstract setRating, whose subclass stores mRating and schedules a rebind.
 * getRating returns whatever was last stored.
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

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.resource.rating.response.RatingResponse;

import in.dortavel.localization.ui.CshCustomTextView;

public abstract class ListItemRatingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bgCard;

  @NonNull
  public final ImageView dealImage;

  @NonNull
  public final View divider;

  @NonNull
  public final CshCustomTextView liAvailableDealsModel;

  @NonNull
  public final LinearLayout ratingChart;

  @Bindable
  protected RatingResponse mRating;

  /**
   * The subclass supplies the views in this parameter order after the superclass records the root
   * and component.
   */
  protected ListItemRatingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bgCard, ImageView dealImage, View divider,
      CshCustomTextView liAvailableDealsModel, LinearLayout ratingChart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgCard = bgCard;
    this.dealImage = dealImage;
    this.divider = divider;
    this.liAvailableDealsModel = liAvailableDealsModel;
    this.ratingChart = ratingChart;
  }

  public static ListItemRatingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ListItemRatingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on list_item_rating being mapped to this binding class.
    return (ListItemRatingBinding)bind(component, view, R.layout.list_item_rating);
  }

  @NonNull
  public static ListItemRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null root and no attach, so the caller must place getRoot()
    // itself.
    return (ListItemRatingBinding)inflateInternal(inflater, R.layout.list_item_rating, null, false, component);
  }

  @NonNull
  public static ListItemRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters, and attachToRoot decides whether the row is added to root
    // immediately.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ListItemRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ListItemRatingBinding)inflateInternal(inflater, R.layout.list_item_rating, root, attachToRoot, component);
  }

  /**
   * A null value is allowed. The subclass must store it and mark the views for a refresh.
   */
  public abstract void setRating(@Nullable RatingResponse rating);

  @Nullable
  public RatingResponse getRating() {
    // Returns the last value passed to setRating, which is null before any call.
    return mRating;
  }
}
