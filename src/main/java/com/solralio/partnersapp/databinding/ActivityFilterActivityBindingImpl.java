/*
 * Fills the ActivityFilterActivityBinding fields from the inflated tree and sets the hints of its
 * six EditText filters. The constructor maps the tree once into 24 slots, clears the binding tags
 * on the bound views, and requests a first rebind. executeBindings sends all six hints through the
 * app's EditTextBindings helper whenever the single dirty bit is set. The layout has no variables
 * or observed fields, so the pass runs again only after another invalidateAll.
 */
package com.solralio.partnersapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solralio.partnersapp.R;

public class ActivityFilterActivityBindingImpl extends ActivityFilterActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Seventeen views are found by id and placed in slots 7 to 23. Slots 1 to 6 go to the six
        // tagged EditText fields and slot 0 to the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 7);
        sViewsWithIds.put(R.id.mobileFilterContainer, 8);
        sViewsWithIds.put(R.id.dealerNameLayout, 9);
        sViewsWithIds.put(R.id.imei_container, 10);
        sViewsWithIds.put(R.id.pincode_container, 11);
        sViewsWithIds.put(R.id.spinner_category, 12);
        sViewsWithIds.put(R.id.spinner_city, 13);
        sViewsWithIds.put(R.id.spinner_slot, 14);
        sViewsWithIds.put(R.id.radio_asending, 15);
        sViewsWithIds.put(R.id.radio_desending, 16);
        sViewsWithIds.put(R.id.assigned_aent_filter, 17);
        sViewsWithIds.put(R.id.agent_yes, 18);
        sViewsWithIds.put(R.id.agent_no, 19);
        sViewsWithIds.put(R.id.agent_yes_no, 20);
        sViewsWithIds.put(R.id.date_from, 21);
        sViewsWithIds.put(R.id.date_to, 22);
        sViewsWithIds.put(R.id.btn_search, 23);
    }

    public ActivityFilterActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 slots in total: 1 root plus 6 tagged fields plus 17 views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityFilterActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the view type of its parameter. The date views are id-mapped here
        // (21 and 22) because this layout binds no value to them.
        super(bindingComponent, root, 0
            , (in.dortavel.localization.ui.CshCustomRadioButton) bindings[19]
            , (in.dortavel.localization.ui.CshCustomRadioButton) bindings[18]
            , (in.dortavel.localization.ui.CshCustomRadioButton) bindings[20]
            , (android.widget.LinearLayout) bindings[17]
            , (in.dortavel.localization.ui.CshCustomButtom) bindings[23]
            , (in.dortavel.localization.ui.CshCustomTextView) bindings[21]
            , (in.dortavel.localization.ui.CshCustomTextView) bindings[22]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[1]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[11]
            , (in.dortavel.localization.ui.CshCustomRadioButton) bindings[15]
            , (in.dortavel.localization.ui.CshCustomRadioButton) bindings[16]
            , (android.widget.ScrollView) bindings[7]
            , (android.widget.Spinner) bindings[12]
            , (android.widget.Spinner) bindings[13]
            , (android.widget.Spinner) bindings[14]
            );
        // Only views that carried a binding tag have it cleared: the six EditText fields and the
        // root.
        this.etBrandName.setTag(null);
        this.etDealerName.setTag(null);
        this.etImeiNumber.setTag(null);
        this.etMobileNo.setTag(null);
        this.etPincode.setTag(null);
        this.etServiceNo.setTag(null);
        this.mainLayout.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit covers all six hints, since no variable exists that could change them
                // separately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction or any invalidateAll until executeBindings clears the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for any variable id while storing nothing, because there are no
        // variables to set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 no field is watched, so this returns false and never
        // starts a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy and the reset happen under the lock so that a concurrent invalidateAll is
            // either seen now or left set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Each hint is passed as a fixed key string to the helper. Changing a key means
            // changing it here.
            com.solralio.partnersapp.app.util.EditTextBindings.bindHint(this.etBrandName, "text_brand");
            com.solralio.partnersapp.app.util.EditTextBindings.bindHint(this.etDealerName, "text_dealer_name");
            com.solralio.partnersapp.app.util.EditTextBindings.bindHint(this.etImeiNumber, "csh_mkp_enter_at_least_last_8_digit");
            com.solralio.partnersapp.app.util.EditTextBindings.bindHint(this.etMobileNo, "csh_mkp_mobile");
            com.solralio.partnersapp.app.util.EditTextBindings.bindHint(this.etPincode, "csh_mkp_pincode");
            com.solralio.partnersapp.app.util.EditTextBindings.bindHint(this.etServiceNo, "text_service_no");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
