/*
 * Gives typed access to the views of the fragment_escalation_pricing_mark layout. These are a
 * submit button, two EditTexts for price and remark, a text view labelled levelForPrice, the main
 * LinearLayout and a Spinner. The constructor assigns each public field once, in alphabetical
 * order of the field names rather than in the order the views appear in the layout. A caller gets
 * an instance from bind, which wraps a view that is already inflated, or from an inflate overload.
 * The short overloads use the default binding component and defer to the deprecated overloads,
 * which pass this layout's resource id to the library and cast what comes back.
 */
package com.solralio.partnersapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solralio.partnersapp.R;

import in.dortavel.localization.ui.CshCustomButtom;
import in.dortavel.localization.ui.CshCustomTextView;

public abstract class FragmentEscalationPricingMarkBinding extends ViewDataBinding {
  @NonNull
  public final CshCustomButtom btnSubmit;

  @NonNull
  public final EditText etPrice;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final CshCustomTextView levelForPrice;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final Spinner spinnerActionList;

  /**
   * A subclass supplies the views it has located. Its _localFieldCount argument sets how many
   * observable fields the base class watches.
   */
  protected FragmentEscalationPricingMarkBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CshCustomButtom btnSubmit, EditText etPrice, EditText etRemark,
      CshCustomTextView levelForPrice, LinearLayout mainLayout, Spinner spinnerActionList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.etPrice = etPrice;
    this.etRemark = etRemark;
    this.levelForPrice = levelForPrice;
    this.mainLayout = mainLayout;
    this.spinnerActionList = spinnerActionList;
  }

  public static FragmentEscalationPricingMarkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentEscalationPricingMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEscalationPricingMarkBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the library choosing the binding class from the layout id given here. A
    // view from a different layout would not produce this type.
    return (FragmentEscalationPricingMarkBinding)bind(component, view, R.layout.fragment_escalation_pricing_mark);
  }

  @Deprecated
  @NonNull
  public static FragmentEscalationPricingMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentEscalationPricingMarkBinding)inflateInternal(inflater, R.layout.fragment_escalation_pricing_mark, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEscalationPricingMarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEscalationPricingMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached and has no
    // layout parameters from a parent.
    return (FragmentEscalationPricingMarkBinding)inflateInternal(inflater, R.layout.fragment_escalation_pricing_mark, null, false, component);
  }
}
