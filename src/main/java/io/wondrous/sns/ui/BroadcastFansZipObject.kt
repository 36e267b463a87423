/*
 * Carries a page of viewers, the modbot-viewer and location-display flags, and an optional
 * subscriber badge URL as one value, compared field by field.
 */
package io.wondrous.sns.ui

import io.wondrous.sns.data.model.SnsVideoViewerPaginatedCollection
import sns.live.subs.data.SubscriberBadgeUrl

data class BroadcastFansZipObject(
        val viewersCollection: SnsVideoViewerPaginatedCollection,
        val isModbotViewerEnabled: Boolean,
        val isLocationDisplayEnabled: Boolean,
        val subscriberBadgeUrl: SubscriberBadgeUrl?
)
