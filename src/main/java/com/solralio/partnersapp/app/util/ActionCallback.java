/*
 * Callback contract with separate hooks for an action's success, failure and completion.
 */
package com.solralio.partnersapp.app.util;

public interface ActionCallback {
    void onSuccess();
    void onFailure();
    void onComplete();
}
