/*
 * Fills a rating row from a RatingResponse. setRating stores the item, sets dirty bit 0x1 and
 * requests a rebind. executeBindings later reads the item's fields and writes them into six text
 * views and a RatingBar. mapBindings collects eleven views into slots: slots 0 to 7 are the views
 * written or tagged during binding, and slots 8 to 10 are the other views that have ids. Dirty
 * state lives in mDirtyFlags, where 0x1 means the rating changed and 0x2 means full refresh, and
 * each read or write of it holds the object's lock.
 */
package com.solralio.partnersapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.resource.rating.response.RatingResponse;

public class ListItemRatingBindingImpl extends ListItemRatingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The id'd views take slots 8 to 10, after the root and the seven bound views, so the
        // array needs 11 entries.
        sViewsWithIds.put(R.id.divider, 8);
        sViewsWithIds.put(R.id.dealImage, 9);
        sViewsWithIds.put(R.id.ratingChart, 10);
    }
    // views
    @NonNull
    private final in.dortavel.localization.ui.CshCustomTextView mboundView2;
    /**
     * mboundView2 to mboundView7 come from slots 2 to 7. In order they show the formatted price,
     * the rating bar value, the service number, the customer name, the city and the formatted
     * date.
     */
    @NonNull
    private final android.widget.RatingBar mboundView3;
    @NonNull
    private final in.dortavel.localization.ui.CshCustomTextView mboundView4;
    @NonNull
    private final in.dortavel.localization.ui.CshCustomTextView mboundView5;
    @NonNull
    private final in.dortavel.localization.ui.CshCustomTextView mboundView6;
    @NonNull
    private final in.dortavel.localization.ui.CshCustomTextView mboundView7;

    public ListItemRatingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ListItemRatingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root in slot 0 becomes bgCard, and slot 1 becomes liAvailableDealsModel, which shows
        // the device name.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[9]
            , (android.view.View) bindings[8]
            , (in.dortavel.localization.ui.CshCustomTextView) bindings[1]
            , (android.widget.LinearLayout) bindings[10]
            );
        // Each view that is written during binding has its tag cleared once it has been captured.
        this.bgCard.setTag(null);
        this.liAvailableDealsModel.setTag(null);
        this.mboundView2 = (in.dortavel.localization.ui.CshCustomTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.RatingBar) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (in.dortavel.localization.ui.CshCustomTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (in.dortavel.localization.ui.CshCustomTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (in.dortavel.localization.ui.CshCustomTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (in.dortavel.localization.ui.CshCustomTextView) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // invalidateAll sets 0x2, so the first pass writes all views even before any rating is
        // set, which leaves the texts empty and the bar at 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit, kept separate from the rating bit 0x1; together
                // they form the mask 0x3 that executeBindings checks.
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
        // 2 is the id of the "rating" variable
        if (2 == variableId) {
            // Throws ClassCastException if the object is not a RatingResponse.
            setRating((com.solralio.partnersapp.resource.rating.response.RatingResponse) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRating(@Nullable RatingResponse Rating) {
        // The field is assigned before the flag is set, so the scheduled pass reads the new item.
        this.mRating = Rating;
        synchronized(this) {
            // The OR keeps any bit that is already pending, such as 0x2 from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        // Tells any registered property listeners that property 2, rating, has changed.
        notifyPropertyChanged(2);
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
            // Reads and clears the flags together under the lock. A setRating that arrives while
            // the views are being written sets a fresh bit and causes another pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String deviceName = null;
        java.lang.String rating1 = null;
        float ratingValue = 0f;
        java.lang.String customerName = null;
        java.lang.String date = null;
        java.lang.String city = null;
        com.solralio.partnersapp.resource.rating.response.RatingResponse rating = mRating;
        java.lang.String serviceNo = null;

        // Either bit causes the fields to be read. For example, just after construction the flags
        // are 0x2, and 0x2 & 0x3 is 2, which is not zero.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null rating leaves every string null and ratingValue 0, so the row's texts are
                // cleared and the bar shows 0.
                if (rating != null) {
                    // read rating.deviceName
                    deviceName = rating.getDeviceName();
                    // read rating.formattedPrice
                    rating1 = rating.getFormattedPrice();
                    // read rating.ratingValue
                    ratingValue = rating.getRatingValue();
                    // read rating.customerName
                    customerName = rating.getCustomerName();
                    // read rating.formattedDate
                    date = rating.getFormattedDate();
                    // read rating.city
                    city = rating.getCity();
                    // read rating.serviceNo
                    serviceNo = rating.getServiceNo();
                }
        }
        // The same mask controls the view writes, which run outside the lock using the values read
        // above.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.liAvailableDealsModel, deviceName);
            TextViewBindingAdapter.setText(this.mboundView2, rating1);
            androidx.databinding.adapters.RatingBarBindingAdapter.setRating(this.mboundView3, ratingValue);
            TextViewBindingAdapter.setText(this.mboundView4, serviceNo);
            TextViewBindingAdapter.setText(this.mboundView5, customerName);
            TextViewBindingAdapter.setText(this.mboundView6, city);
            TextViewBindingAdapter.setText(this.mboundView7, date);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): rating
        flag 1 (0x2L): null
    flag mapping end*/
}
