/*
 * Holds the search text field and close icon of the search_bar layout, plus static bind and
 * inflate entry points. Each entry point passes the search_bar layout id to ViewDataBinding and
 * casts the result to this abstract type. The overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.solralio.partnersapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solralio.partnersapp.R;

public abstract class SearchBarBinding extends ViewDataBinding {
  /**
   * The text field that the concrete binding gives a hint through EditTextBindings.
   */
  @NonNull
  public final EditText etSearch;

  /**
   * The close icon is exposed only as a field. No binding expression touches it, so callers attach
   * any behaviour to it themselves.
   */
  @NonNull
  public final ImageView searchClose;

  /**
   * The edit text comes before the image view; subclasses must pass them in this order.
   */
  protected SearchBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etSearch, ImageView searchClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.searchClose = searchClose;
  }

  public static SearchBarBinding bind(@NonNull View view) {
    // Binds an existing view from the search_bar layout using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static SearchBarBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Casts the binding that ViewDataBinding builds for the search_bar layout id.
    return (SearchBarBinding)bind(bindingComponent, view, R.layout.search_bar);
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (SearchBarBinding)inflateInternal(inflater, R.layout.search_bar, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false gives a detached tree.
    return (SearchBarBinding)inflateInternal(inflater, R.layout.search_bar, null, false, bindingComponent);
  }
}
