/*
 * Holds typed references to the twelve views of the agent edit layout, including the image frame,
 * the progress bar, four text fields and two buttons. It offers static factories to inflate the
 * layout or wrap an existing view. Public overloads add DataBindingUtil's default component and
 * call deprecated component-taking overloads. Those pass R.layout.agent_edit_fragment to the
 * ViewDataBinding helpers and cast the result. The constructor only records the views, while a
 * subclass locates them and binds values. The root view has no field here.
 */
package com.solralio.partnersapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.view.CircleImageView;

import in.dortavel.localization.ui.CshCustomButtom;
import in.dortavel.localization.ui.CshCustomTextView;

/**
 * Callers reach views through these final public fields. Each is set once and never reassigned.
 */
public abstract class AgentEditFragmentBinding extends ViewDataBinding {
    @NonNull
    public final CircleImageView agentImage;

    @NonNull
    public final FrameLayout agentImageFrame;

    @NonNull
    public final CshCustomButtom cancel;

    @NonNull
    public final EditText editEmail;

    @NonNull
    public final ImageView editImage;

    @NonNull
    public final EditText editMobile;

    @NonNull
    public final EditText firstName;

    @NonNull
    public final EditText lastName;

    @NonNull
    public final LinearLayoutCompat llcForm;

    @NonNull
    public final CshCustomTextView title;

    @NonNull
    public final CshCustomButtom update;

    @NonNull
    public final ProgressBar uploadProgressBar;

    /**
     * The parameter order here must match the order in which the subclass casts its bindings
     * array. A swapped pair of same-typed arguments, such as the four EditText views or the two
     * buttons, would compile but wire the wrong view.
     */
    protected AgentEditFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       CircleImageView agentImage, FrameLayout agentImageFrame, CshCustomButtom cancel,
                                       EditText editEmail, ImageView editImage, EditText editMobile, EditText firstName,
                                       EditText lastName, LinearLayoutCompat llcForm, CshCustomTextView title,
                                       CshCustomButtom update, ProgressBar uploadProgressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.agentImage = agentImage;
        this.agentImageFrame = agentImageFrame;
        this.cancel = cancel;
        this.editEmail = editEmail;
        this.editImage = editImage;
        this.editMobile = editMobile;
        this.firstName = firstName;
        this.lastName = lastName;
        this.llcForm = llcForm;
        this.title = title;
        this.update = update;
        this.uploadProgressBar = uploadProgressBar;
    }

    /**
     * Wraps a view already inflated from agent_edit_fragment, using the default component.
     */
    public static AgentEditFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * attachToRoot decides whether the inflated view is added to root. When it is false, root only
     * supplies layout parameters.
     */
    @NonNull
    public static AgentEditFragmentBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AgentEditFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (AgentEditFragmentBinding)bind(component, view, R.layout.agent_edit_fragment);
    }

    @Deprecated
    @NonNull
    public static AgentEditFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (AgentEditFragmentBinding)inflateInternal(inflater, R.layout.agent_edit_fragment, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add getRoot() to a
     * hierarchy before it shows.
     */
    @NonNull
    public static AgentEditFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Marked deprecated. It uses a null root and false for attaching, and passes the given
     * component through.
     */
    @Deprecated
    @NonNull
    public static AgentEditFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable Object component) {
        return (AgentEditFragmentBinding)inflateInternal(inflater, R.layout.agent_edit_fragment, null, false, component);
    }
}
