/*
 * Holds typed references to the four views of the lead filter layout and provides static factories
 * to inflate that layout or wrap an already inflated view. Convenience overloads fill in
 * DataBindingUtil.getDefaultComponent() and delegate to deprecated overloads that take a
 * component. Those overloads call the base class helpers with
 * R.layout.activity_lead_filter_activity and cast the result to this type. Finding the views and
 * running bindings are left to a concrete subclass.
 */
package com.solralio.partnersapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solralio.partnersapp.R;

import in.dortavel.localization.ui.CshCustomButtom;

/**
 * The fields are public and final. They are assigned exactly once in the constructor and read
 * directly by callers.
 */
public abstract class ActivityLeadFilterActivityBinding extends ViewDataBinding {
    @NonNull
    public final CshCustomButtom btnSearch;

    @NonNull
    public final EditText etServiceNo;

    @NonNull
    public final RelativeLayout mainLayout;

    @NonNull
    public final ScrollView scrollView;

    /**
     * Stores the supplied views unchanged. The concrete subclass obtains them from its bindings
     * array before calling this.
     */
    protected ActivityLeadFilterActivityBinding(Object _bindingComponent, View _root,
                                                int _localFieldCount, CshCustomButtom btnSearch, EditText etServiceNo,
                                                RelativeLayout mainLayout, ScrollView scrollView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSearch = btnSearch;
        this.etServiceNo = etServiceNo;
        this.mainLayout = mainLayout;
        this.scrollView = scrollView;
    }

    /**
     * Use this for a view already inflated from this layout. It uses the default component.
     */
    public static ActivityLeadFilterActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the inflated view stays
     * detached.
     */
    @NonNull
    public static ActivityLeadFilterActivityBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLeadFilterActivityBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityLeadFilterActivityBinding)bind(component, view, R.layout.activity_lead_filter_activity);
    }

    @Deprecated
    @NonNull
    public static ActivityLeadFilterActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityLeadFilterActivityBinding)inflateInternal(inflater, R.layout.activity_lead_filter_activity, root, attachToRoot, component);
    }

    /**
     * Inflates with a null parent and no attaching, so placing getRoot() in a hierarchy is up to
     * the caller.
     */
    @NonNull
    public static ActivityLeadFilterActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityLeadFilterActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable Object component) {
        return (ActivityLeadFilterActivityBinding)inflateInternal(inflater, R.layout.activity_lead_filter_activity, null, false, component);
    }
}
