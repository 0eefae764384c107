/*
 * Fills the OTP screen binding's fields from an inflated view tree and passes the same fixed
 * string for both EditText fields to EditTextBindings.bindHint. The constructor maps the tree into
 * 12 slots and passes slots 1 to 11 to the superclass in its parameter order. It keeps slot 0, the
 * ScrollView root, in a private field, clears tags and calls invalidateAll. executeBindings then
 * runs the bindHint calls only while dirty bit 0x1 is set.
 */
package com.solralio.partnersapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solralio.partnersapp.R;

public class FragmentCashPaymentOtpVerifyScreenBindingImpl extends FragmentCashPaymentOtpVerifyScreenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 3 to 11 are found by view id. Slots 0 to 2 are not listed, and they are exactly
        // the root and the two EditText fields whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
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
    /**
     * The root is held only here because the superclass has no field for it. Its tag is cleared
     * like those of the other unlisted slots.
     */
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentCashPaymentOtpVerifyScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentCashPaymentOtpVerifyScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the superclass parameters, not slot numbers: the first argument is slot 4,
        // the barcode LinearLayout, while slot 1 goes to etOtp and slot 2 to etRemark.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (in.dortavel.localization.ui.CshCustomButtom) bindings[11]
            , (in.dortavel.localization.ui.CshCustomTextView) bindings[9]
            , (in.dortavel.localization.ui.CshCustomTextView) bindings[8]
            , (in.dortavel.localization.ui.CshCustomButtom) bindings[6]
            , (in.dortavel.localization.ui.CshCustomButtom) bindings[10]
            , (in.dortavel.localization.ui.CshCustomEditText) bindings[1]
            , (in.dortavel.localization.ui.CshCustomEditText) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (in.dortavel.localization.ui.CshCustomTextView) bindings[5]
            , (in.dortavel.localization.ui.CshCustomTextView) bindings[7]
            );
        this.etOtp.setTag(null);
        this.etRemark.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This must follow the field assignments, since the rebind it schedules reads etOtp and
        // etRemark.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the field's all-ones start with 0x1, the only bit executeBindings
                // tests.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction until the first executeBindings, and again after each
        // invalidateAll.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ignores the id and value, stores nothing and returns true for every call.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing under one lock keeps an invalidateAll that lands after the swap from
        // being lost: it sets 0x1 again and gets its own pass. Right after construction, 0x1 is
        // read and both hints are applied, and hasPendingBindings then returns false.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            com.solralio.partnersapp.app.util.EditTextBindings.bindHint(this.etOtp, "csh_mkp_type_here");
            com.solralio.partnersapp.app.util.EditTextBindings.bindHint(this.etRemark, "csh_mkp_type_here");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
