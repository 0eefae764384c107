/*
 * Holds typed references to the views of the fragment_payment_account_detail layout, and offers
 * static entry points that either inflate that layout or wrap a view that is already inflated.
 * Every entry point ends in the library's inflateInternal or bind, called with this layout's id.
 * The library returns a concrete subclass, and the cast narrows it to this type. That subclass
 * finds the views and passes them to the protected constructor, which only stores them in final
 * fields, so they stay fixed for the life of the binding.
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

public abstract class FragmentPaymentAccountDetailBinding extends ViewDataBinding {
  @NonNull
  public final CshCustomButtom btnPaymentContinue;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final LinearLayout pgLayout;

  @NonNull
  public final CshCustomTextView razorpayCharge;

  @NonNull
  public final CshCustomTextView tnc;

  @NonNull
  public final CshCustomTextView tncVirtual;

  @NonNull
  public final CshCustomTextView virtualAccountName;

  @NonNull
  public final CshCustomTextView virtualAccountNamesecond;

  @NonNull
  public final CshCustomTextView virtualAccountNo;

  @NonNull
  public final CshCustomTextView virtualAccountNoSecond;

  @NonNull
  public final LinearLayout virtualLayout;

  /**
   * Parameters follow the alphabetical order of the field names, and seven of them share the same
   * text view type. A caller that swaps two of those still compiles but wires the wrong view to a
   * field.
   */
  protected FragmentPaymentAccountDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CshCustomButtom btnPaymentContinue, EditText etAmount,
      LinearLayout pgLayout, CshCustomTextView razorpayCharge, CshCustomTextView tnc,
      CshCustomTextView tncVirtual, CshCustomTextView virtualAccountName,
      CshCustomTextView virtualAccountNamesecond, CshCustomTextView virtualAccountNo,
      CshCustomTextView virtualAccountNoSecond, LinearLayout virtualLayout) {
    // _localFieldCount tells the base class how many observable slots to reserve; the subclass in
    // this package passes zero.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPaymentContinue = btnPaymentContinue;
    this.etAmount = etAmount;
    this.pgLayout = pgLayout;
    this.razorpayCharge = razorpayCharge;
    this.tnc = tnc;
    this.tncVirtual = tncVirtual;
    this.virtualAccountName = virtualAccountName;
    this.virtualAccountNamesecond = virtualAccountNamesecond;
    this.virtualAccountNo = virtualAccountNo;
    this.virtualAccountNoSecond = virtualAccountNoSecond;
    this.virtualLayout = virtualLayout;
  }

  /**
   * Passes no parent, so the inflated root gets no layout params from a container; the component
   * comes from DataBindingUtil's default.
   */
  @NonNull
  public static FragmentPaymentAccountDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPaymentAccountDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false means the caller must add the returned root view to a
    // hierarchy itself.
    return (FragmentPaymentAccountDetailBinding)inflateInternal(inflater, R.layout.fragment_payment_account_detail, null, false, component);
  }

  @NonNull
  public static FragmentPaymentAccountDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root supplies layout params for the new view, and attachToRoot decides whether
    // the view is added to root at once.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPaymentAccountDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentPaymentAccountDetailBinding)inflateInternal(inflater, R.layout.fragment_payment_account_detail, root, attachToRoot, component);
  }

  /**
   * The view must be the root of a fragment_payment_account_detail inflation, or the cast on the
   * library's result does not hold.
   */
  public static FragmentPaymentAccountDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPaymentAccountDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentPaymentAccountDetailBinding)bind(component, view, R.layout.fragment_payment_account_detail);
  }
}
