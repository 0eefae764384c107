/*
 * Declares a single no-argument callback, onDealsChanged, for signalling that deals changed.
 */
package com.solralio.partnersapp.resource.partner.fragment;

interface DealsChangeListener {
    public void onDealsChanged();
}
