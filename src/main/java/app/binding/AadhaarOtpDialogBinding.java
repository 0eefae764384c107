/*
 * Abstract binding for the fragment_l3p_adhar_otp_dialog layout. It exposes the submit button and
 * two EditTexts as final, non-null fields, each set once by the constructor. The three-argument
 * inflate supplies DataBindingUtil's default component and forwards to the deprecated
 * four-argument overload, which hands the layout id to ViewDataBinding.inflateInternal.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dortavel.logistics3p.R;

import in.dortavel.localization.ui.CshCustomButtom;

public abstract class AadhaarOtpDialogBinding extends ViewDataBinding {
  @NonNull
  public final CshCustomButtom btnSubmit;

  @NonNull
  public final EditText etOtp;

  @NonNull
  public final EditText etShareCode;

  /**
   * Subclasses pass in views they have already located in the inflated hierarchy, and
   * _localFieldCount goes straight to ViewDataBinding.
   */
  protected AadhaarOtpDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CshCustomButtom btnSubmit, EditText etOtp, EditText etShareCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.etOtp = etOtp;
    this.etShareCode = etShareCode;
  }

  @NonNull
  public static AadhaarOtpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AadhaarOtpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<AadhaarOtpDialogBinding>inflateInternal(inflater, R.layout.fragment_l3p_adhar_otp_dialog, parent, attachToParent, component);
  }
}
