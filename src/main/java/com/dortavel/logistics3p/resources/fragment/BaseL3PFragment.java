/*
 * Base fragment that, when its view is created, shows either a retryable no-internet error view or
 * the subclass's content, depending on network state at that moment. In onAttach it keeps the host
 * as an action, data or fragment callback listener for each of those interfaces the host
 * implements, and onDetach clears them, so these fields are null outside attachment. A retry from
 * the error view is forwarded to the host's fragment callback. Subclasses can also wire a view
 * tree so touching outside text fields hides the soft keyboard.
 */
package com.dortavel.logistics3p.resources.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.ui.error.ErrorView;
import app.ui.error.NoInternetDialog;
import com.solralio.partnersapp.app.util.AppUtils;

import com.dortavel.logistics3p.R;
import com.dortavel.logistics3p.listener.L3PActionListener;
import com.dortavel.swipebtn.SwipeButton;

import callbacks.DataListener;
import callbacks.FragmentCallback;

abstract class BaseL3PFragment extends Fragment implements
        ErrorView.Listener  {

    protected L3PActionListener actionListener;
    protected DataListener dataListener;
    protected FragmentCallback fragmentCallback;
    protected ErrorView errorView;

    /**
     * Supplies the real layout; it is called from onCreateView only when the network check passes.
     */
    public abstract @Nullable
    View createContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState);

    @Override
    public void onRetry() {
        // Retry does nothing when the fragment is detached or the host does not implement the
        // callback.
        if (fragmentCallback == null) return;
        fragmentCallback.handleRetry(this);
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null)
            return;

        // The window token comes from the focused view, so with nothing focused there is no window
        // to hide the keyboard from.
        if (activity.getCurrentFocus() == null) return;

        InputMethodManager inputManager = (InputMethodManager)
                activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        if (inputManager == null) return;

        inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
    }

    public void setupTouchToHideKeyboard(View view) {
        // Text fields and swipe buttons keep their own touch handling, so typing or swiping never
        // hides the keyboard; their children are still visited.
        if (!(view instanceof EditText) && !(view instanceof SwipeButton)) {
            view.setOnTouchListener((view1, motionEvent) -> onViewTouch(view1, motionEvent));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupTouchToHideKeyboard(innerView);
            }
        }
    }

    /**
     * The error view is created once and reused on later calls, with its title, header and retry
     * listener reapplied each time.
     */
    protected View createNoInternetView() {
        if (errorView == null) {
            errorView = new ErrorView(getActivity());
        }
        errorView.setTitle(requireActivity().getString(R.string.l3p_internet_error));
        if (getContext() != null)
            errorView.setHeader(requireActivity().getString(R.string.msg_no_internet_connection));
        return errorView.bindRetryListener(this);
    }

    protected void showNoInternetDialog() {
        FragmentActivity activity = getActivity();
        if (activity == null) return;

        Dialog dialog = new NoInternetDialog(activity,
                requireActivity().getString(R.string.l3p_msg_no_internet));
        dialog.setCancelable(true);
        dialog.show();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof L3PActionListener) {
            actionListener = (L3PActionListener) context;
        }
        if (context instanceof DataListener) {
            dataListener = (DataListener) context;
        }
        if (context instanceof FragmentCallback) {
            fragmentCallback = (FragmentCallback) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The check runs only when the view is created; a later connection change does not swap
        // the two views.
        if (!AppUtils.isNetworkConnected()) return createNoInternetView();
        return createContentView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.actionListener = null;
        this.dataListener = null;
        this.fragmentCallback = null;
    }

    private boolean onViewTouch(View view, MotionEvent motionEvent) {
        hideKeyboard(getActivity());
        // Returning false leaves the touch unconsumed, so clicks and scrolling still reach the
        // view.
        return false;
    }
}
