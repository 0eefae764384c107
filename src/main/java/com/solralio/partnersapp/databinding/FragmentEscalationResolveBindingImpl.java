/*
 * Concrete binding for the resolve layout. Here the root view is itself the main LinearLayout, so
 * slot 0 goes straight into mainLayout and no separate root field is kept. After the view tree is
 * mapped into seven slots, the binding clears the view tags and registers itself on the root. It
 * then invalidates itself so the first pass sets hints on the price field and the remark field.
 */
package com.solralio.partnersapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solralio.partnersapp.R;

public class FragmentEscalationResolveBindingImpl extends FragmentEscalationResolveBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // main_layout has no entry because it is the root and always takes slot 0. Slots 1 and 2,
        // the EditTexts, are located by binding tag.
        sViewsWithIds.put(R.id.textView3, 3);
        sViewsWithIds.put(R.id.spinner_action_list, 4);
        sViewsWithIds.put(R.id.levelForPrice, 5);
        sViewsWithIds.put(R.id.btnSubmit, 6);
    }

    public FragmentEscalationResolveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentEscalationResolveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (in.dortavel.localization.ui.CshCustomButtom) bindings[6]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (in.dortavel.localization.ui.CshCustomTextView) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.Spinner) bindings[4]
            , (in.dortavel.localization.ui.CshCustomTextView) bindings[3]
            );
        this.etPrice.setTag(null);
        this.etRemark.setTag(null);
        // mainLayout is the root, slot 0, so clearing its tag here covers the root.
        this.mainLayout.setTag(null);
        setRootTag(root);
        // Turns the all-ones initial flags into the single bit 0x1 and schedules a rebind, so the
        // first pass applies both hints.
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
        // The copy and reset happen together under the lock. If they did not, an invalidateAll
        // arriving between them could lose its bit and skip the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            com.solralio.partnersapp.app.util.EditTextBindings.bindHint(this.etPrice, "csh_mkp_amount");
            com.solralio.partnersapp.app.util.EditTextBindings.bindHint(this.etRemark, "text_remark");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
