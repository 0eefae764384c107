/*
 * Paged collection response of detail rows, returned by getPerformanceDetail and consumed by
 * PerformanceDetailFragment.loadPage.
 */
package com.solralio.partnersapp.resource.performance.api.response;

import com.solralio.partnersapp.app.api.kotlin.response.KtBaseCollectionResponse;

public class PerformanceDetailResponse extends KtBaseCollectionResponse<PerformanceDetailItemResponse> {

}
