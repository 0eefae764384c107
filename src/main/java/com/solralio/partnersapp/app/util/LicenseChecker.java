/*
 * Applies the license settings from a config response. The support contacts, keys and source name
 * are stored through PreferenceUtils, and the shared LicenseManager is configured and set up for
 * the configured license type. A failed setup is logged and shown to the user as a short toast.
 */
package com.solralio.partnersapp.app.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.api.kotlin.response.LegoConfigResponse;
import com.solralio.partnersapp.app.api.kotlin.response.LicenseConfigResponse;

import helpers.PreferenceUtils;

import in.dortavel.license.LicenseManager;
import in.dortavel.license.LicenseType;
import in.dortavel.license.SetupResult;

public class LicenseChecker {


    /**
     * configure runs on the same LicenseManager instance before every setupLicense call; the group
     * key is both stored and passed to setup.
     */
    private SetupResult<Boolean> setupLicense(Context context, LicenseConfigResponse licenseConfigResponse, String sourceName) {
        PreferenceUtils preferenceUtils = new PreferenceUtils(context);
        preferenceUtils.putString("user-support-mob-no", licenseConfigResponse.getSupportMobileNo());
        preferenceUtils.putString("user-support-mail-id", licenseConfigResponse.getSupportMail());
        preferenceUtils.putString("user-group-encrypt-key", licenseConfigResponse.getGroupEncryptKey());
        preferenceUtils.putString("public-key", licenseConfigResponse.getPublicKey());
        preferenceUtils.putString("key-source-name", sourceName);
        int licenseType = licenseConfigResponse.getLicenseType();
        ((LicenseManager) LicenseManager.LicenseManagerHolder.getInstance(context))
                .configure("ps_auth_token", "preferences");
        return ((LicenseManager) LicenseManager.LicenseManagerHolder.getInstance(context))
                .setupLicense(LicenseType.Companion.fromType(licenseType), licenseConfigResponse.getGroupEncryptKey());

    }

    /**
     * Nothing happens when the config has no license section or when setup succeeds; a
     * SetupError's message is logged and appended to the localized error text in the toast.
     */
    public void showLicenseError(Context context, LegoConfigResponse katalystConfigResponse) {
        if (katalystConfigResponse.getLicenseConfig() != null) {
            SetupResult<Boolean> setupResult = setupLicense(context,
                    katalystConfigResponse.getLicenseConfig(), katalystConfigResponse.getSourceName());
            if (setupResult instanceof SetupResult.SetupSuccess) {

            } else if (setupResult instanceof SetupResult.SetupError) {
                Exception exception = ((SetupResult.SetupError) setupResult).getException();
                Log.e("License: ", "onLicenseError: " + exception.getMessage());
                Toast.makeText(context, context.getString(R.string.csh_mkp_onlicense_error) + ": " + exception.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
