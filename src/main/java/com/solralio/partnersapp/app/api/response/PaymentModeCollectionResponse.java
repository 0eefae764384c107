/*
 * Extends the collection response of PaymentModeResponse items with a list of AccountType entries,
 * so that validation needs both the inherited check and every account type to pass.
 */
package com.solralio.partnersapp.app.api.response;

import com.google.gson.annotations.SerializedName;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseCollectionResponse;

import java.util.List;

public class PaymentModeCollectionResponse extends KtBaseCollectionResponse<PaymentModeResponse> {

    @SerializedName("at")
    private List<AccountType> accountTypes;

    /**
     * Returns false for a null or empty list and stops at the first entry whose isValid fails;
     * each entry gets an empty tag and false.
     */
    private boolean validAccountType() {
        if (this.accountTypes == null || this.accountTypes.isEmpty()) {
            return false;
        }
        for (AccountType accountType : this.accountTypes) {
            if (!accountType.isValid("", false)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean allowEmptyCollection() {
        return true;
    }

    @Override
    public boolean isValid(String request, boolean isPublic) {
        // Short-circuits, so account types are examined only once the inherited check passes.
        return super.isValid(request, isPublic) && validAccountType();
    }

    public List<AccountType> getAccountTypes() {
        return accountTypes;
    }

    public void setAccountTypes(List<AccountType> accountTypes) {
        this.accountTypes = accountTypes;
    }
}
