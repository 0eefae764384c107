/*
 * Writes a RatingValue's rating and label into the rating bar and text view of the rating chart
 * layout. setRatingValue, or setVariable with id 3, stores the value, sets dirty bit 0x1 and
 * requests a rebind, while invalidateAll sets bit 0x2. executeBindings takes and clears the flags
 * under the lock and reads the value once. When either bit is set, it applies the rating and the
 * label, using 0 and null if the value is null.
 */
package com.solralio.partnersapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class RatingChartBindingImpl extends RatingChartBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id map, mapBindings finds views only through their layout tags: the root goes to
        // slot 0, the text view to slot 1 and the rating bar to slot 2.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.RatingBar mboundView2;

    public RatingChartBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RatingChartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (in.dortavel.localization.ui.CshCustomTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each tagged view has its tag cleared once it is captured, so the tags do not stay on the
        // live views.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.RatingBar) bindings[2];
        this.mboundView2.setTag(null);
        this.textView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means everything is invalid and is kept apart from 0x1, which marks only
                // the rating value.
                mDirtyFlags = 0x2L;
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
        // Id 3 is the same property id that setRatingValue passes to notifyPropertyChanged. Any
        // other id returns false and changes nothing.
        if (3 == variableId) {
            setRatingValue((com.solralio.partnersapp.resource.rating.response.RatingValue) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRatingValue(@Nullable com.solralio.partnersapp.resource.rating.response.RatingValue RatingValue) {
        // Only the flag update is synchronized; the field itself is assigned outside the lock.
        this.mRatingValue = RatingValue;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners registered for property 3 hear of the change before the rebind runs.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then clearing in one locked step means a set that arrives during this
            // pass marks the flags again and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float ratingValueRating = 0f;
        // Read once into a local so that the rating and the label come from the same object.
        com.solralio.partnersapp.resource.rating.response.RatingValue ratingValue = mRatingValue;
        java.lang.String ratingValueLabel = null;

        // Example: after invalidateAll the flags are 0x2, and after setRatingValue they are 0x1.
        // Either value ANDed with 0x3 is nonzero, so the views refresh.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null value leaves the rating at 0f and the label at null, which resets both
                // views.
                if (ratingValue != null) {
                    // read ratingValue.rating
                    ratingValueRating = ratingValue.getRating();
                    // read ratingValue.label
                    ratingValueLabel = ratingValue.getLabel();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both views are written together, so the rating bar and the label always show the
            // same RatingValue.
            androidx.databinding.adapters.RatingBarBindingAdapter.setRating(this.mboundView2, ratingValueRating);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView1, ratingValueLabel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
