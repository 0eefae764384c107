/*
 * Declares the typed holder for the dialog_reschedule_reason layout. It exposes eight of its views
 * as final fields: two buttons, a remark EditText, three spinners and two text views. Every static
 * inflate or bind overload resolves to inflateInternal or the superclass bind, called with
 * R.layout.dialog_reschedule_reason, and casts the result to this type. The overloads without a
 * component supply DataBindingUtil.getDefaultComponent(). A subclass looks up the views and passes
 * them in once through the protected constructor.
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

public abstract class DialogRescheduleReasonBinding extends ViewDataBinding {

    @NonNull
    public final CshCustomButtom btnCancel;

    @NonNull
    public final CshCustomButtom btnSubmit;

    @NonNull
    public final EditText etxtremark;

    @NonNull
    public final Spinner spinnerDate;

    @NonNull
    public final Spinner spinnerReason;

    @NonNull
    public final Spinner spinnerSlot;

    @NonNull
    public final CshCustomTextView title;

    @NonNull
    public final CshCustomTextView txterror;

    /**
     * Each view is assigned to the field with the same parameter name. A subclass must therefore
     * pass the three spinners in date, reason, slot order, or the fields will point at the wrong
     * spinners.
     */
    protected DialogRescheduleReasonBinding(Object _bindingComponent, View _root, int _localFieldCount, CshCustomButtom btnCancel, CshCustomButtom btnSubmit, EditText etxtremark, Spinner spinnerDate, Spinner spinnerReason, Spinner spinnerSlot, CshCustomTextView title, CshCustomTextView txterror) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = btnCancel;
        this.btnSubmit = btnSubmit;
        this.etxtremark = etxtremark;
        this.spinnerDate = spinnerDate;
        this.spinnerReason = spinnerReason;
        this.spinnerSlot = spinnerSlot;
        this.title = title;
        this.txterror = txterror;
    }

    @NonNull
    public static DialogRescheduleReasonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Keeps the parent for layout params; attachToRoot decides whether the view is also added
        // to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogRescheduleReasonBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the returned root is not attached anywhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DialogRescheduleReasonBinding bind(@NonNull View view) {
        // Wraps a view that already exists, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogRescheduleReasonBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        return (DialogRescheduleReasonBinding)bind(bindingComponent, view, R.layout.dialog_reschedule_reason);
    }

    @Deprecated
    @NonNull
    public static DialogRescheduleReasonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        return (DialogRescheduleReasonBinding)inflateInternal(inflater, R.layout.dialog_reschedule_reason, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static DialogRescheduleReasonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Behaves like the three-argument form with root null and attachToRoot false.
        return (DialogRescheduleReasonBinding)inflateInternal(inflater, R.layout.dialog_reschedule_reason, null, false, bindingComponent);
    }
}
