/*
 * Paged collection response whose items are PerformanceResponse summaries.
 */
package com.solralio.partnersapp.resource.performance.api.response;

import com.solralio.partnersapp.app.api.kotlin.response.KtBaseCollectionResponse;

public class PerformanceCollectionResponse extends KtBaseCollectionResponse<PerformanceResponse> {

}
