/*
 * Fills the ActivityEscalationFilterActivityBinding fields from the inflated tree and applies the
 * layout's bound values, which are the hints of the two date views and the service-number field.
 * The constructor maps the tree once into nine slots and then requests a first rebind.
 * executeBindings applies all three hints whenever the single dirty bit is set. There are no
 * variables or observed fields, so only invalidateAll can schedule the pass again.
 */
package com.solralio.partnersapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solralio.partnersapp.R;

public class ActivityEscalationFilterActivityBindingImpl extends ActivityEscalationFilterActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 4 to 8 belong to views found by id. Slots 1 to 3 are used by the views that carry
        // binding expressions, and slot 0 by the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 4);
        sViewsWithIds.put(R.id.spinner_status, 5);
        sViewsWithIds.put(R.id.radio_asending, 6);
        sViewsWithIds.put(R.id.radio_desending, 7);
        sViewsWithIds.put(R.id.btn_search, 8);
    }

    public ActivityEscalationFilterActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots in total: one root, three tagged views (etServiceNo 1, dateFrom 2, dateTo 3)
        // and five views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityEscalationFilterActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (in.dortavel.localization.ui.CshCustomButtom) bindings[8]
            , (in.dortavel.localization.ui.CshCustomTextView) bindings[2]
            , (in.dortavel.localization.ui.CshCustomTextView) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (in.dortavel.localization.ui.CshCustomRadioButton) bindings[6]
            , (in.dortavel.localization.ui.CshCustomRadioButton) bindings[7]
            , (android.widget.ScrollView) bindings[4]
            , (android.widget.Spinner) bindings[5]
            );
        // The tags are cleared only on the views that received a binding tag, meaning the three
        // bound views and the root.
        this.dateFrom.setTag(null);
        this.dateTo.setTag(null);
        this.etServiceNo.setTag(null);
        this.mainLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and schedules executeBindings so the hints are applied.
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
        // Reports pending work until executeBindings has cleared the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id but keeps nothing, because the layout declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so this always returns false and never causes a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock ensures that an invalidateAll running
            // at the same moment still causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // The string goes straight to setHint, unlike the EditText below, which goes through
            // the app's EditTextBindings helper.
            this.dateFrom.setHint("csh_mkp_select_date");
            this.dateTo.setHint("csh_mkp_select_date");
            com.solralio.partnersapp.app.util.EditTextBindings.bindHint(this.etServiceNo, "text_service_no");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
