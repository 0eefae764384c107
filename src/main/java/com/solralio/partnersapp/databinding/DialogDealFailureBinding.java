/*
 * Exposes the views of the dialog_deal_failure layout. These are a submit button, a checkbox, a
 * spinner, three EditText inputs (etxtamount, etxtremark, offeredAmt) and six text views. Static
 * factories inflate that layout or bind an existing view through ViewDataBinding, using a given
 * binding component or the default one. The fields are assigned once in the constructor and never
 * reassigned.
 */
package com.solralio.partnersapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solralio.partnersapp.R;

import in.dortavel.localization.ui.CshCustomButtom;
import in.dortavel.localization.ui.CshCustomTextView;

public abstract class DialogDealFailureBinding extends ViewDataBinding {
  @NonNull
  public final CshCustomButtom btnSubmit;

  @NonNull
  public final AppCompatCheckBox checkboxDuplicate;

  @NonNull
  public final EditText etxtamount;

  @NonNull
  public final EditText etxtremark;

  @NonNull
  public final EditText offeredAmt;

  @NonNull
  public final Spinner spinnerFailureReason;

  @NonNull
  public final CshCustomTextView textView;

  @NonNull
  public final CshCustomTextView txtLabelAmount;

  @NonNull
  public final CshCustomTextView txtLabelOfferedAmt;

  @NonNull
  public final CshCustomTextView txtamounterror;

  @NonNull
  public final CshCustomTextView txtofferedAmtError;

  @NonNull
  public final CshCustomTextView txtremarkerror;

  /**
   * The twelve views arrive sorted by field name. Three parameters share EditText and six share
   * the text view type, so swapping two of them still compiles but binds the wrong view.
   */
  protected DialogDealFailureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CshCustomButtom btnSubmit, AppCompatCheckBox checkboxDuplicate, EditText etxtamount,
      EditText etxtremark, EditText offeredAmt, Spinner spinnerFailureReason,
      CshCustomTextView textView, CshCustomTextView txtLabelAmount,
      CshCustomTextView txtLabelOfferedAmt, CshCustomTextView txtamounterror,
      CshCustomTextView txtofferedAmtError, CshCustomTextView txtremarkerror) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.checkboxDuplicate = checkboxDuplicate;
    this.etxtamount = etxtamount;
    this.etxtremark = etxtremark;
    this.offeredAmt = offeredAmt;
    this.spinnerFailureReason = spinnerFailureReason;
    this.textView = textView;
    this.txtLabelAmount = txtLabelAmount;
    this.txtLabelOfferedAmt = txtLabelOfferedAmt;
    this.txtamounterror = txtamounterror;
    this.txtofferedAmtError = txtofferedAmtError;
    this.txtremarkerror = txtremarkerror;
  }

  public static DialogDealFailureBinding bind(@NonNull View view) {
    // Shortcut that uses DataBindingUtil's current default component, which may be null if none
    // was set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogDealFailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDealFailureBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks which binding class is created for the given view.
    return (DialogDealFailureBinding)bind(component, view, R.layout.dialog_deal_failure);
  }

  @Deprecated
  @NonNull
  public static DialogDealFailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, root still supplies layout parameters,
    // following LayoutInflater.
    return (DialogDealFailureBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_deal_failure, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDealFailureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogDealFailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false return the view detached, without parent layout parameters.
    return (DialogDealFailureBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_deal_failure, null, false, component);
  }
}
