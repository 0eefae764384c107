/*
 * Gives typed, non-null access to the views of the company_address_container layout: a submit
 * button, a same-address checkbox and two sets of six EditText fields, one set named with Ba and
 * one with Ca. Each static bind and inflate factory ends in a ViewDataBinding call keyed on that
 * layout id. That call uses either a caller-supplied binding component or DataBindingUtil's
 * default, and it produces the concrete binding that fills these fields.
 */
package com.solralio.partnersapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solralio.partnersapp.R;

import in.dortavel.localization.ui.CshCustomButtom;

public abstract class CompanyAddressContainerBinding extends ViewDataBinding {
  @NonNull
  public final CshCustomButtom btnSubmit;

  @NonNull
  public final CheckBox checkboxSameAddress;

  @NonNull
  public final EditText etBaCity;

  @NonNull
  public final EditText etBaCountry;

  @NonNull
  public final EditText etBaL1;

  @NonNull
  public final EditText etBaL2;

  @NonNull
  public final EditText etBaPincode;

  @NonNull
  public final EditText etBaState;

  @NonNull
  public final EditText etCaCity;

  @NonNull
  public final EditText etCaCountry;

  @NonNull
  public final EditText etCaL1;

  @NonNull
  public final EditText etCaL2;

  @NonNull
  public final EditText etCaPincode;

  @NonNull
  public final EditText etCaState;

  /**
   * Only stores the view references handed in. Callers must pass them in this parameter order,
   * which is sorted by field name rather than by screen position. Most parameters share the
   * EditText type, so swapping two arguments still compiles but wires a field to the wrong view.
   */
  protected CompanyAddressContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CshCustomButtom btnSubmit, CheckBox checkboxSameAddress, EditText etBaCity, EditText etBaCountry,
      EditText etBaL1, EditText etBaL2, EditText etBaPincode, EditText etBaState, EditText etCaCity,
      EditText etCaCountry, EditText etCaL1, EditText etCaL2, EditText etCaPincode, EditText etCaState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.checkboxSameAddress = checkboxSameAddress;
    this.etBaCity = etBaCity;
    this.etBaCountry = etBaCountry;
    this.etBaL1 = etBaL1;
    this.etBaL2 = etBaL2;
    this.etBaPincode = etBaPincode;
    this.etBaState = etBaState;
    this.etCaCity = etCaCity;
    this.etCaCountry = etCaCountry;
    this.etCaL1 = etCaL1;
    this.etCaL2 = etCaL2;
    this.etCaPincode = etCaPincode;
    this.etCaState = etCaState;
  }

  /**
   * Shortcut for an already-inflated view; the default component is whatever DataBindingUtil
   * currently holds and may be null.
   */
  public static CompanyAddressContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CompanyAddressContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CompanyAddressContainerBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CompanyAddressContainerBinding)bind(component, view, R.layout.company_address_container);
  }

  @Deprecated
  @NonNull
  public static CompanyAddressContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null and attachToRoot is false, root still supplies the layout parameters
    // for the inflated tree, following LayoutInflater's rules.
    return (CompanyAddressContainerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.company_address_container, root, attachToRoot, component);
  }

  @NonNull
  public static CompanyAddressContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CompanyAddressContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false mean the new view is neither attached nor given parent layout
    // parameters until the caller adds it somewhere.
    return (CompanyAddressContainerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.company_address_container, null, false, component);
  }
}
