/*
 * Enumerates four share choices: address, configuration, both, or NA.
 */
package com.solralio.partnersapp.app.fragment;

enum ShareOption {
    SHARE_ADDRESS, SHARE_CONFIGURATION, SHARE_BOTH, NA
}
