/*
 * Gives typed access to the manual pin layout, with no view fields. Each inflate overload resolves
 * to inflateInternal with fragment_manual_pin, and bind attaches to an already inflated view of
 * that layout.
 */
package com.solralio.partnersapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solralio.partnersapp.R;

/**
 * Binding for the manual pin entry screen; the screen looks its views up by id.
 */
public abstract class FragmentManualPinBinding extends ViewDataBinding {
  /**
   * The Impl passes 0 for _localFieldCount because nothing in the layout is observed.
   */
  protected FragmentManualPinBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentManualPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the component set through DataBindingUtil.setDefaultComponent, if any.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentManualPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentManualPinBinding)inflateInternal(inflater, R.layout.fragment_manual_pin, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentManualPinBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller places the root.
    return (FragmentManualPinBinding)inflateInternal(inflater, R.layout.fragment_manual_pin, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentManualPinBinding bind(@NonNull View view) {
    // The view must be the root of a fragment_manual_pin layout for the cast to hold.
    return (FragmentManualPinBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_manual_pin);
  }
}
