/*
 * Fills the add-payment layout's binding and sets a hint on each of its five EditTexts.
 * mapBindings fills a 14-slot array, and the constructor passes the slots to the superclass in its
 * parameter order. executeBindings hands a fixed string key per field to
 * EditTextBindings.bindHint. It does so only while bit 0 of mDirtyFlags is set, which happens at
 * creation and after each invalidateAll.
 */
package com.solralio.partnersapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.util.EditTextBindings;

public class FragmentTransactionAddPaymentBindingImpl extends FragmentTransactionAddPaymentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with ids take slots 6 to 13. Slots 0 to 5 hold the root and the five EditTexts,
        // which are found by binding tags.
        sViewsWithIds.put(R.id.progressBar, 6);
        sViewsWithIds.put(R.id.mainContainer, 7);
        sViewsWithIds.put(R.id.scrollView, 8);
        sViewsWithIds.put(R.id.tv_transactionDate, 9);
        sViewsWithIds.put(R.id.spinner_account_type, 10);
        sViewsWithIds.put(R.id.spinner_payment_mode, 11);
        sViewsWithIds.put(R.id.tv_instrument_date, 12);
        sViewsWithIds.put(R.id.btn_submit, 13);
    }

    public FragmentTransactionAddPaymentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 covers slots 0 through 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentTransactionAddPaymentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is mainLayout, 1 is etDealerName, 2 is etAmount, 3 is etBankName, 4 is
        // etInstumentNumber and 5 is etRemark. tvInstrumentDate comes from slot 12 and
        // tvTransactionDate from slot 9, in parameter order rather than slot order.
        super(bindingComponent, root, 0
            , (in.dortavel.localization.ui.CshCustomButtom) bindings[13]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.ScrollView) bindings[8]
            , (android.widget.Spinner) bindings[10]
            , (android.widget.Spinner) bindings[11]
            , (in.dortavel.localization.ui.CshCustomTextView) bindings[12]
            , (in.dortavel.localization.ui.CshCustomTextView) bindings[9]
            );
        // Resets to null the tags mapBindings matched on for the five tagged EditTexts and the
        // root.
        this.etAmount.setTag(null);
        this.etBankName.setTag(null);
        this.etDealerName.setTag(null);
        this.etInstumentNumber.setTag(null);
        this.etRemark.setTag(null);
        this.mainLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the flags to exactly 0x1, the one bit executeBindings tests, then schedules a pass.
     */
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
        long dirtyFlags = 0;
        // Reading and clearing under one lock means an invalidateAll arriving after this point
        // sets the bit again and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: the initial all-ones value & 0x1 is nonzero, so the first pass sets all five
        // hints; later passes skip them until invalidateAll runs again.
        if ((dirtyFlags & 0x1L) != 0) {
            EditTextBindings.bindHint(this.etAmount, "csh_mkp_amount");
            EditTextBindings.bindHint(this.etBankName, "csh_mkp_bank_name");
            EditTextBindings.bindHint(this.etDealerName, "text_select_dealer");
            EditTextBindings.bindHint(this.etInstumentNumber, "csh_mkp_instrument_number");
            EditTextBindings.bindHint(this.etRemark, "text_remark");
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
