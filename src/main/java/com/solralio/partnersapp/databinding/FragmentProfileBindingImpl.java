/*
 * Connects the profile screen's layout to the view fields declared in FragmentProfileBinding, with
 * no data expressions to evaluate. The public constructor has mapBindings walk the inflated tree
 * once and fill a 25-slot array. The private constructor casts each slot into the superclass
 * constructor. After that, the dirty flag only records whether a rebind is pending, and
 * executeBindings merely clears it, so the fragment drives every view itself.
 */
package com.solralio.partnersapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solralio.partnersapp.R;

public class FragmentProfileBindingImpl extends FragmentProfileBinding  {

    /**
     * Null because this layout has no included layouts, so mapBindings creates no nested bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the
        // ids start at slot 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.profileContainer, 1);
        sViewsWithIds.put(R.id.noNetworkAvailable, 2);
        sViewsWithIds.put(R.id.isBalanceLow, 3);
        sViewsWithIds.put(R.id.agentImageFrame, 4);
        sViewsWithIds.put(R.id.agentImage, 5);
        sViewsWithIds.put(R.id.uploadProgressBar, 6);
        sViewsWithIds.put(R.id.editImage, 7);
        sViewsWithIds.put(R.id.image_status, 8);
        sViewsWithIds.put(R.id.profileName, 9);
        sViewsWithIds.put(R.id.profileAddress, 10);
        sViewsWithIds.put(R.id.profileMobile, 11);
        sViewsWithIds.put(R.id.profileEmail, 12);
        sViewsWithIds.put(R.id.rating_container, 13);
        sViewsWithIds.put(R.id.ratingValue, 14);
        sViewsWithIds.put(R.id.myRating, 15);
        sViewsWithIds.put(R.id.ratingChart, 16);
        sViewsWithIds.put(R.id.txtShowFull, 17);
        sViewsWithIds.put(R.id.managerContainer, 18);
        sViewsWithIds.put(R.id.accountManagerName, 19);
        sViewsWithIds.put(R.id.accountManagerMobile, 20);
        sViewsWithIds.put(R.id.accountManagerEmail, 21);
        sViewsWithIds.put(R.id.customerService, 22);
        sViewsWithIds.put(R.id.show_my_id_layout, 23);
        sViewsWithIds.put(R.id.btnShowId, 24);
    }

    /**
     * 25 is one more than the highest slot used above (24, for btnShowId). Adding a view to
     * sViewsWithIds means raising this size to match.
     */
    public FragmentProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    /**
     * The casts follow the superclass constructor's parameter order, not slot order. Slot 0 is the
     * SwipeRefreshLayout root, which the superclass receives as swipeDealContainer.
     */
    private FragmentProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (in.dortavel.localization.ui.CshCustomTextView) bindings[21]
            , (in.dortavel.localization.ui.CshCustomTextView) bindings[20]
            , (in.dortavel.localization.ui.CshCustomTextView) bindings[19]
            , (com.solralio.partnersapp.app.view.CircleImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[4]
            , (in.dortavel.localization.ui.CshCustomButtom) bindings[24]
            , (in.dortavel.localization.ui.CshCustomTextView) bindings[22]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (in.dortavel.localization.ui.CshCustomTextView) bindings[3]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.RatingBar) bindings[15]
            , (in.dortavel.localization.ui.CshCustomTextView) bindings[2]
            , (in.dortavel.localization.ui.CshCustomTextView) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (in.dortavel.localization.ui.CshCustomTextView) bindings[12]
            , (in.dortavel.localization.ui.CshCustomTextView) bindings[11]
            , (in.dortavel.localization.ui.CshCustomTextView) bindings[9]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[13]
            , (in.dortavel.localization.ui.CshCustomTextView) bindings[14]
            , (android.widget.LinearLayout) bindings[23]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (in.dortavel.localization.ui.CshCustomTextView) bindings[17]
            , (android.widget.ProgressBar) bindings[6]
            );
        // Clears the root's tag that mapBindings matched on, then setRootTag attaches this binding
        // to root so DataBindingUtil.getBinding(root) can return it.
        this.swipeDealContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Resets the flags to the single bit 0 and schedules executeBindings. The lock keeps this
     * write from interleaving with the read-and-clear in executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until executeBindings clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores nothing and returns true for any id and value, null included.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * The local field count passed to the superclass is 0, so no observable field is tracked and
     * no change here ever requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With nothing to bind, the only work is resetting the flags under the same lock as
     * invalidateAll.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
