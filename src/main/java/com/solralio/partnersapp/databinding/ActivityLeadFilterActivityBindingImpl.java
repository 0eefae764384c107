/*
 * Concrete binding for the lead filter layout: it maps four views into slots at construction and
 * sets the service number field's hint on the first binding pass. mDirtyFlags, read and written
 * only under the instance lock, marks whether a pass is pending. invalidateAll raises it and
 * requests a rebind, and executeBindings takes a snapshot and clears it before applying the hint.
 * No variables or observable fields exist here, so the variable and field-change hooks keep no
 * state.
 */
package com.solralio.partnersapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.util.EditTextBindings;

import in.dortavel.localization.ui.CshCustomButtom;

public class ActivityLeadFilterActivityBindingImpl extends ActivityLeadFilterActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The scroll view goes to slot 2 and the search button to slot 3. The root at slot 0 and
        // the text field at slot 1 are found through their tags instead.
        sViewsWithIds.put(R.id.scrollView, 2);
        sViewsWithIds.put(R.id.btn_search, 3);
    }

    /**
     * -1 sets all bits, so the binding counts as pending from the start. Only 0x1 is checked
     * later.
     */
    private long mDirtyFlags = -1L;

    public ActivityLeadFilterActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots cover indices 0 to 3 as cast in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityLeadFilterActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CshCustomButtom) bindings[3]
            , (EditText) bindings[1]
            , (RelativeLayout) bindings[0]
            , (ScrollView) bindings[2]
            );
        // Clearing tags after mapping frees them for other uses.
        this.etServiceNo.setTag(null);
        this.mainLayout.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which applies the hint.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing under the lock means an invalidateAll from another thread
            // either lands before the snapshot or sets the flag again for a new pass. Example: the
            // flags are 1, so this pass passes etServiceNo and its key to bindHint once. With 0 it
            // skips.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            EditTextBindings.bindHint(etServiceNo, "text_service_no");
        }
    }
}
