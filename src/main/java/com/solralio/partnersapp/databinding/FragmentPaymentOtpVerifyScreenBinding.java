/*
 * Holds typed references to the views of the fragment_payment_otp_verify_screen layout, with
 * static factories that inflate it or wrap an existing inflated view. All factories pass this
 * layout's id to the library's inflateInternal or bind, then cast the returned subclass to this
 * type. The protected constructor only stores the views it is given, and the final fields keep
 * them fixed after construction.
 */
package com.solralio.partnersapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solralio.partnersapp.R;

import in.dortavel.localization.ui.CshCustomButtom;
import in.dortavel.localization.ui.CshCustomTextView;

public abstract class FragmentPaymentOtpVerifyScreenBinding extends ViewDataBinding {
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
  public final EditText etOtp;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final CshCustomTextView textBarCode;

  @NonNull
  public final CshCustomTextView textView3;

  /**
   * Order is alphabetical by field name. Three buttons, four text views, two EditTexts and two
   * LinearLayouts share types, so swapping neighbours of one type compiles but binds the wrong
   * view.
   */
  protected FragmentPaymentOtpVerifyScreenBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout barcodeScanMain, CshCustomButtom btnChangePaymentMode,
      CshCustomTextView btnOtpOnCall, CshCustomTextView btnResend, CshCustomButtom btnScanQrCode,
      CshCustomButtom btnSubmit, EditText etOtp, EditText etRemark, LinearLayout mainLayout,
      CshCustomTextView textBarCode, CshCustomTextView textView3) {
    // The subclass passes zero for _localFieldCount, since this layout has no observable fields.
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

  /**
   * Inflates with no parent and without attaching, using DataBindingUtil's default component.
   */
  @NonNull
  public static FragmentPaymentOtpVerifyScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPaymentOtpVerifyScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the returned root has no container layout params until the caller adds it
    // somewhere.
    return (FragmentPaymentOtpVerifyScreenBinding)inflateInternal(inflater, R.layout.fragment_payment_otp_verify_screen, null, false, component);
  }

  /**
   * Give the intended parent as root so layout params are applied; attachToRoot true also adds the
   * view to it.
   */
  @NonNull
  public static FragmentPaymentOtpVerifyScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPaymentOtpVerifyScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentPaymentOtpVerifyScreenBinding)inflateInternal(inflater, R.layout.fragment_payment_otp_verify_screen, root, attachToRoot, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static FragmentPaymentOtpVerifyScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPaymentOtpVerifyScreenBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of a fragment_payment_otp_verify_screen inflation.
    return (FragmentPaymentOtpVerifyScreenBinding)bind(component, view, R.layout.fragment_payment_otp_verify_screen);
  }
}
