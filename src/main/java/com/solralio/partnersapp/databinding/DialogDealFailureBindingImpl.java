/*
 * Binds the views of the deal-failure dialog layout to typed fields and sets hint text on its
 * three EditText fields during the first binding pass. mapBindings walks the inflated tree into a
 * 13-slot array, and the constructor passes those slots to the superclass in its parameter order.
 * It then calls invalidateAll, which sets the one dirty bit and schedules a rebind.
 * executeBindings later takes and clears that bit and applies the hints through
 * EditTextBindings.bindHint. No variables or observed fields exist, so setVariable and
 * onFieldChange change nothing.
 */
package com.solralio.partnersapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.util.EditTextBindings;

import in.dortavel.localization.ui.CshCustomButtom;
import in.dortavel.localization.ui.CshCustomTextView;

public class DialogDealFailureBindingImpl extends DialogDealFailureBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each entry maps a view id to its slot in the bindings array. Slots 1 to 3 are absent
        // here, so mapBindings finds those three EditTexts through their tags instead.
        sViewsWithIds.put(R.id.textView, 4);
        sViewsWithIds.put(R.id.checkbox_duplicate, 5);
        sViewsWithIds.put(R.id.spinner_failure_reason, 6);
        sViewsWithIds.put(R.id.txt_label_amount, 7);
        sViewsWithIds.put(R.id.txtamounterror, 8);
        sViewsWithIds.put(R.id.txt_label_offered_amt, 9);
        sViewsWithIds.put(R.id.txtofferedAmtError, 10);
        sViewsWithIds.put(R.id.txtremarkerror, 11);
        sViewsWithIds.put(R.id.btn_submit, 12);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public DialogDealFailureBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array length, one slot for each index from 0 through 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private DialogDealFailureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order, so slot 12, the submit
        // button, comes first.
        super(bindingComponent, root, 0
            , (CshCustomButtom) bindings[12]
            , (AppCompatCheckBox) bindings[5]
            , (EditText) bindings[1]
            , (EditText) bindings[3]
            , (EditText) bindings[2]
            , (Spinner) bindings[6]
            , (CshCustomTextView) bindings[4]
            , (CshCustomTextView) bindings[7]
            , (CshCustomTextView) bindings[9]
            , (CshCustomTextView) bindings[8]
            , (CshCustomTextView) bindings[10]
            , (CshCustomTextView) bindings[11]
            );
        // The binding tags on these views were only needed by mapBindings, so they are reset to
        // null.
        this.etxtamount.setTag(null);
        this.etxtremark.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.offeredAmt.setTag(null);
        // Stores this binding on the root view so later lookups from that view return it.
        setRootTag(root);
        // Without this the hints would never be applied, since executeBindings only acts when a
        // dirty bit is set.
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
        // Reading and clearing under the lock means an invalidateAll that arrives during binding
        // sets the bit again and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // For example, right after the constructor dirtyFlags is 0x1, so 0x1 & 0x1 is nonzero and
        // the hints are set. A later pass with no invalidation sees 0 and does nothing.
        if ((dirtyFlags & 0x1L) != 0) {
            EditTextBindings.bindHint(this.etxtamount, "csh_mkp_enter_amount");
            EditTextBindings.bindHint(this.etxtremark, "csh_mkp_enter_remarks");
            // Uses the same hint key as the amount field.
            EditTextBindings.bindHint(this.offeredAmt, "csh_mkp_enter_amount");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
