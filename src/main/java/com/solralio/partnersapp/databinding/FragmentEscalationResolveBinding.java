/*
 * Gives typed access to the seven views of the fragment_escalation_resolve layout. These are a
 * submit button, EditTexts for price and remark, two text views, the main LinearLayout and a
 * Spinner. The constructor assigns each public field once, and the fields stay fixed for the life
 * of the binding. A caller obtains an instance through bind, which wraps a view that is already
 * inflated, or through inflate. The non-deprecated overloads supply the default binding component
 * and forward to the deprecated ones. Those pass this layout's resource id to the library's bind
 * or inflateInternal and cast the result.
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

public abstract class FragmentEscalationResolveBinding extends ViewDataBinding {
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

  @NonNull
  public final CshCustomTextView textView3;

  /**
   * The parameters arrive in alphabetical order of the field names. A subclass must pass its
   * mapped views in exactly this order, or they will land in the wrong fields.
   */
  protected FragmentEscalationResolveBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CshCustomButtom btnSubmit, EditText etPrice, EditText etRemark,
      CshCustomTextView levelForPrice, LinearLayout mainLayout, Spinner spinnerActionList,
      CshCustomTextView textView3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.etPrice = etPrice;
    this.etRemark = etRemark;
    this.levelForPrice = levelForPrice;
    this.mainLayout = mainLayout;
    this.spinnerActionList = spinnerActionList;
    this.textView3 = textView3;
  }

  public static FragmentEscalationResolveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentEscalationResolveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEscalationResolveBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid because the library builds the binding class registered for the layout id
    // given here.
    return (FragmentEscalationResolveBinding)bind(component, view, R.layout.fragment_escalation_resolve);
  }

  @Deprecated
  @NonNull
  public static FragmentEscalationResolveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentEscalationResolveBinding)inflateInternal(inflater, R.layout.fragment_escalation_resolve, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEscalationResolveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEscalationResolveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false attachToRoot leave the inflated root detached, with no layout
    // parameters taken from a parent.
    return (FragmentEscalationResolveBinding)inflateInternal(inflater, R.layout.fragment_escalation_resolve, null, false, component);
  }
}
