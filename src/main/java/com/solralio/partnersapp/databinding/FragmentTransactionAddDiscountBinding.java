/*
 * Holds the views of the add-discount layout and the static entry points that create or attach its
 * binding. Every inflate overload ends in inflateInternal with
 * R.layout.fragment_transaction_add_discount. The bind overloads cast the binding found or made
 * for an existing view. A concrete subclass supplies the views through the protected constructor.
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

/**
 * Each field is final and marked non-null, set once in the constructor and kept for the binding's
 * whole life.
 */
public abstract class FragmentTransactionAddDiscountBinding extends ViewDataBinding {
  @NonNull
  public final CshCustomButtom btnSubmit;

  @NonNull
  public final EditText etCredits;

  @NonNull
  public final EditText etDealerName;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final EditText etServiceNumber;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Spinner spinnerDiscountHead;

  /**
   * Parameters follow the fields in alphabetical order. A subclass must pass them in exactly this
   * order: four share the type EditText and two share LinearLayout, so a swap would still compile.
   */
  protected FragmentTransactionAddDiscountBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CshCustomButtom btnSubmit, EditText etCredits, EditText etDealerName,
      EditText etRemark, EditText etServiceNumber, LinearLayout mainContainer,
      LinearLayout mainLayout, ProgressBar progressBar, ScrollView scrollView,
      Spinner spinnerDiscountHead) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.etCredits = etCredits;
    this.etDealerName = etDealerName;
    this.etRemark = etRemark;
    this.etServiceNumber = etServiceNumber;
    this.mainContainer = mainContainer;
    this.mainLayout = mainLayout;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.spinnerDiscountHead = spinnerDiscountHead;
  }

  /**
   * Uses DataBindingUtil's default component, which stays null unless the app has set one.
   */
  @NonNull
  public static FragmentTransactionAddDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The root supplies layout parameters, and with attachToRoot true it also becomes the parent of
   * the inflated tree.
   */
  @NonNull
  public static FragmentTransactionAddDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTransactionAddDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path reaches this call, so the layout id appears here and in the two-argument
    // inflate below.
    return ViewDataBinding.<FragmentTransactionAddDiscountBinding>inflateInternal(inflater, R.layout.fragment_transaction_add_discount, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller adds getRoot() to a container
   * itself.
   */
  @Deprecated
  @NonNull
  public static FragmentTransactionAddDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTransactionAddDiscountBinding>inflateInternal(inflater, R.layout.fragment_transaction_add_discount, null, false, component);
  }

  /**
   * Expects a view inflated from fragment_transaction_add_discount, and casts the result to this
   * type.
   */
  public static FragmentTransactionAddDiscountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTransactionAddDiscountBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Hands component, the view and this layout's id to the base bind, then narrows the returned
    // binding.
    return (FragmentTransactionAddDiscountBinding)bind(component, view, R.layout.fragment_transaction_add_discount);
  }
}
