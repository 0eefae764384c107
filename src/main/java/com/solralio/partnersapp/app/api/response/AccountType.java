/*
 * Gson reads one account from the "i" and "n" keys. isValid accepts it only with a positive id and
 * a name that is neither null nor white space. toString returns the name unchanged.
 */
package com.solralio.partnersapp.app.api.response;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse;

/**
 * An account a dealer payment is booked to; toString gives the name for spinners.
 */
public class AccountType extends KtBaseApiResponse {

    @SerializedName("i")
    private int id;

    @SerializedName("n")
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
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
        // An id of 0 fails here, which is the int default Gson leaves when "i" is absent. A name
        // of only spaces also fails, since isBlank trims.
        return id > 0 && !StringUtilsKt.isBlank(name);
    }

    @Override
    public String toString() {
        return name;
    }
}
