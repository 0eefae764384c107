/*
 * Gives typed access to the login OTP layout, with no view fields. All inflate overloads end in
 * inflateInternal with fragment_login_otp, and bind attaches to an inflated view of that layout.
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
 * Binding for the login OTP screen; the screen looks its views up by id.
 */
public abstract class FragmentLoginOtpBinding extends ViewDataBinding {
  /**
   * _localFieldCount is how many observable fields are tracked; the Impl passes 0.
   */
  protected FragmentLoginOtpBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentLoginOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set through DataBindingUtil, if any.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLoginOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentLoginOtpBinding)inflateInternal(inflater, R.layout.fragment_login_otp, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginOtpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller must add the root to a container.
    return (FragmentLoginOtpBinding)inflateInternal(inflater, R.layout.fragment_login_otp, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentLoginOtpBinding bind(@NonNull View view) {
    // The view must be the root of a fragment_login_otp layout for the cast to succeed.
    return (FragmentLoginOtpBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_login_otp);
  }
}
