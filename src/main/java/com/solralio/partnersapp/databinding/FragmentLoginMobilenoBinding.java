/*
 * Gives typed access to the login mobile-number layout, with no view fields. Each inflate overload
 * passes fragment_login_mobileno to inflateInternal, and bind wraps a view that is already
 * inflated. The runtime supplies the concrete subclass for that layout.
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
 * Binding for the login mobile number screen; the screen looks its views up by id.
 */
public abstract class FragmentLoginMobilenoBinding extends ViewDataBinding {
  /**
   * The Impl passes 0 for _localFieldCount because nothing in this layout is observed.
   */
  protected FragmentLoginMobilenoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentLoginMobilenoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the component registered through DataBindingUtil.setDefaultComponent, if any.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLoginMobilenoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentLoginMobilenoBinding)inflateInternal(inflater, R.layout.fragment_login_mobileno, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginMobilenoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the returned root must still be added to a
    // container.
    return (FragmentLoginMobilenoBinding)inflateInternal(inflater, R.layout.fragment_login_mobileno, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentLoginMobilenoBinding bind(@NonNull View view) {
    // Works only on the root of a fragment_login_mobileno layout; any other view breaks the cast.
    return (FragmentLoginMobilenoBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_login_mobileno);
  }
}
