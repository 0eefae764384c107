/*
 * Declares the typed holder for the dialog_lead_request_approval layout and gives callers direct
 * fields for a button, a remark EditText, a spinner and two text views. Every static factory
 * funnels into inflateInternal or the superclass bind, called with
 * R.layout.dialog_lead_request_approval, and casts the result. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent(). A subclass must look up the views and hand
 * them to the protected constructor, and the final fields are not reassigned after that.
 */
package com.solralio.partnersapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solralio.partnersapp.R;

import in.dortavel.localization.ui.CshCustomButtom;
import in.dortavel.localization.ui.CshCustomTextView;

public abstract class DialogLeadRequestApprovalBinding extends ViewDataBinding {

    @NonNull
    public final CshCustomButtom btnSubmit;

    @NonNull
    public final EditText etxtremark;

    @NonNull
    public final Spinner spinnerFailureReason;

    @NonNull
    public final CshCustomTextView textView;

    @NonNull
    public final CshCustomTextView txtremarkerror;

    /**
     * The superclass receives only the root and the local field count. The five views are just
     * stored under their parameter names.
     */
    protected DialogLeadRequestApprovalBinding(Object _bindingComponent, View _root, int _localFieldCount, CshCustomButtom btnSubmit, EditText etxtremark, Spinner spinnerFailureReason, CshCustomTextView textView, CshCustomTextView txtremarkerror) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSubmit = btnSubmit;
        this.etxtremark = etxtremark;
        this.spinnerFailureReason = spinnerFailureReason;
        this.textView = textView;
        this.txtremarkerror = txtremarkerror;
    }

    @NonNull
    public static DialogLeadRequestApprovalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the inflated layout to root at once; false only uses root for
        // layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogLeadRequestApprovalBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the component overload with no parent, so the result is detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DialogLeadRequestApprovalBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogLeadRequestApprovalBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // Wraps a view that is already inflated. The layout id selects which binding class to
        // create for it.
        return (DialogLeadRequestApprovalBinding)bind(bindingComponent, view, R.layout.dialog_lead_request_approval);
    }

    @Deprecated
    @NonNull
    public static DialogLeadRequestApprovalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        return (DialogLeadRequestApprovalBinding)inflateInternal(inflater, R.layout.dialog_lead_request_approval, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static DialogLeadRequestApprovalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return (DialogLeadRequestApprovalBinding)inflateInternal(inflater, R.layout.dialog_lead_request_approval, null, false, bindingComponent);
    }
}
