/*
 * Copies five strings from a UserIdResponse into the ID card's text views. setPartner stores the
 * partner, sets dirty bit 0x1 and queues a rebind, while invalidateAll sets bit 0x2.
 * executeBindings takes and clears the flags under the lock and writes the texts when either bit
 * is set and a partner is present. The logo, the profile image and the main layout are only found
 * by id and are never written here.
 */
package com.solralio.partnersapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.api.response.UserIdResponse;

/**
 * Writes the partner's name, role, id and the card's footer into their texts whenever the
 * partner is set.
 */
public class FragmentIdCardBindingImpl extends FragmentIdCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without a binding tag are found by id and placed in slots 7, 8 and 9. The tagged
        // root and the five texts use slots 0 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mainLayout, 7);
        sViewsWithIds.put(R.id.imageLogo, 8);
        sViewsWithIds.put(R.id.imageProfile, 9);
    }

    public FragmentIdCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots cover every index, 0 to 9, that the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentIdCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order must match the parent constructor: logo, profile image, main layout, root,
        // then the text slots 5, 3, 4, 1, 2.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (com.solralio.partnersapp.app.view.CircleImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (in.dortavel.localization.ui.CshCustomTextView) bindings[5]
            , (in.dortavel.localization.ui.CshCustomTextView) bindings[3]
            , (in.dortavel.localization.ui.CshCustomTextView) bindings[4]
            , (in.dortavel.localization.ui.CshCustomTextView) bindings[1]
            , (in.dortavel.localization.ui.CshCustomTextView) bindings[2]
            );
        // Clears the binding tags on the root and the five text views now that they are mapped.
        this.swipeAgentContainer.setTag(null);
        this.textName.setTag(null);
        this.textRole.setTag(null);
        this.textId.setTag(null);
        this.textMessage.setTag(null);
        this.textAddress.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means rebind everything. It is kept apart from the 0x1 that setPartner
                // uses, and both pass the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 1 is the partner; the cast throws ClassCastException for any other type. Other ids
        // return false, so the caller knows this binding did not handle them.
        if (1 == variableId) {
            setPartner((UserIdResponse) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setPartner(@Nullable UserIdResponse partner) {
        this.mPartner = partner;
        synchronized(this) {
            // OR keeps any bit already pending; for example, flags of 0x2 from invalidateAll
            // become 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that property 1 changed before the rebind is queued.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The copy and the reset happen together under the lock. A setPartner that lands
            // during the pass then sets a fresh bit and queues another rebind instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so all five texts come from the same partner even if setPartner
        // runs meanwhile.
        UserIdResponse partner = mPartner;
        // With flags of 0x1, 0x2 or 0x3 and a partner present, all five texts are written. With a
        // null partner nothing is written, and the views keep their earlier text.
        if ((dirtyFlags & 0x3L) != 0 && partner != null) {
            TextViewBindingAdapter.setText(this.textName, partner.getName());
            TextViewBindingAdapter.setText(this.textRole, partner.getRole());
            TextViewBindingAdapter.setText(this.textId, partner.getId());
            TextViewBindingAdapter.setText(this.textMessage, partner.getFooterMessage());
            TextViewBindingAdapter.setText(this.textAddress, partner.getFooterAddress());
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
