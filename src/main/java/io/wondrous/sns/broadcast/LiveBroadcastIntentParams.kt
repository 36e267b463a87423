package io.wondrous.sns.broadcast

import io.wondrous.sns.data.model.SnsVideo
import io.wondrous.sns.data.model.feed.SnsSearchFilters

/**
 * Bundles a broadcast list with a start position defaulting to 0, a source string, and optional
 * score and search filters.
 */
data class LiveBroadcastIntentParams(
    val broadcasts: List<SnsVideo>,
    val position: Int = 0,
    val source: String,
    val score: String? = null,
    val filters: SnsSearchFilters? = null
)
