/*
 * Exposes the single text view of the rating_chart layout and a bindable RatingValue that a
 * concrete subclass pushes into the layout. Callers get an instance through bind or an inflate
 * overload, each of which routes to ViewDataBinding with the rating_chart layout id. They then
 * call setRatingValue. getRatingValue reads back the protected field that the subclass setter
 * writes.
 */
package com.solralio.partnersapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.resource.rating.response.RatingValue;

import in.dortavel.localization.ui.CshCustomTextView;

public abstract class RatingChartBinding extends ViewDataBinding {
  @NonNull
  public final CshCustomTextView textView1;

  /**
   * The concrete setter writes this field, and the next binding pass reads it to fill the views.
   * It may be null.
   */
  @Bindable
  protected RatingValue mRatingValue;

  protected RatingChartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CshCustomTextView textView1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView1 = textView1;
  }

  /**
   * Left abstract so the subclass can mark the value dirty and schedule a rebind whenever it is
   * set.
   */
  public abstract void setRatingValue(@Nullable RatingValue ratingValue);

  @Nullable
  public RatingValue getRatingValue() {
    // Returns the last value set, whether or not the views have been refreshed with it yet.
    return mRatingValue;
  }

  public static RatingChartBinding bind(@NonNull View view) {
    // Uses the default component, so it is the same as the deprecated overload called with
    // DataBindingUtil.getDefaultComponent().
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RatingChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static RatingChartBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Casts whatever binding ViewDataBinding builds for the rating_chart layout id.
    return (RatingChartBinding)bind(bindingComponent, view, R.layout.rating_chart);
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static RatingChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot false, the root only provides layout parameters, as in
    // LayoutInflater.inflate.
    return (RatingChartBinding)inflateInternal(inflater, R.layout.rating_chart, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static RatingChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static RatingChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false gives a detached view tree.
    return (RatingChartBinding)inflateInternal(inflater, R.layout.rating_chart, null, false, bindingComponent);
  }
}
