/*
 * Gives typed access to the views of the fragment_escalation_mark layout: a submit button, a
 * remark EditText, the main LinearLayout, a Spinner and a text view. The constructor fills each
 * public field once, and the fields never change afterwards. A caller gets an instance in one of
 * two ways: bind wraps a view that is already inflated, and the inflate overloads inflate the
 * layout. The short overloads pass the default binding component to the deprecated ones. Those
 * hand this layout's resource id to the library's bind or inflateInternal and cast the result to
 * this type.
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

public abstract class FragmentEscalationMarkBinding extends ViewDataBinding {
  @NonNull
  public final CshCustomButtom btnSubmit;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final Spinner spinnerActionList;

  @NonNull
  public final CshCustomTextView textView3;

  /**
   * Receives views that a subclass has already located. _localFieldCount tells the base class how
   * many observable fields it must track.
   */
  protected FragmentEscalationMarkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CshCustomButtom btnSubmit, EditText etRemark, LinearLayout mainLayout,
      Spinner spinnerActionList, CshCustomTextView textView3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.etRemark = etRemark;
    this.mainLayout = mainLayout;
    this.spinnerActionList = spinnerActionList;
    this.textView3 = textView3;
  }

  public static FragmentEscalationMarkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentEscalationMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEscalationMarkBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the library chooses which binding class to build from the layout id
    // passed here.
    return (FragmentEscalationMarkBinding)bind(component, view, R.layout.fragment_escalation_mark);
  }

  @Deprecated
  @NonNull
  public static FragmentEscalationMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentEscalationMarkBinding)inflateInternal(inflater, R.layout.fragment_escalation_mark, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEscalationMarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEscalationMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the inflated view gets no parent layout
    // parameters and stays detached until the caller adds it.
    return (FragmentEscalationMarkBinding)inflateInternal(inflater, R.layout.fragment_escalation_mark, null, false, component);
  }
}
