package io.wondrous.sns.data.config

/**
 * One tab of the followers/favorites lists.
 */
data class FeedTab(val type: FeedType)
