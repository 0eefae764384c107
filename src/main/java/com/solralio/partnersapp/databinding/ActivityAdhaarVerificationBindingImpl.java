/*
 * Fills the ActivityAdhaarVerificationBinding fields from the inflated tree and applies the
 * layout's only bound values, the hints of the two EditText fields. The constructor maps the tree
 * into a slot array once, then marks the binding dirty. The next rebind pass then runs
 * executeBindings. The layout has no variables and no observed fields, so after that first pass a
 * rebind happens only through another invalidateAll.
 */
package com.solralio.partnersapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solralio.partnersapp.R;

public class ActivityAdhaarVerificationBindingImpl extends ActivityAdhaarVerificationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps resource ids to slot indices for views reached by id instead of by a binding tag.
        // Slot 0 is the root, and slots 1 and 2 go to the two tagged EditText fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_verify, 3);
        sViewsWithIds.put(R.id.img_captcha, 4);
        sViewsWithIds.put(R.id.btn_continue, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityAdhaarVerificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has six slots: the root, two tagged fields and three views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityAdhaarVerificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (in.dortavel.localization.ui.CshCustomButtom) bindings[5]
            , (in.dortavel.localization.ui.CshCustomButtom) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[4]
            );
        // Clears the binding tags once mapping is done, leaving each view's tag free for other
        // use.
        this.etAdharNo.setTag(null);
        this.etCaptcha.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with a single bit and asks for the first rebind,
        // which sets the hints.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit stands for every binding, because there is no variable whose changes
                // could be tracked separately.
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

    /**
     * Accepts any variable id and stores nothing, since this layout declares no variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no field can report a change and no rebind is triggered
        // from here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. An invalidateAll that runs at the
            // same time either lands before the copy or sets the bit again for the next pass, so
            // it is never lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // The hint arguments are passed as fixed string keys to the app's EditTextBindings
            // helper, which decides how to display them.
            com.solralio.partnersapp.app.util.EditTextBindings.bindHint(this.etAdharNo, "enter_your_12_digit");
            com.solralio.partnersapp.app.util.EditTextBindings.bindHint(this.etCaptcha, "enter_captcha");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
