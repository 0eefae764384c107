/*
 * Connects the assign-dealer layout's views to this binding's fields and passes fixed strings for
 * two EditText fields to EditTextBindings.bindHint. The constructor has mapBindings fill a 12-slot
 * array, hands the slots to the superclass by position, clears tags and calls invalidateAll.
 * invalidateAll sets dirty bit 0x1 and requests a rebind. executeBindings later takes and clears
 * the flags under the lock, and calls bindHint only while that bit is set.
 */
package com.solralio.partnersapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solralio.partnersapp.R;

public class FragmentAssignDealerBindingImpl extends FragmentAssignDealerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 4 to 11 are found by view id. Slots 0 to 3 are not in this map; they are the views
        // whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.isDealerNotCreated, 4);
        sViewsWithIds.put(R.id.noNetworkAvailable, 5);
        sViewsWithIds.put(R.id.isBalanceLow, 6);
        sViewsWithIds.put(R.id.spinner_dealer_list, 7);
        sViewsWithIds.put(R.id.spinner_assign_reason, 8);
        sViewsWithIds.put(R.id.ok_cancel_container, 9);
        sViewsWithIds.put(R.id.ok, 10);
        sViewsWithIds.put(R.id.cancel, 11);
    }

    public FragmentAssignDealerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots cover indices 0 to 11, the highest being the cancel button at 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentAssignDealerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: the first view passed
        // is slot 11, the cancel button, so a change to either order must be matched in the other.
        super(bindingComponent, root, 0
            , (in.dortavel.localization.ui.CshCustomButtom) bindings[11]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (in.dortavel.localization.ui.CshCustomTextView) bindings[6]
            , (in.dortavel.localization.ui.CshCustomTextView) bindings[4]
            , (in.dortavel.localization.ui.CshCustomTextView) bindings[5]
            , (in.dortavel.localization.ui.CshCustomButtom) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.Spinner) bindings[8]
            , (android.widget.Spinner) bindings[7]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            );
        this.dealerListContainer.setTag(null);
        this.etAmount.setTag(null);
        this.etRemark.setTag(null);
        this.swipeDealerContainer.setTag(null);
        setRootTag(root);
        // This comes last because the rebind it schedules reads etAmount and etRemark, which must
        // already be assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The field starts with all bits set, and the constructor's call here narrows it to 0x1,
        // the only bit executeBindings tests.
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
        // Ignores both arguments, stores nothing and returns true for every id.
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
        // Copying then zeroing under the lock lets an invalidateAll that lands after the swap set
        // 0x1 again and get its own pass. After construction, for example, 0x1 is read, both hints
        // are bound, and a second call reads 0 and does nothing.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            com.solralio.partnersapp.app.util.EditTextBindings.bindHint(this.etAmount, "csh_mkp_amount");
            com.solralio.partnersapp.app.util.EditTextBindings.bindHint(this.etRemark, "text_remark");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
