package com.solralio.partnersapp.app.api.response;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

/**
 * A way a dealer payment can be made (cash, cheque, ...); a null id marks the "select" entry the
 * screen puts first.
 */
public class PaymentModeResponse extends KtBaseApiResponse {

    /**
     * Integer rather than int, so the "select" entry can hold null instead of a zero id.
     */
    @SerializedName("i")
    private Integer id;

    @SerializedName("n")
    private String name;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean isValid(String fieldName, boolean isPublic) {
        // The "select" entry, with its null id, always fails this check. A real mode needs an id
        // and a non-blank name.
        return id != null && !StringUtilsKt.isBlank(name);
    }

    @Override
    public String toString() {
        return name;
    }
}
