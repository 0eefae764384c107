/*
 * Holds typed references to nineteen views of the user_performance_dialog layout. It gives static
 * bind and inflate entry points that pass that layout id to ViewDataBinding and cast the result.
 * It declares no bindable variables, so callers fill these views directly. That includes setting
 * adapters on the two RecyclerViews and driving the two ArcProgress views. Overloads without a
 * component argument use DataBindingUtil.getDefaultComponent().
 */
package com.solralio.partnersapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.util.ArcProgress;

import in.dortavel.localization.ui.CshCustomTextView;

public abstract class UserPerformanceDialogBinding extends ViewDataBinding {
  /**
   * A plain LinearLayout container exposed so callers can reach the views it holds.
   */
  @NonNull
  public final LinearLayout llRatingViews;

  /**
   * A ProgressBar, which callers can show or hide themselves because nothing here changes its
   * visibility.
   */
  @NonNull
  public final ProgressBar loading;

  /**
   * Twelve fields here are CshCustomTextView. Their text is set only by callers, because the
   * layout has no expressions for them.
   */
  @NonNull
  public final CshCustomTextView mComplete;

  @NonNull
  public final CshCustomTextView mEscalations;

  @NonNull
  public final CshCustomTextView mFail;

  @NonNull
  public final CshCustomTextView mInProgress;

  @NonNull
  public final CshCustomTextView mRequote;

  /**
   * The scrollable NestedScrollView, exposed as its own field apart from the loading bar.
   */
  @NonNull
  public final NestedScrollView mainLayout;

  @NonNull
  public final CshCustomTextView month;

  /**
   * One of the two ArcProgress views; its progress is set only from outside this binding.
   */
  @NonNull
  public final ArcProgress monthArcProgress;

  /**
   * A RecyclerView shows nothing until a caller gives it an adapter; weeklyPerformanceDetail needs
   * its own.
   */
  @NonNull
  public final RecyclerView monthlyPerformanceDetail;

  @NonNull
  public final CshCustomTextView wComplete;

  @NonNull
  public final CshCustomTextView wEscalations;

  @NonNull
  public final CshCustomTextView wFail;

  @NonNull
  public final CshCustomTextView wInProgress;

  @NonNull
  public final CshCustomTextView wRequote;

  @NonNull
  public final ArcProgress weekArcProgress;

  @NonNull
  public final CshCustomTextView weekDuration;

  @NonNull
  public final RecyclerView weeklyPerformanceDetail;

  /**
   * Parameters must arrive in exactly this order. Twelve of them share the CshCustomTextView type,
   * two are ArcProgress and two are RecyclerView, so a swap among same-typed views compiles but
   * wires the wrong view to a field.
   */
  protected UserPerformanceDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llRatingViews, ProgressBar loading,
      CshCustomTextView mComplete, CshCustomTextView mEscalations, CshCustomTextView mFail,
      CshCustomTextView mInProgress, CshCustomTextView mRequote, NestedScrollView mainLayout,
      CshCustomTextView month, ArcProgress monthArcProgress, RecyclerView monthlyPerformanceDetail,
      CshCustomTextView wComplete, CshCustomTextView wEscalations, CshCustomTextView wFail,
      CshCustomTextView wInProgress, CshCustomTextView wRequote, ArcProgress weekArcProgress,
      CshCustomTextView weekDuration, RecyclerView weeklyPerformanceDetail) {
    // The local field count tells the base class how many observable fields to watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.llRatingViews = llRatingViews;
    this.loading = loading;
    this.mComplete = mComplete;
    this.mEscalations = mEscalations;
    this.mFail = mFail;
    this.mInProgress = mInProgress;
    this.mRequote = mRequote;
    this.mainLayout = mainLayout;
    this.month = month;
    this.monthArcProgress = monthArcProgress;
    this.monthlyPerformanceDetail = monthlyPerformanceDetail;
    this.wComplete = wComplete;
    this.wEscalations = wEscalations;
    this.wFail = wFail;
    this.wInProgress = wInProgress;
    this.wRequote = wRequote;
    this.weekArcProgress = weekArcProgress;
    this.weekDuration = weekDuration;
    this.weeklyPerformanceDetail = weeklyPerformanceDetail;
  }

  public static UserPerformanceDialogBinding bind(@NonNull View view) {
    // Wraps an existing view inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserPerformanceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static UserPerformanceDialogBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Casts the binding that ViewDataBinding creates for the user_performance_dialog layout id.
    return (UserPerformanceDialogBinding)bind(bindingComponent, view, R.layout.user_performance_dialog);
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static UserPerformanceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // root and attachToRoot follow LayoutInflater.inflate, and with false the root only lends
    // layout parameters.
    return (UserPerformanceDialogBinding)inflateInternal(inflater, R.layout.user_performance_dialog, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static UserPerformanceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the deprecated two-argument overload called with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static UserPerformanceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false returns a tree that is not yet attached anywhere.
    return (UserPerformanceDialogBinding)inflateInternal(inflater, R.layout.user_performance_dialog, null, false, bindingComponent);
  }
}
