/*
 * Gives typed access to the Aadhaar OTP sheet's layout through three final view fields that are
 * set once in the constructor. Callers obtain an instance from an inflate overload or from bind,
 * each of which ends at the fragment_adhar_otp_dialog layout. The Impl subclass fills the fields
 * from the views it finds by id.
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

/**
 * Binding for the Aadhaar OTP sheet: the OTP, the share code and submit.
 */
public abstract class FragmentAdharOtpDialogBinding extends ViewDataBinding {
  /**
   * Custom button from the localization UI package; the screen attaches its own click handling.
   */
  @NonNull
  public final CshCustomButtom btnSubmit;

  /**
   * Input for the OTP; this binding only exposes the view and never reads or writes its text.
   */
  @NonNull
  public final EditText etOtp;

  /**
   * Input for the share code; like etOtp it is exposed as is, with no binding expression.
   */
  @NonNull
  public final EditText etShareCode;

  /**
   * The view arguments must arrive in the order btnSubmit, etOtp, etShareCode, the order in which
   * the Impl passes its slots 1 to 3.
   */
  protected FragmentAdharOtpDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CshCustomButtom btnSubmit,
      EditText etOtp,
      EditText etShareCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.etOtp = etOtp;
    this.etShareCode = etShareCode;
  }

  @NonNull
  public static FragmentAdharOtpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, if one was set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAdharOtpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentAdharOtpDialogBinding)inflateInternal(inflater, R.layout.fragment_adhar_otp_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAdharOtpDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller must add the root to a container.
    return (FragmentAdharOtpDialogBinding)inflateInternal(inflater, R.layout.fragment_adhar_otp_dialog, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentAdharOtpDialogBinding bind(@NonNull View view) {
    // The view must come from the fragment_adhar_otp_dialog layout for the cast to hold.
    return (FragmentAdharOtpDialogBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_adhar_otp_dialog);
  }
}
