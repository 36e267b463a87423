/*
 * Holds contest switches and timings; every flag defaults to false, so a config built with no
 * arguments turns all contest placements and popups off.
 */
package io.wondrous.sns.data.config

data class ContestsConfig(
    val enabled: Boolean = false,
    val streamerPlacementEnabled: Boolean = false,
    val viewerPlacementEnabled: Boolean = false,
    val battlesPlacementEnabled: Boolean = false,
    val viewerContestsPlacementEnabled: Boolean = false,
    val viewerContestsBattlesPlacementEnabled: Boolean = false,
    val streamShowNextTimeMs: Long = 8000L,
    val diamondsToNextPlaceEnabled: Boolean = false,
    val diamondsToNextPlaceTimeMs: Long = 20000L,
    val resultsPopupInStreamEnabled: Boolean = false,
    val contestsCacheTtl: Long = 0L
)
