package com.solralio.partnersapp.resource.notifications.response;

import com.solralio.partnersapp.app.api.kotlin.response.KtBaseCollectionResponse;

/**
 * One page of notifications; all behaviour comes from the base class.
 */
public class NotificationCollectionDataResponse extends KtBaseCollectionResponse<NotificationResponse> {
}
