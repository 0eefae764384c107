/*
 * Concrete binding for general_detail_container that locates its views once and hands them to the
 * parent's fields. The layout declares no variables, so its binding pass writes nothing to any
 * view and only clears a dirty flag. The static table gives each view id a slot number.
 * mapBindings walks the root once and fills an array of 20 slots, and the private constructor
 * casts each slot into the parent constructor. After construction, invalidateAll,
 * hasPendingBindings and executeBindings all share mDirtyFlags under the object's own lock.
 */
package com.solralio.partnersapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solralio.partnersapp.R;

public class GeneralDetailContainerBindingImpl extends GeneralDetailContainerBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No include tags are bound, so no nested bindings are created.
        sIncludes = null;
        // Slot numbers are indices into the array that mapBindings returns. Slot 0 holds the root,
        // so ids start at 1 and the highest id, 19, gives an array size of 20.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.liAgentName, 1);
        sViewsWithIds.put(R.id.agentImageFrame, 2);
        sViewsWithIds.put(R.id.agentImage, 3);
        sViewsWithIds.put(R.id.uploadProgressBar, 4);
        sViewsWithIds.put(R.id.editImage, 5);
        sViewsWithIds.put(R.id.et_company_name, 6);
        sViewsWithIds.put(R.id.et_email, 7);
        sViewsWithIds.put(R.id.et_tin, 8);
        sViewsWithIds.put(R.id.et_pan, 9);
        sViewsWithIds.put(R.id.et_dealer_maximum_deal, 10);
        sViewsWithIds.put(R.id.et_dealer_maximum_prnding_deal, 11);
        sViewsWithIds.put(R.id.et_minimum_credit_balance, 12);
        sViewsWithIds.put(R.id.et_partner_mobile, 13);
        sViewsWithIds.put(R.id.textRM, 14);
        sViewsWithIds.put(R.id.spinner_rm_list, 15);
        sViewsWithIds.put(R.id.spinner_active_state, 16);
        sViewsWithIds.put(R.id.spinner_logistics_mode, 17);
        sViewsWithIds.put(R.id.spinner_subscription_access, 18);
        sViewsWithIds.put(R.id.spinner_business_type, 19);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public GeneralDetailContainerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings searches the hierarchy a single time and returns views ordered by slot, so
        // no later findViewById calls are needed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private GeneralDetailContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Every cast must read the slot registered above; for example, agentImage was registered
        // as 3 and is read from bindings[3]. A local field count of 0 means no observable fields
        // are watched.
        super(bindingComponent, root, 0
            , (com.solralio.partnersapp.app.view.CircleImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[13]
            , (android.widget.EditText) bindings[8]
            , (in.dortavel.localization.ui.CshCustomTextView) bindings[1]
            , (android.widget.Spinner) bindings[16]
            , (android.widget.Spinner) bindings[19]
            , (android.widget.Spinner) bindings[17]
            , (android.widget.Spinner) bindings[15]
            , (android.widget.Spinner) bindings[18]
            , (in.dortavel.localization.ui.CshCustomTextView) bindings[14]
            , (android.widget.ProgressBar) bindings[4]
            );
        // Slot 0 is the root view. The cast throws ClassCastException if the layout's root is not
        // a RelativeLayout.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on the root view, so the binding can later be found from
        // that view.
        setRootTag(root);
        // Starts with a pending refresh, so hasPendingBindings reports true until executeBindings
        // has run once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag and stands for a full refresh.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings to run later rather than running it here.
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
        // Returns true for any variable id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag, which makes hasPendingBindings return false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
