/*
 * Concrete binding for the pricing mark layout. The library maps the view tree into seven slots,
 * and the private constructor casts them into the inherited fields in the order the abstract
 * constructor expects. For example, slot 6 becomes btnSubmit and slot 1 becomes etPrice. One dirty
 * bit records whether binding work is pending. When it is set, executeBindings passes the price
 * field and the remark field to EditTextBindings.bindHint, with the literals csh_mkp_amount and
 * text_remark.
 */
package com.solralio.partnersapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solralio.partnersapp.R;

public class FragmentEscalationPricingMarkBindingImpl extends FragmentEscalationPricingMarkBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 0 to 2 are absent here. They hold the root and the two EditTexts, which
        // mapBindings places by their binding tags rather than by id.
        sViewsWithIds.put(R.id.main_layout, 3);
        sViewsWithIds.put(R.id.spinner_action_list, 4);
        sViewsWithIds.put(R.id.levelForPrice, 5);
        sViewsWithIds.put(R.id.btnSubmit, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentEscalationPricingMarkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentEscalationPricingMarkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (in.dortavel.localization.ui.CshCustomButtom) bindings[6]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (in.dortavel.localization.ui.CshCustomTextView) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.Spinner) bindings[4]
            );
        // Clears the binding tags on the two tagged EditTexts, and then on the root, once the
        // views have been mapped.
        this.etPrice.setTag(null);
        this.etRemark.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets mDirtyFlags to 0x1 and requests a rebind, so both hints are applied in the first
        // pass.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Worked case: after construction, mDirtyFlags is 0x1. The first pass copies 1 and resets
        // the field to 0, and 1 & 0x1 is nonzero, so both hints are applied. A later pass with no
        // new invalidateAll copies 0 and does nothing.
        if ((dirtyFlags & 0x1L) != 0) {
            com.solralio.partnersapp.app.util.EditTextBindings.bindHint(this.etPrice, "csh_mkp_amount");
            com.solralio.partnersapp.app.util.EditTextBindings.bindHint(this.etRemark, "text_remark");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
