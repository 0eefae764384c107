/*
 * Gives typed access to the add-user layout, with no view fields of its own. Every inflate
 * overload ends in inflateInternal with fragment_add_user, and bind attaches to a view that is
 * already inflated. The runtime returns the concrete subclass for that layout.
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
 * Binding for the add-user form; its form controller looks the fields up by id.
 */
public abstract class FragmentAddUserBinding extends ViewDataBinding {
  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the Impl passes 0.
   */
  protected FragmentAddUserBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentAddUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component set through DataBindingUtil.setDefaultComponent, if any, so callers need
    // not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAddUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentAddUserBinding)inflateInternal(inflater, R.layout.fragment_add_user, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAddUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // container itself.
    return (FragmentAddUserBinding)inflateInternal(inflater, R.layout.fragment_add_user, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentAddUserBinding bind(@NonNull View view) {
    // The view must be the root of a fragment_add_user layout for the cast to hold.
    return (FragmentAddUserBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_add_user);
  }
}
