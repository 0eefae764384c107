/*
 * Declares an empty package-private interface that has no methods.
 */
package com.solralio.partnersapp.app.fragment;

interface FragmentCallback {
}
