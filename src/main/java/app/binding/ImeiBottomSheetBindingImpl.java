/*
 * Concrete binding for the IMEI bottom sheet. It maps the layout's views into an 11-slot array,
 * passes the typed views to the base constructor, and on the first bind sets hint keys on the two
 * IMEI inputs and the passkey input through EditTextBindings.bindHint. A single dirty bit (0x1)
 * marks a pending bind: invalidateAll sets it and requests a rebind, and executeBindings clears it
 * under the object's lock and then applies the hints. There are no variables and no observed
 * fields, so later rebinds do nothing until invalidateAll sets the bit again.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dortavel.logistics3p.R;
import com.dortavel.swipebtn.SwipeButton;

import app.utils.EditTextBindings;

import in.dortavel.localization.ui.CshCustomButtom;
import in.dortavel.localization.ui.CshCustomTextView;

public class ImeiBottomSheetBindingImpl extends ImeiBottomSheetBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        // Slots 4 to 10 go to views found by id. Slots 0 to 3 (root and the three EditTexts) are
        // found by their binding tags instead, which is why they are absent from this map.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.scan_imei_btn_ll, 4);
        viewIdMap.put(R.id.scan_imei_btn, 5);
        viewIdMap.put(R.id.scan_imei_image, 6);
        viewIdMap.put(R.id.otp_hint, 7);
        viewIdMap.put(R.id.bottom, 8);
        viewIdMap.put(R.id.button_submit, 9);
        viewIdMap.put(R.id.header, 10);
    }

    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 1.
     */
    private long dirtyFlags = -1L;

    public ImeiBottomSheetBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // 11 is the array size covering indices 0 through 10, the highest slot used in viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includedLayouts, viewIdMap));
    }

    private ImeiBottomSheetBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[8], (SwipeButton) bindings[9], (EditText) bindings[1], (EditText) bindings[2], (EditText) bindings[3], (CshCustomTextView) bindings[10], (CshCustomTextView) bindings[7], (CshCustomButtom) bindings[5], (LinearLayout) bindings[4], (ImageView) bindings[6]);
        // Once the views are mapped, the tags used to locate them are no longer needed and are
        // cleared.
        imeiEdittext1.setTag(null);
        imeiEdittext2.setTag(null);
        passkeyEdittext.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the hint bindings dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Flag writes take this object's lock, the same lock executeBindings holds while it reads
        // and resets the flags.
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        {
            return true;
        }
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Always false: with a local field count of 0, there are no observable fields whose
        // changes could need a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed together under the lock. An invalidateAll that arrives
        // while the hints are being applied then leaves its bit for the next pass instead of being
        // lost.
        long dirtyFlagsLocal = 0;
        synchronized (this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }
        // Bit 0x1 is the only flag in use. The hint keys are passed as strings to
        // EditTextBindings, which applies them.
        if ((dirtyFlagsLocal & 0x1L) != 0) {
            EditTextBindings.bindHint(this.imeiEdittext1, "l3p_enter_imei1");
            EditTextBindings.bindHint(this.imeiEdittext2, "l3p_enter_imei2");
            EditTextBindings.bindHint(this.passkeyEdittext, "l3p_enter_passkey");
        }
    }
}
