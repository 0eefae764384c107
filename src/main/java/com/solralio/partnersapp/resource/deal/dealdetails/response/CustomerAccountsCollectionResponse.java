package com.solralio.partnersapp.resource.deal.dealdetails.response;

import com.solralio.partnersapp.app.api.kotlin.response.KtBaseCollectionResponse;

/**
 * A collection of customer account choices that relies on the collection base class for checks but
 * refuses an empty collection.
 */
public class CustomerAccountsCollectionResponse extends KtBaseCollectionResponse<CustomerAccountResponse> {


    @Override
    public boolean allowEmptyCollection() {
        // Returning false makes the base class reject a reply that has no accounts.
        return false;
    }
}
