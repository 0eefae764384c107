/*
 * Wraps common FragmentManager transactions: adding fragments with or without a container,
 * replacing the fragment in a container, removing one, and showing a dialog fragment. Each call
 * builds one transaction and commits it at once. Most adds and showFragment push a back-stack
 * entry. replaceFragment, replaceFragmentWithTag and removeFragment never do, so back cannot undo
 * them.
 */
package ui;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import message.LoadingOverlay;

/**
 * Every operation first removes the message overlay of the screen it leaves. State loss is allowed, so commits
 * made after onSaveInstanceState do not throw.
 */
public class FragmentTransactions {
    public static void addFragment(FragmentManager fm, Fragment fragment) {
        // Only the first three add methods return quietly on a null manager or fragment; the
        // others need both to be non-null.
        if (fm == null || fragment == null) {
            return;
        }

        LoadingOverlay.dismissCurrent();
        FragmentTransaction ft = fm.beginTransaction();
        // Added with no container, so the fragment gets no place in the layout; its class name is
        // its tag.
        ft.add(fragment, fragment.getClass().getName());
        // A null name makes an unnamed back-stack entry, and back undoes this add.
        ft.addToBackStack(null);
        ft.commitAllowingStateLoss();
    }

    public static void addFragmentWithTag(FragmentManager fm, Fragment fragment, String TAG) {
        if (fm == null || fragment == null) {
            return;
        }

        LoadingOverlay.dismissCurrent();
        FragmentTransaction ft = fm.beginTransaction();
        // The caller's tag replaces the class name, so two instances of one class can carry
        // different tags.
        ft.add(fragment, TAG);
        ft.addToBackStack(null);
        ft.commitAllowingStateLoss();
    }

    public static void addFragmentOptionalBackStack(FragmentManager fm, Fragment fragment, boolean addToBackStack) {
        if (fm == null || fragment == null) {
            return;
        }

        LoadingOverlay.dismissCurrent();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(fragment, fragment.getClass().getName());

        if (addToBackStack) {
            ft.addToBackStack(null);
        }

        ft.commitAllowingStateLoss();
    }

    public static void addFragmentToContainer(FragmentManager fm, Fragment fragment, int container) {
        LoadingOverlay.dismissCurrent();
        FragmentTransaction ft = fm.beginTransaction();
        // Unlike addFragment, this puts the fragment's view in the container, over any fragment
        // already there.
        ft.add(container, fragment, fragment.getClass().getName());
        ft.addToBackStack(null);
        ft.commitAllowingStateLoss();
    }

    public static void removeFragment(FragmentManager fm, Fragment fragment) {
        LoadingOverlay.dismissCurrent();
        FragmentTransaction ft = fm.beginTransaction();
        ft.remove(fragment);
        ft.commitAllowingStateLoss();
    }

    public static void replaceFragment(FragmentManager fm, Fragment fragment, int container) {
        LoadingOverlay.dismissCurrent();
        FragmentTransaction ft = fm.beginTransaction();
        // Replaces whatever is in the container without a back-stack entry.
        ft.replace(container, fragment, fragment.getClass().getName());
        ft.commitAllowingStateLoss();
    }

    public static void replaceFragmentWithTag(FragmentManager fm, Fragment fragment, int container, String tag) {
        LoadingOverlay.dismissCurrent();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(container, fragment, tag);
        ft.commitAllowingStateLoss();
    }

    /**
     * Puts the fragment in the container in place of the one shown, and back returns to that one.
     */
    public static void showFragment(FragmentManager fm, Fragment fragment, int container) {
        LoadingOverlay.dismissCurrent();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(container, fragment, fragment.getClass().getName());
        ft.addToBackStack(null);
        ft.commitAllowingStateLoss();
    }

    public static void showDialog(FragmentManager fm, DialogFragment dialog) {
        LoadingOverlay.dismissCurrent();
        // The dialog fragment's show commits its own transaction, tagged with its class name.
        dialog.show(fm, dialog.getClass().getName());
    }
}
