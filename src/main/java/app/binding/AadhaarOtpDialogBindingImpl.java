/*
 * Concrete OTP-dialog binding: the public constructor finds the root, both EditTexts and the
 * button in one mapBindings pass, and the private constructor casts them into the base fields. Its
 * only binding work is hints. invalidateAll sets bit 0 of mDirtyFlags and requests a rebind, and
 * executeBindings clears the flags and passes a fixed key per field to EditTextBindings.bindHint.
 * No variables or observable fields are tracked.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dortavel.logistics3p.R;

import app.utils.EditTextBindings;

public class AadhaarOtpDialogBindingImpl extends AadhaarOtpDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the button is resolved by id, into slot 3 of the four-slot array mapBindings fills;
        // the private constructor reads slots 1 and 2 as the EditTexts and slot 0 as the root.
        sViewsWithIds.put(R.id.btn_submit, 3);
    }

    /**
     * Starts with every bit set, so hasPendingBindings is true from the start; invalidateAll in
     * the constructor then narrows it to bit 0.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    public AadhaarOtpDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private AadhaarOtpDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (in.dortavel.localization.ui.CshCustomButtom) bindings[3], (android.widget.EditText) bindings[1], (android.widget.EditText) bindings[2]);
        this.etOtp.setTag(null);
        this.etShareCode.setTag(null);

        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the hints dirty so the first rebind applies them.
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
        // Stores nothing and accepts any id by returning true.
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
        // Flags are copied and zeroed under the lock before the hints are set, so an invalidateAll
        // arriving during bindHint sets a fresh bit instead of being lost.
        if ((dirtyFlags & 0x1L) != 0) {

                EditTextBindings.bindHint(this.etOtp, "enter_otp");
                EditTextBindings.bindHint(this.etShareCode, "enter_share_code");
        }
    }
}
