/*
 * Describes the toolbar as start actions, feed tabs and end actions, each list empty unless given.
 */
package io.wondrous.sns.feed2.model

import io.wondrous.sns.data.model.feed.LiveFeedAction
import io.wondrous.sns.data.model.feed.LiveFeedTab

data class LiveFeedToolbarPlacement(
    val startActions: List<LiveFeedAction> = emptyList(),
    val liveFeedTabs: List<LiveFeedTab> = emptyList(),
    val endActions: List<LiveFeedAction> = emptyList()
)
