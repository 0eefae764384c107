/*
 * Concrete binding for the payment account detail layout: it finds the layout's views once, hands
 * them to the base constructor, and keeps a dirty-flag word that drives a single binding step.
 * Construction calls invalidateAll, which sets the flag and requests a rebind. When
 * executeBindings later runs, it reads and clears the flag under the object's lock, then passes
 * etAmount and a string key to EditTextBindings.bindHint.
 */
package com.solralio.partnersapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solralio.partnersapp.R;

public class FragmentPaymentAccountDetailBindingImpl extends FragmentPaymentAccountDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots 2 to 11 are filled by id
        // lookup, while slot 0 (the root) and slot 1 (etAmount) are absent and are found by their
        // tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pg_layout, 2);
        sViewsWithIds.put(R.id.btn_payment_continue, 3);
        sViewsWithIds.put(R.id.tnc, 4);
        sViewsWithIds.put(R.id.virtual_layout, 5);
        sViewsWithIds.put(R.id.virtual_account_name, 6);
        sViewsWithIds.put(R.id.razorpay_charge, 7);
        sViewsWithIds.put(R.id.virtual_account_no, 8);
        sViewsWithIds.put(R.id.virtual_account_namesecond, 9);
        sViewsWithIds.put(R.id.virtual_account_no_second, 10);
        sViewsWithIds.put(R.id.tncVirtual, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentPaymentAccountDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots cover indices 0 through 11, the highest index placed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentPaymentAccountDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the base constructor expects. For example,
        // btn_payment_continue maps to 3, so bindings[3] becomes btnPaymentContinue; a layout
        // whose view there has another type fails this cast.
        super(bindingComponent, root, 0
            , (in.dortavel.localization.ui.CshCustomButtom) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (in.dortavel.localization.ui.CshCustomTextView) bindings[7]
            , (in.dortavel.localization.ui.CshCustomTextView) bindings[4]
            , (in.dortavel.localization.ui.CshCustomTextView) bindings[11]
            , (in.dortavel.localization.ui.CshCustomTextView) bindings[6]
            , (in.dortavel.localization.ui.CshCustomTextView) bindings[9]
            , (in.dortavel.localization.ui.CshCustomTextView) bindings[8]
            , (in.dortavel.localization.ui.CshCustomTextView) bindings[10]
            , (android.widget.LinearLayout) bindings[5]
            );
        // The tags on etAmount and the root were only needed to locate them during mapping, so
        // they are cleared.
        this.etAmount.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so a later lookup for the same view returns it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough because 0x1 is the only bit
                // executeBindings tests.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // No included layouts exist, so pending work depends on this flag word alone.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared here; the value is ignored and true is returned for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observable fields there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing in one locked block means an invalidateAll arriving after the
            // clear sets the flag again and requests another pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
                com.solralio.partnersapp.app.util.EditTextBindings.bindHint(this.etAmount, "csh_mkp_enter_amount");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
