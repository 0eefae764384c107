/*
 * Exposes the three views of the delay_hours_dialog layout: an OK button, a title text view and
 * the hours EditText. Static factories inflate that layout or bind an existing view. Each goes
 * through ViewDataBinding with a given binding component or the default one.
 */
package com.solralio.partnersapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solralio.partnersapp.R;

import in.dortavel.localization.ui.CshCustomButtom;
import in.dortavel.localization.ui.CshCustomTextView;

public abstract class DelayHoursDialogBinding extends ViewDataBinding {
  @NonNull
  public final CshCustomButtom customDialogButtonOk;

  @NonNull
  public final CshCustomTextView customDialogTitle;

  @NonNull
  public final EditText hours;

  /**
   * Stores the views in the order the subclass passes them: button, title, then hours.
   */
  protected DelayHoursDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CshCustomButtom customDialogButtonOk, CshCustomTextView customDialogTitle, EditText hours) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customDialogButtonOk = customDialogButtonOk;
    this.customDialogTitle = customDialogTitle;
    this.hours = hours;
  }

  public static DelayHoursDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DelayHoursDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component comes from DataBindingUtil and may be null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DelayHoursDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding class to create for the given view.
    return (DelayHoursDialogBinding)bind(component, view, R.layout.delay_hours_dialog);
  }

  @Deprecated
  @NonNull
  public static DelayHoursDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DelayHoursDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.delay_hours_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static DelayHoursDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DelayHoursDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the view is returned detached, with no parent layout parameters
    // applied.
    return (DelayHoursDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.delay_hours_dialog, null, false, component);
  }
}
