/*
 * Concrete binding for the partner filter layout: it finds the six views once at construction and
 * sets the hints of the two text fields on its first binding pass. A long, mDirtyFlags, guarded by
 * the instance lock, records whether a pass is due. invalidateAll sets it and requests a rebind,
 * and executeBindings reads and clears it before doing any work. The layout declares no variables
 * and no observed fields, so setVariable and onFieldChange leave the state unchanged.
 */
package com.solralio.partnersapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.util.EditTextBindings;

import in.dortavel.localization.ui.CshCustomButtom;

public class ActivityFilterPartnerActivityBindingImpl extends ActivityFilterPartnerActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots of the bindings array: the scroll view to 3, the dealer name
        // layout to 4 and the search button to 5. Slots 0 to 2 (the root and the two text fields)
        // are not listed, so mapBindings fills them from the views' tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 3);
        sViewsWithIds.put(R.id.dealerNameLayout, 4);
        sViewsWithIds.put(R.id.btn_search, 5);
    }

    /**
     * Starts with every bit set (-1), so a pass is pending before invalidateAll runs. Only bit 0x1
     * is ever tested.
     */
    private long mDirtyFlags = -1L;

    public ActivityFilterPartnerActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the length of the bindings array, one slot for each index from 0 to 5 read by the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityFilterPartnerActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CshCustomButtom) bindings[5]
            , (LinearLayout) bindings[4]
            , (EditText) bindings[2]
            , (EditText) bindings[1]
            , (RelativeLayout) bindings[0]
            , (ScrollView) bindings[3]
            );
        // Tags are cleared once their views are mapped, which leaves setTag free for other code.
        this.etDealerName.setTag(null);
        this.etPartnerName.setTag(null);
        this.mainLayout.setTag(null);
        // Records this binding on the root, so a later bind call on the same view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock pairs with the read-and-clear in executeBindings, so the two cannot interleave
        // across threads.
        synchronized(this) {
                mDirtyFlags = 1L;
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
        // Example: after construction mDirtyFlags is 1. This pass copies 1, resets the field to 0,
        // and because 1 & 0x1 is nonzero it hands each text field and a fixed key to
        // EditTextBindings.bindHint. A later pass with no invalidateAll copies 0 and does nothing.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            EditTextBindings.bindHint(etDealerName, "text_dealer_name");
            EditTextBindings.bindHint(etPartnerName, "partner");
        }
    }
}
