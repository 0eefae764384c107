/*
 * Gson holder for one virtual account: its number under "van" and its key under "vak", with no
 * validation of its own.
 */
package com.solralio.partnersapp.resource.payment.response;

import com.google.gson.annotations.SerializedName;

public class VirtualAccount {

    @SerializedName("van")
    private String accountNumber;
    @SerializedName("vak")
    private String accountKey;

    public String getAccountKey() {
        return accountKey;
    }

    public String getAccountNumber() {
        return accountNumber;
    }
}
