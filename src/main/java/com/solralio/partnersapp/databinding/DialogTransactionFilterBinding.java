/*
 * Offers three inflate overloads and bind for the dialog_transaction_filter layout. The overloads
 * without a component pass DataBindingUtil's default one, and each returns the result cast to this
 * type.
 */
package com.solralio.partnersapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solralio.partnersapp.R;

/**
 * Binding for the transaction filter dialog; the dialog looks its views up by id.
 */
public abstract class DialogTransactionFilterBinding extends ViewDataBinding {
  /**
   * Declares no view fields, so only the root and the count of observed fields reach the base
   * class.
   */
  protected DialogTransactionFilterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogTransactionFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogTransactionFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Even when attachToRoot is false, a non-null root gives the layout's top view its layout
    // params.
    return (DialogTransactionFilterBinding)inflateInternal(inflater, R.layout.dialog_transaction_filter, root, attachToRoot, component);
  }

  @NonNull
  public static DialogTransactionFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the overload above, but with no parent and no attaching, so the top view gets no
    // layout params from a parent.
    return (DialogTransactionFilterBinding)inflateInternal(inflater, R.layout.dialog_transaction_filter, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DialogTransactionFilterBinding bind(@NonNull View view) {
    // The view is expected to be the top view of an inflated dialog_transaction_filter layout.
    return (DialogTransactionFilterBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_transaction_filter);
  }
}
