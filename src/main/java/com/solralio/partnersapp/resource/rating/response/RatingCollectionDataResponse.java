/*
 * Lead-free typed page of rating records, reusing the shared collection response shape.
 */
package com.solralio.partnersapp.resource.rating.response;

import com.solralio.partnersapp.app.api.kotlin.response.KtBaseCollectionResponse;

public class RatingCollectionDataResponse extends KtBaseCollectionResponse<RatingResponse> {
}
