/*
 * Exposes the views of the dialog_deal_extra_amount_confirm layout: four buttons, a final-price
 * EditText and three text views named message, quoteAmount and tvExtraAmount. Static factories
 * inflate that layout or bind an existing view through ViewDataBinding, using a given binding
 * component or the default one. The fields are set once in the constructor and never reassigned.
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

public abstract class DialogDealExtraAmountConfirmBinding extends ViewDataBinding {
  @NonNull
  public final CshCustomButtom btnCancel;

  @NonNull
  public final CshCustomButtom btnProceedRequested;

  @NonNull
  public final CshCustomButtom btnRequestAdmin;

  @NonNull
  public final CshCustomButtom btnSubmit;

  @NonNull
  public final EditText etFinalPrice;

  @NonNull
  public final CshCustomTextView message;

  @NonNull
  public final CshCustomTextView quoteAmount;

  @NonNull
  public final CshCustomTextView tvExtraAmount;

  /**
   * Four parameters share the button type and three share the text view type. The caller's
   * argument order alone decides which view each field gets, and that order is sorted by field
   * name.
   */
  protected DialogDealExtraAmountConfirmBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CshCustomButtom btnCancel, CshCustomButtom btnProceedRequested,
      CshCustomButtom btnRequestAdmin, CshCustomButtom btnSubmit, EditText etFinalPrice,
      CshCustomTextView message, CshCustomTextView quoteAmount,
      CshCustomTextView tvExtraAmount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnProceedRequested = btnProceedRequested;
    this.btnRequestAdmin = btnRequestAdmin;
    this.btnSubmit = btnSubmit;
    this.etFinalPrice = etFinalPrice;
    this.message = message;
    this.quoteAmount = quoteAmount;
    this.tvExtraAmount = tvExtraAmount;
  }

  public static DialogDealExtraAmountConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogDealExtraAmountConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDealExtraAmountConfirmBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id picks which binding class is created for the view.
    return (DialogDealExtraAmountConfirmBinding)bind(component, view, R.layout.dialog_deal_extra_amount_confirm);
  }

  @Deprecated
  @NonNull
  public static DialogDealExtraAmountConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false still provides layout parameters to the inflated
    // view, following LayoutInflater.
    return (DialogDealExtraAmountConfirmBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_deal_extra_amount_confirm, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDealExtraAmountConfirmBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogDealExtraAmountConfirmBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false return a detached view with no parent layout parameters.
    return (DialogDealExtraAmountConfirmBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_deal_extra_amount_confirm, null, false, component);
  }
}
