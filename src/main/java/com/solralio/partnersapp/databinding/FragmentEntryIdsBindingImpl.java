/*
 * Builds the entry-ids binding from an inflated view tree and passes fixed strings for its three
 * EditText fields to EditTextBindings.bindHint. The constructor maps the tree into 25 slots with
 * mapBindings and passes slots 1 to 24 to the superclass in its parameter order. It keeps slot 0,
 * the RelativeLayout root, privately, clears tags on slots 0 to 3 and calls invalidateAll. That
 * sets dirty bit 0x1 and requests a rebind. executeBindings later takes and clears the flags under
 * the lock and makes the three bindHint calls only while the bit is set.
 */
package com.solralio.partnersapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solralio.partnersapp.R;

public class FragmentEntryIdsBindingImpl extends FragmentEntryIdsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 4 to 24 are found by view id. Slots 0 to 3 are not listed; they are the root and
        // the three EditText fields, whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_serial_number, 4);
        sViewsWithIds.put(R.id.imei_layout, 5);
        sViewsWithIds.put(R.id.scan_imei_btn, 6);
        sViewsWithIds.put(R.id.iv_tick, 7);
        sViewsWithIds.put(R.id.btn_verify, 8);
        sViewsWithIds.put(R.id.imei2_layout, 9);
        sViewsWithIds.put(R.id.scan_imei2_btn, 10);
        sViewsWithIds.put(R.id.txtInfo, 11);
        sViewsWithIds.put(R.id.txtChange, 12);
        sViewsWithIds.put(R.id.IdProofContainer, 13);
        sViewsWithIds.put(R.id.txtProofFront, 14);
        sViewsWithIds.put(R.id.iv_id_proof, 15);
        sViewsWithIds.put(R.id.progressBarOnIdProof, 16);
        sViewsWithIds.put(R.id.txtProofBack, 17);
        sViewsWithIds.put(R.id.iv_id_proof_back, 18);
        sViewsWithIds.put(R.id.progressBarOnIdBack, 19);
        sViewsWithIds.put(R.id.btn_verify_doc, 20);
        sViewsWithIds.put(R.id.iv_bill, 21);
        sViewsWithIds.put(R.id.progressBarBill, 22);
        sViewsWithIds.put(R.id.ids_image, 23);
        sViewsWithIds.put(R.id.btn_submit, 24);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentEntryIdsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 slots cover indices 0 to 24, the highest being btn_submit at 24.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentEntryIdsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers and argument order differ. For example, etImei2Number is slot 2 and
        // etImeiNumber slot 1, yet the slot 2 field comes first because the superclass parameters
        // are sorted by name. An edit to either the slot map or the parameter list must update
        // these casts.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[13]
            , (in.dortavel.localization.ui.CshCustomButtom) bindings[24]
            , (in.dortavel.localization.ui.CshCustomButtom) bindings[8]
            , (in.dortavel.localization.ui.CshCustomButtom) bindings[20]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ProgressBar) bindings[22]
            , (android.widget.ProgressBar) bindings[19]
            , (android.widget.ProgressBar) bindings[16]
            , (android.widget.ImageButton) bindings[10]
            , (android.widget.ImageButton) bindings[6]
            , (in.dortavel.localization.ui.CshCustomTextView) bindings[4]
            , (in.dortavel.localization.ui.CshCustomTextView) bindings[12]
            , (in.dortavel.localization.ui.CshCustomTextView) bindings[11]
            , (in.dortavel.localization.ui.CshCustomTextView) bindings[17]
            , (in.dortavel.localization.ui.CshCustomTextView) bindings[14]
            );
        this.etImei2Number.setTag(null);
        this.etImeiNumber.setTag(null);
        this.etSerialNumber.setTag(null);
        // The root RelativeLayout is kept only here because the superclass declares no field for
        // it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned, since the rebind it schedules reads the three
        // EditText fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field starts with all bits set, and the constructor's call here narrows it
                // to 0x1, the only bit executeBindings tests.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the first executeBindings, and again after each
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ignores the id and value, stores nothing and returns true for every call.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swapping under the lock means each pass sees a consistent value. After construction, 0x1
        // is read and zeroed and the three hints are bound. A repeat call reads 0 and skips them,
        // while an invalidateAll arriving after the swap sets 0x1 for a fresh pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            com.solralio.partnersapp.app.util.EditTextBindings.bindHint(this.etImei2Number, "csh_mkp_imei2");
            com.solralio.partnersapp.app.util.EditTextBindings.bindHint(this.etImeiNumber, "csh_mkp_imei1");
            com.solralio.partnersapp.app.util.EditTextBindings.bindHint(this.etSerialNumber, "csh_mkp_serial_no");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
