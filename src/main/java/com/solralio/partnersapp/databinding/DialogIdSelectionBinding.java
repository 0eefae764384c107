/*
 * Declares the typed view holder for the dialog_id_selection layout and exposes five of its views
 * as final fields. The static inflate and bind overloads all end in the superclass helpers
 * inflateInternal or bind, called with R.layout.dialog_id_selection, and cast the result to this
 * type. The shorter overloads supply DataBindingUtil.getDefaultComponent() as the binding
 * component. Because the class is abstract, a subclass must look up the views and pass them to the
 * protected constructor.
 */
package com.solralio.partnersapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solralio.partnersapp.R;

import in.dortavel.localization.ui.CshCustomButtom;
import in.dortavel.localization.ui.CshCustomTextView;

public abstract class DialogIdSelectionBinding extends ViewDataBinding {

    @NonNull
    public final CshCustomButtom btnSubmit;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final Spinner spinnerOption;

    @NonNull
    public final CshCustomTextView subtitle;

    @NonNull
    public final CshCustomTextView title;

    /**
     * _localFieldCount tells the superclass how many observable fields it must track. The views
     * arrive already looked up and cast.
     */
    protected DialogIdSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount, CshCustomButtom btnSubmit, ProgressBar progressBar, Spinner spinnerOption, CshCustomTextView subtitle, CshCustomTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSubmit = btnSubmit;
        this.progressBar = progressBar;
        this.spinnerOption = spinnerOption;
        this.subtitle = subtitle;
        this.title = title;
    }

    @NonNull
    public static DialogIdSelectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // A non-null root with attachToRoot false lets the layout take the parent's layout params
        // without being added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogIdSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DialogIdSelectionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogIdSelectionBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The layout id picks which binding class is built for the given view. The cast assumes
        // the view came from dialog_id_selection.
        return (DialogIdSelectionBinding)bind(bindingComponent, view, R.layout.dialog_id_selection);
    }

    @Deprecated
    @NonNull
    public static DialogIdSelectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        return (DialogIdSelectionBinding)inflateInternal(inflater, R.layout.dialog_id_selection, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static DialogIdSelectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return (DialogIdSelectionBinding)inflateInternal(inflater, R.layout.dialog_id_selection, null, false, bindingComponent);
    }
}
