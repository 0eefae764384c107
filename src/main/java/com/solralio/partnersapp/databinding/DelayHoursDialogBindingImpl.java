/*
 * Builds the concrete binding for the hours dialog by mapping the view tree into a four-slot
 * array. It has one binding step. On the first pass after invalidateAll, executeBindings hands the
 * hours field and a fixed key string to EditTextBindings.bindHint.
 */
package com.solralio.partnersapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.util.EditTextBindings;

public class DelayHoursDialogBindingImpl extends DelayHoursDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the title and button are listed by ID. The hours field is absent, so mapBindings
        // places it in slot 1 through its layout tag, and slot 0 holds the root.
        sViewsWithIds.put(R.id.customDialogTitle, 2);
        sViewsWithIds.put(R.id.customDialogButtonOk, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DelayHoursDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DelayHoursDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (in.dortavel.localization.ui.CshCustomButtom) bindings[3]
            , (in.dortavel.localization.ui.CshCustomTextView) bindings[2]
            , (android.widget.EditText) bindings[1]
            );
        // The tags mapBindings read on hours and the root are cleared, then setRootTag records
        // this binding on the root view.
        this.hours.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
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
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copies and resets the flags inside the lock, so an invalidateAll that arrives during
            // the binding work is kept for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // After invalidateAll the flags equal 1, and 1 & 1 is non-zero, so the hint is applied.
        // Once the flags are cleared to 0, later passes skip it until the next invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {
            EditTextBindings.bindHint(hours, "csh_mkp_enter_no_of_hours");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
