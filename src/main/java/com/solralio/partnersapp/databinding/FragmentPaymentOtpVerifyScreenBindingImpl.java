/*
 * Concrete binding for the OTP verify layout: it finds the views once, passes them up, and uses
 * one dirty flag to run a single binding step. invalidateAll in the constructor sets the flag and
 * requests a rebind. executeBindings then clears it under the lock and sends the same string key
 * to EditTextBindings.bindHint for both etOtp and etRemark.
 */
package com.solralio.partnersapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solralio.partnersapp.R;

public class FragmentPaymentOtpVerifyScreenBindingImpl extends FragmentPaymentOtpVerifyScreenBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids map to slots 3 to 11. Slot 0 is the ScrollView root and slots 1 and 2 are the two
        // EditTexts; those three are located by their tags.
        sViewsWithIds.put(R.id.main_layout, 3);
        sViewsWithIds.put(R.id.barcode_scan_main, 4);
        sViewsWithIds.put(R.id.text_bar_code, 5);
        sViewsWithIds.put(R.id.btnScanQrCode, 6);
        sViewsWithIds.put(R.id.textView3, 7);
        sViewsWithIds.put(R.id.btnResend, 8);
        sViewsWithIds.put(R.id.btnOtpOnCall, 9);
        sViewsWithIds.put(R.id.btnSubmit, 10);
        sViewsWithIds.put(R.id.btnChangePaymentMode, 11);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentPaymentOtpVerifyScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots span indices 0 through 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentPaymentOtpVerifyScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in the base constructor's parameter order. For example,
        // btnChangePaymentMode maps to 11, so bindings[11] fills btnChangePaymentMode, and
        // bindings[1] and [2] fill etOtp and etRemark.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (in.dortavel.localization.ui.CshCustomButtom) bindings[11]
            , (in.dortavel.localization.ui.CshCustomTextView) bindings[9]
            , (in.dortavel.localization.ui.CshCustomTextView) bindings[8]
            , (in.dortavel.localization.ui.CshCustomButtom) bindings[6]
            , (in.dortavel.localization.ui.CshCustomButtom) bindings[10]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (in.dortavel.localization.ui.CshCustomTextView) bindings[5]
            , (in.dortavel.localization.ui.CshCustomTextView) bindings[7]
            );
        // Tags used to find the two EditTexts during mapping are no longer needed and are cleared.
        this.etOtp.setTag(null);
        this.etRemark.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Lets a later lookup on the root view return this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is tested in executeBindings, so assigning it is enough.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // No included bindings exist, so the flag word alone decides whether work is pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables; the argument is dropped and true is returned for every
        // id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy-and-clear under the lock, so an invalidation that lands after the clear
            // schedules a fresh pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
                // Both fields get the same key in a single pass; a new invalidateAll is what
                // repeats these calls.
                com.solralio.partnersapp.app.util.EditTextBindings.bindHint(this.etOtp, "csh_mkp_type_here");
                com.solralio.partnersapp.app.util.EditTextBindings.bindHint(this.etRemark, "csh_mkp_type_here");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
