/*
 * Sealed base for discover rows that group feed items under one card type and source. Only
 * cardType, source and videoItems are kept as properties.
 */
package io.wondrous.sns.feed2.model

import io.wondrous.sns.data.model.discover.DiscoverCardType
import io.wondrous.sns.data.model.discover.DiscoverViewAllVisibility

sealed class DiscoverFeedDecorationItem(
    open val cardType: DiscoverCardType,
    fullscreenCardType: DiscoverCardType,
    title: String,
    showTitle: Boolean,
    open val source: String,
    viewAllVisibility: DiscoverViewAllVisibility,
    open val videoItems: List<DiscoverFeedItem>
) : LiveFeedItem()
