/*
 * Holds typed references to the views of the partner filter layout, and provides static factories
 * that either inflate that layout or wrap a view that was already inflated from it. Each
 * convenience factory supplies DataBindingUtil's default component and forwards to a deprecated
 * overload that takes an explicit component. That overload calls the ViewDataBinding helper with
 * R.layout.activity_filter_partner_activity and casts the result to this type. The constructor
 * only stores the views it is handed, so a concrete subclass must locate them and do the binding
 * work.
 */
package com.solralio.partnersapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solralio.partnersapp.R;

import in.dortavel.localization.ui.CshCustomButtom;

/**
 * Every view field is final and is assigned once in the constructor, so it refers to the same view
 * for the whole life of the binding.
 */
public abstract class ActivityFilterPartnerActivityBinding extends ViewDataBinding {
    @NonNull
    public final CshCustomButtom btnSearch;

    @NonNull
    public final LinearLayout dealerNameLayout;

    @NonNull
    public final EditText etDealerName;

    @NonNull
    public final EditText etPartnerName;

    @NonNull
    public final RelativeLayout mainLayout;

    @NonNull
    public final ScrollView scrollView;

    /**
     * _localFieldCount goes to the base class. ActivityFilterPartnerActivityBindingImpl passes 0
     * here because it observes no fields.
     */
    protected ActivityFilterPartnerActivityBinding(Object _bindingComponent, View _root,
                                                   int _localFieldCount, CshCustomButtom btnSearch, LinearLayout dealerNameLayout,
                                                   EditText etDealerName, EditText etPartnerName, RelativeLayout mainLayout,
                                                   ScrollView scrollView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSearch = btnSearch;
        this.dealerNameLayout = dealerNameLayout;
        this.etDealerName = etDealerName;
        this.etPartnerName = etPartnerName;
        this.mainLayout = mainLayout;
        this.scrollView = scrollView;
    }

    /**
     * Wraps a view already inflated from this layout and uses the default component, so callers
     * never pick one.
     */
    public static ActivityFilterPartnerActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * When attachToRoot is false, root only supplies layout parameters and the new view is not
     * added to it. This follows LayoutInflater's rules.
     */
    @NonNull
    public static ActivityFilterPartnerActivityBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityFilterPartnerActivityBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityFilterPartnerActivityBinding)bind(component, view, R.layout.activity_filter_partner_activity);
    }

    @Deprecated
    @NonNull
    public static ActivityFilterPartnerActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityFilterPartnerActivityBinding)inflateInternal(inflater, R.layout.activity_filter_partner_activity, root, attachToRoot, component);
    }

    /**
     * Passes no parent and false for attaching, so the caller must add getRoot() to a view
     * hierarchy itself.
     */
    @NonNull
    public static ActivityFilterPartnerActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityFilterPartnerActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable Object component) {
        return (ActivityFilterPartnerActivityBinding)inflateInternal(inflater, R.layout.activity_filter_partner_activity, null, false, component);
    }
}
