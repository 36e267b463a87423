package io.wondrous.sns.data.config

/**
 * The followers/favorites lists: their tabs in order, and which actions and the search that the
 * rows and the screen offer.
 */
data class FeedTabsConfig(
    val tabs: List<FeedTab>,
    val showDiscovery: Boolean,
    val showFollow: Boolean,
    val showFavorite: Boolean,
    val showSearch: Boolean
)
