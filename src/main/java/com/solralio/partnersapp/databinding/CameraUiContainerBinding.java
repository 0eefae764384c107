/*
 * Holds typed references to the camera controls layout: a container plus a switch button and a
 * capture button. It also offers static factories to inflate that layout or wrap a view already
 * inflated from it. Non-deprecated factories insert DataBindingUtil's default component and
 * forward to deprecated overloads. Those call the ViewDataBinding helpers with
 * R.layout.camera_ui_container and cast the result. The constructor just stores the three views
 * for a subclass to supply.
 */
package com.solralio.partnersapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solralio.partnersapp.R;

/**
 * The fields are final and assigned once. cameraUiContainer is also the root view that the
 * subclass takes from slot 0.
 */
public abstract class CameraUiContainerBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton cameraCaptureButton;

    @NonNull
    public final ImageButton cameraSwitchButton;

    @NonNull
    public final ConstraintLayout cameraUiContainer;

    /**
     * The two ImageButton parameters share a type, so swapping them would still compile but would
     * wire each name to the other button.
     */
    protected CameraUiContainerBinding(Object _bindingComponent, View _root,
                                       int _localFieldCount, ImageButton cameraCaptureButton, ImageButton cameraSwitchButton,
                                       ConstraintLayout cameraUiContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cameraCaptureButton = cameraCaptureButton;
        this.cameraSwitchButton = cameraSwitchButton;
        this.cameraUiContainer = cameraUiContainer;
    }

    /**
     * Wraps a view already inflated from camera_ui_container using the default component.
     */
    public static CameraUiContainerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * If attachToRoot is false, root only lends layout parameters and the view is returned
     * detached.
     */
    @NonNull
    public static CameraUiContainerBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CameraUiContainerBinding bind(@NonNull View view, @Nullable Object component) {
        return (CameraUiContainerBinding)bind(component, view, R.layout.camera_ui_container);
    }

    @Deprecated
    @NonNull
    public static CameraUiContainerBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (CameraUiContainerBinding)inflateInternal(inflater, R.layout.camera_ui_container, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and no attaching. The caller must add getRoot() to a hierarchy
     * itself.
     */
    @NonNull
    public static CameraUiContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CameraUiContainerBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable Object component) {
        return (CameraUiContainerBinding)inflateInternal(inflater, R.layout.camera_ui_container, null, false, component);
    }
}
