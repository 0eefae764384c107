/*
 * Concrete binding for the agent edit layout: it resolves thirteen views into a bindings array
 * once, then sets hints on the four text fields during its first binding pass. The root
 * RelativeLayout is kept privately in mboundView0 because the base class exposes no field for it.
 * mDirtyFlags, guarded by the instance lock, is raised by invalidateAll and consumed by
 * executeBindings. With no variables or observed fields, setVariable and onFieldChange change
 * nothing.
 */
package com.solralio.partnersapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.util.EditTextBindings;

public class AgentEditFragmentBindingImpl extends AgentEditFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views with ids fill slots 5 to 12. The root (0), first name (1), last name (2), mobile
        // (3) and email (4) fields have no entry and are found by their tags.
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.llcForm, 6);
        sViewsWithIds.put(R.id.agentImageFrame, 7);
        sViewsWithIds.put(R.id.agentImage, 8);
        sViewsWithIds.put(R.id.uploadProgressBar, 9);
        sViewsWithIds.put(R.id.editImage, 10);
        sViewsWithIds.put(R.id.update, 11);
        sViewsWithIds.put(R.id.cancel, 12);
    }
    /**
     * Holds the root view from slot 0. Only its tag is touched.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * All bits start set, so a pass is pending until the first executeBindings. That method tests
     * only 0x1.
     */
    private long mDirtyFlags = -1L;

    public AgentEditFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots cover indices 0 to 12, the highest being the cancel button at 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private AgentEditFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks a slot from the table above. For example, editEmail reads slot 4 and
        // editMobile reads slot 3, both filled by tag.
        super(bindingComponent, root, 0
            , (com.solralio.partnersapp.app.view.CircleImageView) bindings[8]
            , (android.widget.FrameLayout) bindings[7]
            , (in.dortavel.localization.ui.CshCustomButtom) bindings[12]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
            , (in.dortavel.localization.ui.CshCustomTextView) bindings[5]
            , (in.dortavel.localization.ui.CshCustomButtom) bindings[11]
            , (android.widget.ProgressBar) bindings[9]
            );
        // Once mapped, the tags of the tag-found views are cleared so they do not linger on the
        // views.
        this.editEmail.setTag(null);
        this.editMobile.setTag(null);
        this.firstName.setTag(null);
        this.lastName.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root for later lookup, then flags and schedules the first
        // hint pass.
        setRootTag(root);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: the first pass sees dirtyFlags 1, and 1 & 0x1 is nonzero. Each of editEmail,
        // editMobile, firstName and lastName goes to bindHint with its own fixed key. Passes after
        // that, with flags 0, skip all four calls.
        if ((dirtyFlags & 0x1L) != 0) {
            EditTextBindings.bindHint(editEmail, "csh_mkp_email");
            EditTextBindings.bindHint(editMobile, "MobNo");
            EditTextBindings.bindHint(firstName, "csh_mkp_first_name");
            EditTextBindings.bindHint(lastName, "csh_mkp_last_name");
        }
    }
}
