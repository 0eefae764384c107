/*
 * Fills the add-discount layout's binding and sets a hint on each of its four EditTexts.
 * mapBindings fills a 10-slot array, and the constructor passes the slots to the superclass.
 * executeBindings then hands one fixed string key per field to EditTextBindings.bindHint. That
 * step runs whenever bit 0 of mDirtyFlags is set, which happens at creation and after every
 * invalidateAll; nothing else sets a bit.
 */
package com.solralio.partnersapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.util.EditTextBindings;

public class FragmentTransactionAddDiscountBindingImpl extends FragmentTransactionAddDiscountBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with ids take slots 5 to 9. Slots 0 to 4 go to the root and the four EditTexts,
        // which mapBindings places by their binding tags instead of ids.
        sViewsWithIds.put(R.id.progressBar, 5);
        sViewsWithIds.put(R.id.mainContainer, 6);
        sViewsWithIds.put(R.id.scrollView, 7);
        sViewsWithIds.put(R.id.spinner_discount_head, 8);
        sViewsWithIds.put(R.id.btn_submit, 9);
    }

    public FragmentTransactionAddDiscountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 covers slots 0 through 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentTransactionAddDiscountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root, mainLayout; 1 is etDealerName, 2 is etCredits, 3 is etServiceNumber
        // and 4 is etRemark.
        super(bindingComponent, root, 0
            , (in.dortavel.localization.ui.CshCustomButtom) bindings[9]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.ScrollView) bindings[7]
            , (android.widget.Spinner) bindings[8]
            );
        // Resets to null the tags that mapBindings matched on, for every view placed by tag rather
        // than id.
        this.etCredits.setTag(null);
        this.etDealerName.setTag(null);
        this.etRemark.setTag(null);
        this.etServiceNumber.setTag(null);
        this.mainLayout.setTag(null);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for any id and value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing inside the lock means an invalidateAll arriving after this point
        // sets the bit again and schedules another pass. The bindHint calls then run outside the
        // lock.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after invalidateAll the flags are 0x1, and 0x1 & 0x1 is nonzero, so all four
        // hints are set. A second pass sees 0 and skips them.
        if ((dirtyFlags & 0x1L) != 0) {
            EditTextBindings.bindHint(this.etCredits, "csh_mkp_credits");
            EditTextBindings.bindHint(this.etDealerName, "text_select_dealer");
            EditTextBindings.bindHint(this.etRemark, "text_remark");
            EditTextBindings.bindHint(this.etServiceNumber, "csh_mkp_service_number");
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
