/*
 * Declares the typed holder for the dialog_scalation_layout view tree and exposes its two
 * EditTexts and two text views as final fields. All static factories end in inflateInternal or the
 * superclass bind, called with R.layout.dialog_scalation_layout, and cast the result. Those
 * without a component argument pass DataBindingUtil.getDefaultComponent(). A subclass resolves the
 * four views and hands them to the protected constructor once.
 */
package com.solralio.partnersapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solralio.partnersapp.R;

import in.dortavel.localization.ui.CshCustomTextView;

public abstract class DialogScalationLayoutBinding extends ViewDataBinding {

    @NonNull
    public final EditText price;

    @NonNull
    public final EditText remark;

    @NonNull
    public final CshCustomTextView textView;

    @NonNull
    public final CshCustomTextView textView2;

    /**
     * The views are stored as given. Only the root and the local field count go to the superclass.
     */
    protected DialogScalationLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText price, EditText remark, CshCustomTextView textView, CshCustomTextView textView2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.price = price;
        this.remark = remark;
        this.textView = textView;
        this.textView2 = textView2;
    }

    @NonNull
    public static DialogScalationLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the layout is added to root; with false, root only supplies
        // layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogScalationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DialogScalationLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogScalationLayoutBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // Expects a view inflated from dialog_scalation_layout. The layout id selects the binding
        // class.
        return (DialogScalationLayoutBinding)bind(bindingComponent, view, R.layout.dialog_scalation_layout);
    }

    @Deprecated
    @NonNull
    public static DialogScalationLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        return (DialogScalationLayoutBinding)inflateInternal(inflater, R.layout.dialog_scalation_layout, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static DialogScalationLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Detached inflation: no parent and attachToRoot false.
        return (DialogScalationLayoutBinding)inflateInternal(inflater, R.layout.dialog_scalation_layout, null, false, bindingComponent);
    }
}
