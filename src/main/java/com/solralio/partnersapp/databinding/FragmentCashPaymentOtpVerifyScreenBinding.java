/*
 * Declares the views of the cash payment OTP screen as public final fields and offers static ways
 * to obtain a binding for that layout. The constructor only stores the views it is handed, so a
 * subclass must pass them in parameter order. Each bind or inflate overload without a component
 * argument passes DataBindingUtil.getDefaultComponent() to its deprecated counterpart. That
 * counterpart asks ViewDataBinding for the fragment_cash_payment_otp_verify_screen layout and
 * casts the result to this type.
 */
package com.solralio.partnersapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solralio.partnersapp.R;

import in.dortavel.localization.ui.CshCustomButtom;
import in.dortavel.localization.ui.CshCustomEditText;
import in.dortavel.localization.ui.CshCustomTextView;

public abstract class FragmentCashPaymentOtpVerifyScreenBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout barcodeScanMain;

  @NonNull
  public final CshCustomButtom btnChangePaymentMode;

  @NonNull
  public final CshCustomTextView btnOtpOnCall;

  @NonNull
  public final CshCustomTextView btnResend;

  @NonNull
  public final CshCustomButtom btnScanQrCode;

  @NonNull
  public final CshCustomButtom btnSubmit;

  @NonNull
  public final CshCustomEditText etOtp;

  @NonNull
  public final CshCustomEditText etRemark;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final CshCustomTextView textBarCode;

  @NonNull
  public final CshCustomTextView textView3;

  /**
   * _localFieldCount goes unchanged to ViewDataBinding, and the subclass passes 0. Several
   * parameters share a type, such as etOtp and etRemark or the three buttons. Swapping two of them
   * would still compile but would bind each field to the other view.
   */
  protected FragmentCashPaymentOtpVerifyScreenBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout barcodeScanMain, CshCustomButtom btnChangePaymentMode,
      CshCustomTextView btnOtpOnCall, CshCustomTextView btnResend, CshCustomButtom btnScanQrCode,
      CshCustomButtom btnSubmit, CshCustomEditText etOtp, CshCustomEditText etRemark,
      LinearLayout mainLayout, CshCustomTextView textBarCode, CshCustomTextView textView3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barcodeScanMain = barcodeScanMain;
    this.btnChangePaymentMode = btnChangePaymentMode;
    this.btnOtpOnCall = btnOtpOnCall;
    this.btnResend = btnResend;
    this.btnScanQrCode = btnScanQrCode;
    this.btnSubmit = btnSubmit;
    this.etOtp = etOtp;
    this.etRemark = etRemark;
    this.mainLayout = mainLayout;
    this.textBarCode = textBarCode;
    this.textView3 = textView3;
  }

  public static FragmentCashPaymentOtpVerifyScreenBinding bind(@NonNull View view) {
    // Differs from the two-argument form only in supplying the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCashPaymentOtpVerifyScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCashPaymentOtpVerifyScreenBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from this layout rather than creating a new one.
    return (FragmentCashPaymentOtpVerifyScreenBinding)bind(component, view, R.layout.fragment_cash_payment_otp_verify_screen);
  }

  @Deprecated
  @NonNull
  public static FragmentCashPaymentOtpVerifyScreenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller must add the
    // returned view itself. root may also be null.
    return (FragmentCashPaymentOtpVerifyScreenBinding)inflateInternal(inflater, R.layout.fragment_cash_payment_otp_verify_screen, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCashPaymentOtpVerifyScreenBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCashPaymentOtpVerifyScreenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned root has no parent layout
    // parameters until the caller adds it somewhere.
    return (FragmentCashPaymentOtpVerifyScreenBinding)inflateInternal(inflater, R.layout.fragment_cash_payment_otp_verify_screen, null, false, component);
  }
}
