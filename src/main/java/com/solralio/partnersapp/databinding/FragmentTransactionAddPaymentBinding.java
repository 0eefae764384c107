/*
 * Holds the views of the add-payment layout and the static entry points that create or attach its
 * binding. Every inflate overload funnels into inflateInternal with
 * R.layout.fragment_transaction_add_payment. The bind overloads cast the binding for an existing
 * view. The concrete subclass supplies the fourteen views through the protected constructor, which
 * stores each in a final field.
 */
package com.solralio.partnersapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solralio.partnersapp.R;

import in.dortavel.localization.ui.CshCustomButtom;
import in.dortavel.localization.ui.CshCustomTextView;

/**
 * Each field is final and marked non-null, assigned once in the constructor.
 */
public abstract class FragmentTransactionAddPaymentBinding extends ViewDataBinding {
  @NonNull
  public final CshCustomButtom btnSubmit;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final EditText etBankName;

  @NonNull
  public final EditText etDealerName;

  @NonNull
  public final EditText etInstumentNumber;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Spinner spinnerAccountType;

  @NonNull
  public final Spinner spinnerPaymentMode;

  @NonNull
  public final CshCustomTextView tvInstrumentDate;

  @NonNull
  public final CshCustomTextView tvTransactionDate;

  /**
   * Parameters follow the fields alphabetically, with etInstumentNumber spelled as declared. Five
   * EditTexts, two LinearLayouts, two Spinners and two CshCustomTextViews share types, so a
   * subclass that swaps two of them would still compile.
   */
  protected FragmentTransactionAddPaymentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CshCustomButtom btnSubmit, EditText etAmount, EditText etBankName,
      EditText etDealerName, EditText etInstumentNumber, EditText etRemark,
      LinearLayout mainContainer, LinearLayout mainLayout, ProgressBar progressBar,
      ScrollView scrollView, Spinner spinnerAccountType, Spinner spinnerPaymentMode,
      CshCustomTextView tvInstrumentDate, CshCustomTextView tvTransactionDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.etAmount = etAmount;
    this.etBankName = etBankName;
    this.etDealerName = etDealerName;
    this.etInstumentNumber = etInstumentNumber;
    this.etRemark = etRemark;
    this.mainContainer = mainContainer;
    this.mainLayout = mainLayout;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.spinnerAccountType = spinnerAccountType;
    this.spinnerPaymentMode = spinnerPaymentMode;
    this.tvInstrumentDate = tvInstrumentDate;
    this.tvTransactionDate = tvTransactionDate;
  }

  /**
   * Uses DataBindingUtil's default component, which is null unless the app has set one.
   */
  @NonNull
  public static FragmentTransactionAddPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The root gives layout parameters, and becomes the parent only when attachToRoot is true.
   */
  @NonNull
  public static FragmentTransactionAddPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTransactionAddPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path reaches this call with this layout's id.
    return ViewDataBinding.<FragmentTransactionAddPaymentBinding>inflateInternal(inflater, R.layout.fragment_transaction_add_payment, root, attachToRoot, component);
  }

  /**
   * Inflates detached and with no parent; the caller must add getRoot() to a container.
   */
  @Deprecated
  @NonNull
  public static FragmentTransactionAddPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTransactionAddPaymentBinding>inflateInternal(inflater, R.layout.fragment_transaction_add_payment, null, false, component);
  }

  /**
   * Expects a view inflated from fragment_transaction_add_payment; the result is cast to this
   * type.
   */
  public static FragmentTransactionAddPaymentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTransactionAddPaymentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes component, the view and this layout's id to the base bind, then narrows the returned
    // binding.
    return (FragmentTransactionAddPaymentBinding)bind(component, view, R.layout.fragment_transaction_add_payment);
  }
}
