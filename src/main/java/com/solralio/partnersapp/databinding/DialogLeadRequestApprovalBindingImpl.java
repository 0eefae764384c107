/*
 * Supplies the concrete binding for the lead-request-approval dialog and applies one hint to the
 * remark field on the first pass. mapBindings fills a 6-slot array: the root LinearLayout at slot
 * 0, the remark EditText at slot 1 found by its tag, and slots 2 to 5 found through sViewsWithIds.
 * The constructor forwards the views, clears the used tags and calls invalidateAll. The single
 * dirty bit that call sets tells executeBindings to call EditTextBindings.bindHint.
 */
package com.solralio.partnersapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.util.EditTextBindings;

import in.dortavel.localization.ui.CshCustomButtom;
import in.dortavel.localization.ui.CshCustomTextView;

public class DialogLeadRequestApprovalBindingImpl extends DialogLeadRequestApprovalBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 1 is missing here because the remark field is located by its tag.
        sViewsWithIds.put(R.id.textView, 2);
        sViewsWithIds.put(R.id.spinner_failure_reason, 3);
        sViewsWithIds.put(R.id.txtremarkerror, 4);
        sViewsWithIds.put(R.id.btn_submit, 5);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public DialogLeadRequestApprovalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogLeadRequestApprovalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the superclass parameters: slot 5 (the button) first, then slots 1, 3,
        // 2 and 4.
        super(bindingComponent, root, 0
            , (CshCustomButtom) bindings[5]
            , (EditText) bindings[1]
            , (Spinner) bindings[3]
            , (CshCustomTextView) bindings[2]
            , (CshCustomTextView) bindings[4]
            );
        this.etxtremark.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and schedules a pass so the hint is applied.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the flags and zeroing them under the lock keeps a concurrent invalidateAll from
        // being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // For example, after construction the flags are 0x1, so the hint is bound once. Later
        // passes see 0 and skip it.
        if ((dirtyFlags & 0x1L) != 0) {
            EditTextBindings.bindHint(this.etxtremark, "csh_mkp_enter_remarks");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
