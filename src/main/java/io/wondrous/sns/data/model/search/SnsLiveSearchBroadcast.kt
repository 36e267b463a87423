/*
 * Holds one broadcast's search-result data: tags must be present, while viewer count, game mode,
 * distance, badges and description may be null.
 */
package io.wondrous.sns.data.model.search

import io.wondrous.sns.data.model.SnsBadge
import io.wondrous.sns.data.model.SnsGameMode

data class SnsLiveSearchBroadcast(
    val broadcastId: String,
    val totalViewer: Int?,
    val gameMode: SnsGameMode?,
    val distanceInKm: Float?,
    val badges: List<SnsBadge>?,
    val tags: List<String>,
    val description: String?
) {
}
