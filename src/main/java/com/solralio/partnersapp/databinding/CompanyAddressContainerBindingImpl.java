/*
 * Builds the concrete binding for the address layout by mapping the inflated view tree into a
 * 15-slot array and passing each slot to the parent constructor. The layout has no variables or
 * expressions. The dirty flag therefore only records whether a rebind is pending, and
 * executeBindings changes no view.
 */
package com.solralio.partnersapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solralio.partnersapp.R;

public class CompanyAddressContainerBindingImpl extends CompanyAddressContainerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view ID to its slot in the array that mapBindings fills. Slot 0 is kept for
        // the root, so the IDs use 1 through 14, and the size 15 in the constructor must stay one
        // above the highest slot.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.et_ca_l1, 1);
        sViewsWithIds.put(R.id.et_ca_l2, 2);
        sViewsWithIds.put(R.id.et_ca_city, 3);
        sViewsWithIds.put(R.id.et_ca_state, 4);
        sViewsWithIds.put(R.id.et_ca_country, 5);
        sViewsWithIds.put(R.id.et_ca_pincode, 6);
        sViewsWithIds.put(R.id.checkbox_same_address, 7);
        sViewsWithIds.put(R.id.et_ba_l1, 8);
        sViewsWithIds.put(R.id.et_ba_l2, 9);
        sViewsWithIds.put(R.id.et_ba_city, 10);
        sViewsWithIds.put(R.id.et_ba_state, 11);
        sViewsWithIds.put(R.id.et_ba_country, 12);
        sViewsWithIds.put(R.id.et_ba_pincode, 13);
        sViewsWithIds.put(R.id.btn_submit, 14);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public CompanyAddressContainerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private CompanyAddressContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the parent's sorted parameter list. For example, btnSubmit
        // is slot 14 but the first argument, and etCaL1 is slot 1 but the eleventh. Zero local
        // fields are passed because nothing is observed.
        super(bindingComponent, root, 0
            , (in.dortavel.localization.ui.CshCustomButtom) bindings[14]
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[13]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's mapping tag, then setRootTag stores this binding on the root so it can
        // be looked up from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags, so the initial all-ones value becomes 1; any
                // non-zero value makes hasPendingBindings report true.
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
            // This layout declares no variables, so any id is accepted and the value is ignored.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flag is all the binding work here, and it turns hasPendingBindings
            // back to false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
