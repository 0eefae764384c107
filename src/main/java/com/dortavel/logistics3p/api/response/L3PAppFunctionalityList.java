/*
 * Reads a list of enabled feature keys and answers whether all features are on, or whether
 * document verification is on.
 */
package com.dortavel.logistics3p.api.response;

import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class L3PAppFunctionalityList extends KtBaseApiResponse {

    private static final String ALL = "app_all_function";

    public static final String DOC_VERIFICATION = "app_in_progress_doc_verification";
    @SerializedName("dt")
    private List<String> list;

    /**
     * Valid only when the dt list is present; the query methods below read list directly, so they
     * rely on this being true.
     */
    @Override
    public boolean isValid(String debugTag, boolean log) {
        return list != null;
    }

    public boolean isAllEnable() {
        return list.contains(ALL);
    }

    /**
     * True if the all-features key is present, even when the document verification key is not.
     */
    public boolean showDocumentVerificatio() {
        return isAllEnable() || list.contains(DOC_VERIFICATION);
    }

}
