/*
 * Concrete binding for the camera controls layout: it finds the three views at construction and
 * keeps the dirty-flag bookkeeping, but it sets no values on them. invalidateAll raises
 * mDirtyFlags under the instance lock and requests a rebind. executeBindings only clears it again,
 * so hasPendingBindings reports true between the two. The variable and field-change hooks hold no
 * state.
 */
package com.solralio.partnersapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solralio.partnersapp.R;

public class CameraUiContainerBindingImpl extends CameraUiContainerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The switch button goes to slot 1 and the capture button to slot 2. The root container,
        // slot 0, is found by its tag.
        sViewsWithIds.put(R.id.camera_switch_button, 1);
        sViewsWithIds.put(R.id.camera_capture_button, 2);
    }

    /**
     * -1 marks a pass as pending from the start. Any nonzero value counts as pending in
     * hasPendingBindings.
     */
    private long mDirtyFlags = -1L;

    public CameraUiContainerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots hold indices 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CameraUiContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageButton) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Only the root was found by tag, so it is the only view whose tag is cleared.
        this.cameraUiContainer.setTag(null);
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
        // Clearing the flag is the only effect of this pass. For example, after invalidateAll sets
        // the flags to 1, this resets them to 0 and hasPendingBindings then returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
