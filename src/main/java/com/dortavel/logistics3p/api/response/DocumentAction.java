/*
 * Maps document action strings to constants, with a fallback for empty values and another for
 * unknown values.
 */
package com.dortavel.logistics3p.api.response;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

@Keep
public enum DocumentAction {
    PDF("PDF"),
    PHOTO("PHOTO"),
    SIGNATURE("SIGNATURE"),
    NA("NA");

    private String actionType;

    DocumentAction(String type) {
        this.actionType = type;
    }

    public String getActionType() {
        return actionType;
    }

    /**
     * Empty or null input gives PHOTO; otherwise the first constant whose string matches ignoring
     * case is returned, so "pdf" gives PDF, and anything unmatched, such as "video", gives NA.
     */
    public static DocumentAction findByValue(String value) {

        if (TextUtils.isEmpty(value)) {
            return PHOTO;
        }

        for (DocumentAction action : values()) {
            if (action.getActionType().equalsIgnoreCase(value)) {
                return action;
            }
        }

        return NA;
    }

    @NonNull
    @Override
    public String toString() {
        return actionType;
    }
}
