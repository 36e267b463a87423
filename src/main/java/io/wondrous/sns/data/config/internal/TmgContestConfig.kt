/*
 * Exposes contest settings by reading experiment descriptors from the companion object against the
 * injected ConfigContainer. Each getter evaluates its descriptor on every access, so this class
 * stores no values and each read reflects the container's current state. Boolean flags fall back
 * to BooleanVariant.OFF, and integer settings fall back to the defaults given with their keys.
 */
package io.wondrous.sns.data.config.internal

import io.wondrous.sns.data.config.ConfigContainer
import io.wondrous.sns.data.experiment.booleanExperimentOf
import io.wondrous.sns.data.experiment.integerExperimentOf
import io.wondrous.sns.data.experiment.stringExperimentOf
import io.wondrous.sns.data.experiment.variant.BooleanVariant

/**
 * With no container supplied, every getter reads from an EmptyConfigContainer.
 */
class TmgContestConfig(
    private val config: ConfigContainer = EmptyConfigContainer()
) {


    val enabled get() = ENABLED.isOn(config)

    val assetsBaseUrl get() = ASSET_BASE_URL.getValue(config)

    val streamerPlacementEnabled get() = STREAMER_PLACEMENT_ENABLED.isOn(config)

    val viewerPlacementEnabled get() = VIEWER_PLACEMENT_ENABLED.isOn(config)

    val battlesPlacementEnabled get() = BATTLES_PLACEMENT_ENABLED.isOn(config)

    /**
     * The integer is widened to Long, so the default 8000 is returned as 8000L.
     */
    val streamShowNextTimeMs get() = STREAM_SHOW_NEXT_TIME_MS.getValue(config).toLong()

    val diamondsToNextPlaceEnabled get() = DIAMONDS_TO_NEXT_PLACE_ENABLED.isOn(config)

    val diamondsToNextPlaceTimeMs get() = DIAMONDS_TO_NEXT_PLACE_TIME_MS.getValue(config).toLong()

    val resultsPopupInStreamEnabled get() = RESULTS_POPUP_IN_STREAM_ENABLED.isOn(config)

    /**
     * Reads the key "contests.leaderboardTTL" despite the property name, so a configured value of
     * 60000 yields 60000L and an unset one yields 120000L.
     */
    val contestsCacheTtl get() = CONTESTS_CACHE_PERIOD.getValue(config).toLong()

    val viewerContestsPlacementEnabled get() = VIEWER_CONTESTS_PLACEMENT_ENABLED.isOn(config)

    val viewerContestsBattlesPlacementEnabled get() = VIEWER_CONTESTS_BATTLES_PLACEMENT_ENABLED.isOn(config)

    companion object {
        private val ENABLED = booleanExperimentOf("contests.enabled", BooleanVariant.OFF)
        // Unlike the other descriptors, this one is built without a default argument.
        private val ASSET_BASE_URL = stringExperimentOf("contests.assetsBaseUrl")
        private val STREAMER_PLACEMENT_ENABLED = booleanExperimentOf("contests.streamerPlacementEnabled", BooleanVariant.OFF)
        private val VIEWER_PLACEMENT_ENABLED = booleanExperimentOf("contests.viewerPlacementEnabled", BooleanVariant.OFF)
        private val BATTLES_PLACEMENT_ENABLED = booleanExperimentOf("contests.battlesPlacementEnabled", BooleanVariant.OFF)
        private val STREAM_SHOW_NEXT_TIME_MS = integerExperimentOf("contests.streamShowNextTimeMs", 8000)
        private val DIAMONDS_TO_NEXT_PLACE_ENABLED = booleanExperimentOf("contests.diamondsToNextPlaceEnabled", BooleanVariant.OFF)
        private val DIAMONDS_TO_NEXT_PLACE_TIME_MS = integerExperimentOf("contests.diamondsToNextPlaceTimeMs", 20000)
        private val RESULTS_POPUP_IN_STREAM_ENABLED = booleanExperimentOf("contests.resultsPopupInStreamEnabled", BooleanVariant.OFF)
        // The constant name and its key differ; the key is what the container is looked up by.
        private val CONTESTS_CACHE_PERIOD = integerExperimentOf("contests.leaderboardTTL", 120000)
        private val VIEWER_CONTESTS_PLACEMENT_ENABLED = booleanExperimentOf("contests.viewerContestPlacementEnabled", BooleanVariant.OFF)
        private val VIEWER_CONTESTS_BATTLES_PLACEMENT_ENABLED = booleanExperimentOf("contests.viewerContestBattlesPlacementEnabled", BooleanVariant.OFF)
    }

}
