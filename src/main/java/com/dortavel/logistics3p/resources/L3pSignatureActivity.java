package com.dortavel.logistics3p.resources;

import android.content.Intent;

import com.dortavel.logistics3p.api.base.Logistics3P;
import com.dortavel.logistics3p.resources.fragment.L3PSignatureFragment;

/**
 * The customer's signature as a document of the order: the signature pad (with the terms it is
 * given under), uploaded like the other documents. Started for a result with the SDK's Config
 * ("key_config"); answers RESULT_OK with the image token ("imageToken").
 */
public class L3pSignatureActivity extends L3pActivity {

    /**
     * The Config the caller passes under "key_config"; null when the intent has no such extra.
     */
    @Override
    protected Logistics3P.Config readConfig(Intent intent) {
        return intent.getParcelableExtra("key_config");
    }

    @Override
    protected void showFirstScreen() {
        showScreen(new L3PSignatureFragment(), false);
    }

    @Override
    public void onBackPressed() {
        // Back first pops any screen pushed over the signature pad, and finishes the activity only
        // when none is left.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }
}
