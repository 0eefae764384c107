/*
 * Concrete passkey binding: mapBindings fills a three-slot array (root at 0, EditText at 1, button
 * by id at 2), and the private constructor casts those slots into the base fields. mDirtyFlags,
 * guarded by synchronizing on this, is its only state. invalidateAll sets bit 0 and requests a
 * rebind, hasPendingBindings reports any non-zero value, and executeBindings takes and clears the
 * flags before passing the hint key to EditTextBindings.bindHint.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dortavel.logistics3p.R;

import app.utils.EditTextBindings;

public class PasskeyBindingImpl extends PasskeyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // This slot number must match the cast of bindings[2] in the private constructor.
        sViewsWithIds.put(R.id.btn_proceed, 2);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mboundView0;

    public PasskeyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PasskeyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (in.dortavel.localization.ui.CshCustomButtom) bindings[2], (android.widget.EditText) bindings[1]);
        this.etPasskey.setTag(null);

        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized ((Object) this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized ((Object) this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and returns true for any id, so callers never see a variable rejected.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized ((Object) this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Bit 0 is the only flag ever set, so this branch runs once per invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {

                EditTextBindings.bindHint(this.etPasskey, "l3p_enter_passkey");
        }
    }
}
