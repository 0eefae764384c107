/*
 * Holds typed references to the views of the manual_question_dialog_fragment layout and gives
 * static bind and inflate entry points for it. Every entry point ends in ViewDataBinding.bind or
 * inflateInternal with the same layout id, and the result is cast to this abstract type. The
 * concrete subclass for that layout therefore decides how the view fields get filled. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent(), so they
 * behave like the deprecated Object-typed overloads called with the default component.
 */
package com.solralio.partnersapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solralio.partnersapp.R;

import in.dortavel.localization.ui.CshCustomButtom;

public abstract class ManualQuestionDialogFragmentBinding extends ViewDataBinding {
  @NonNull
  public final CshCustomButtom buttonClose;

  @NonNull
  public final CshCustomButtom proceedBtn;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final RelativeLayout rlInner;

  @NonNull
  public final RecyclerView rvManualQuestions;

  /**
   * Subclasses pass in the views found in the inflated tree. The two buttons share a type, as do
   * the two RelativeLayouts, so swapping arguments of the same type still compiles but wires the
   * wrong view to a field.
   */
  protected ManualQuestionDialogFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CshCustomButtom buttonClose, CshCustomButtom proceedBtn,
      RelativeLayout relativeLayout, RelativeLayout rlInner, RecyclerView rvManualQuestions) {
    // The local field count tells the base class how many observable fields it must track with
    // change listeners.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonClose = buttonClose;
    this.proceedBtn = proceedBtn;
    this.relativeLayout = relativeLayout;
    this.rlInner = rlInner;
    this.rvManualQuestions = rvManualQuestions;
  }

  /**
   * Wraps a view that already exists and was inflated from this layout, using the default binding
   * component.
   */
  public static ManualQuestionDialogFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ManualQuestionDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ManualQuestionDialogFragmentBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ManualQuestionDialogFragmentBinding)bind(bindingComponent, view, R.layout.manual_question_dialog_fragment);
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ManualQuestionDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // root and attachToRoot behave as in LayoutInflater.inflate: when attachToRoot is false, the
    // root only supplies layout parameters.
    return (ManualQuestionDialogFragmentBinding)inflateInternal(inflater, R.layout.manual_question_dialog_fragment, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ManualQuestionDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ManualQuestionDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false returns a detached tree that gets no layout parameters
    // from any parent.
    return (ManualQuestionDialogFragmentBinding)inflateInternal(inflater, R.layout.manual_question_dialog_fragment, null, false, bindingComponent);
  }
}
