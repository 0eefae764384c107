/*
 * Binds the user performance dialog layout to typed view fields. A static table maps each view id
 * to a slot, `mapBindings` fills a 20-slot array from the inflated root, and the private
 * constructor hands those slots to the parent as typed views. The layout declares no variables, so
 * the binding cycle tracks a single dirty bit: construction sets it and requests a rebind, and
 * `executeBindings` only clears it.
 */
package com.solralio.partnersapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.util.ArcProgress;

import in.dortavel.localization.ui.CshCustomTextView;

public class UserPerformanceDialogBindingImpl extends UserPerformanceDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is reserved for the root CardView, so ids start at 1. Each number here is the
        // array index read back in the private constructor; for example, `R.id.loading` at 19
        // becomes the ProgressBar argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_layout, 1);
        sViewsWithIds.put(R.id.llRatingViews, 2);
        sViewsWithIds.put(R.id.weekDuration, 3);
        sViewsWithIds.put(R.id.weekArcProgress, 4);
        sViewsWithIds.put(R.id.wComplete, 5);
        sViewsWithIds.put(R.id.wInProgress, 6);
        sViewsWithIds.put(R.id.wFail, 7);
        sViewsWithIds.put(R.id.wRequote, 8);
        sViewsWithIds.put(R.id.wEscalations, 9);
        sViewsWithIds.put(R.id.month, 10);
        sViewsWithIds.put(R.id.monthArcProgress, 11);
        sViewsWithIds.put(R.id.mComplete, 12);
        sViewsWithIds.put(R.id.mInProgress, 13);
        sViewsWithIds.put(R.id.mFail, 14);
        sViewsWithIds.put(R.id.mRequote, 15);
        sViewsWithIds.put(R.id.mEscalations, 16);
        sViewsWithIds.put(R.id.weekly_performance_detail, 17);
        sViewsWithIds.put(R.id.monthly_performance_detail, 18);
        sViewsWithIds.put(R.id.loading, 19);
    }
    // views
    @NonNull
    private final CardView cardView;

    public UserPerformanceDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is one more than the highest slot in `sViewsWithIds`, which leaves room for the root
        // at index 0 plus the 19 mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private UserPerformanceDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent constructor's parameters, not the slot numbers, so the
        // id table, these casts and that signature must be kept in step. The 0 means no observable
        // fields are tracked.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[2]
            , (ProgressBar) bindings[19]
            , (CshCustomTextView) bindings[12]
            , (CshCustomTextView) bindings[16]
            , (CshCustomTextView) bindings[14]
            , (CshCustomTextView) bindings[13]
            , (CshCustomTextView) bindings[15]
            , (NestedScrollView) bindings[1]
            , (CshCustomTextView) bindings[10]
            , (ArcProgress) bindings[11]
            , (RecyclerView) bindings[18]
            , (CshCustomTextView) bindings[5]
            , (CshCustomTextView) bindings[9]
            , (CshCustomTextView) bindings[7]
            , (CshCustomTextView) bindings[6]
            , (CshCustomTextView) bindings[8]
            , (ArcProgress) bindings[4]
            , (CshCustomTextView) bindings[3]
            , (RecyclerView) bindings[17]
            );
        this.cardView = (CardView) bindings[0];
        // Clearing the root's tag removes the layout marker that `mapBindings` reads. `setRootTag`
        // then stores this binding on the root view so it can be looked up from the view.
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit replaces the all-ones start value, so `hasPendingBindings` reports
                // true until `executeBindings` runs.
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
        boolean variableSet = true;
            // Every variable id is accepted and reported as set, and nothing is stored, because
            // the layout has no variables.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
