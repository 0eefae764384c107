/*
 * Supplies the concrete binding for the reschedule dialog and sets the remark field's hint on the
 * first binding pass. mapBindings fills a 9-slot array: the root LinearLayout in slot 0, the
 * remark EditText in slot 1 through its tag, and the other seven views by id through
 * sViewsWithIds. The constructor forwards the views, clears the used tags and calls invalidateAll.
 * The dirty bit that call sets makes executeBindings call EditTextBindings.bindHint once. No
 * variables or observed fields feed the layout.
 */
package com.solralio.partnersapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.util.EditTextBindings;

import in.dortavel.localization.ui.CshCustomButtom;
import in.dortavel.localization.ui.CshCustomTextView;

public class DialogRescheduleReasonBindingImpl extends DialogRescheduleReasonBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot numbers here need not match the superclass parameter order, because the constructor
        // rearranges them.
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.spinner_date, 3);
        sViewsWithIds.put(R.id.spinner_slot, 4);
        sViewsWithIds.put(R.id.spinner_reason, 5);
        sViewsWithIds.put(R.id.txterror, 6);
        sViewsWithIds.put(R.id.btn_cancel, 7);
        sViewsWithIds.put(R.id.btn_submit, 8);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public DialogRescheduleReasonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DialogRescheduleReasonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is not parameter order. The spinners go date (3), reason (5), slot (4), so
        // the reason spinner comes from slot 5.
        super(bindingComponent, root, 0
            , (CshCustomButtom) bindings[7]
            , (CshCustomButtom) bindings[8]
            , (EditText) bindings[1]
            , (Spinner) bindings[3]
            , (Spinner) bindings[5]
            , (Spinner) bindings[4]
            , (CshCustomTextView) bindings[2]
            , (CshCustomTextView) bindings[6]
            );
        this.etxtremark.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Without the dirty bit set here, the remark hint would never be applied.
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
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means an invalidateAll during the pass sets the bit
        // again and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // For example, flags of 0x1 after construction give 0x1 & 0x1 = 1, so the hint is set.
        // Flags of 0 skip it.
        if ((dirtyFlags & 0x1L) != 0) {
            EditTextBindings.bindHint(this.etxtremark, "csh_mkp_enter_remarks");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
