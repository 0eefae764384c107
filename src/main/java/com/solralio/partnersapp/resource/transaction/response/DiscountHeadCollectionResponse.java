/*
 * Typed collection response whose items are DiscountHeadResponse entries.
 */
package com.solralio.partnersapp.resource.transaction.response;

import com.solralio.partnersapp.app.api.kotlin.response.KtBaseCollectionResponse;

public class DiscountHeadCollectionResponse extends KtBaseCollectionResponse<DiscountHeadResponse> {
}
