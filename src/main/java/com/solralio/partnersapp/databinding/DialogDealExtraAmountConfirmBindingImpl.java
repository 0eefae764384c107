/*
 * Builds the concrete binding for the extra-amount dialog by mapping its view tree into a
 * nine-slot array and passing the slots, reordered, to the parent constructor. There are no
 * variables or expressions. The dirty flag only records whether a rebind is pending, and
 * executeBindings updates no views.
 */
package com.solralio.partnersapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solralio.partnersapp.R;

public class DialogDealExtraAmountConfirmBindingImpl extends DialogDealExtraAmountConfirmBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers run 1 to 8 in the layout's view order, with slot 0 kept for the root
        // LinearLayout. The 9 passed to mapBindings must stay one above the highest slot.
        sViewsWithIds.put(R.id.message, 1);
        sViewsWithIds.put(R.id.quoteAmount, 2);
        sViewsWithIds.put(R.id.tvExtraAmount, 3);
        sViewsWithIds.put(R.id.etFinalPrice, 4);
        sViewsWithIds.put(R.id.btn_request_admin, 5);
        sViewsWithIds.put(R.id.btn_proceed_requested, 6);
        sViewsWithIds.put(R.id.btn_cancel, 7);
        sViewsWithIds.put(R.id.btn_submit, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogDealExtraAmountConfirmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DialogDealExtraAmountConfirmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // An example of the reordering: btnCancel is the first parameter but slot 7, while message
        // is the sixth parameter and slot 1.
        super(bindingComponent, root, 0
            , (in.dortavel.localization.ui.CshCustomButtom) bindings[7]
            , (in.dortavel.localization.ui.CshCustomButtom) bindings[6]
            , (in.dortavel.localization.ui.CshCustomButtom) bindings[5]
            , (in.dortavel.localization.ui.CshCustomButtom) bindings[8]
            , (android.widget.EditText) bindings[4]
            , (in.dortavel.localization.ui.CshCustomTextView) bindings[1]
            , (in.dortavel.localization.ui.CshCustomTextView) bindings[2]
            , (in.dortavel.localization.ui.CshCustomTextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's mapping tag is cleared, then setRootTag stores this binding on the root so it
        // can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
            // Any variable id is accepted and its value ignored, because this layout declares
            // none.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flag to 0 is all the binding work here; hasPendingBindings then
            // returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
