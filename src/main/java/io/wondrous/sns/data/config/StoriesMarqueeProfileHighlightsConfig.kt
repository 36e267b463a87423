package io.wondrous.sns.data.config

/**
 * sortOrder is kept as a raw string, and nothing here checks its value.
 */
data class StoriesMarqueeProfileHighlightsConfig(
    val sortOrder: String,
    /**
     * Maximum items allowed in the highlights collection
     */
    val maxItemCount: Int
)
