/*
 * A broadcast feature carrying next-date game data, optional contestant data and a queue count,
 * plus the feature type and the unsupported-feature action.
 */
package io.wondrous.sns.data.model.nextdate

import io.wondrous.sns.data.model.metadata.SnsBroadcastFeature
import io.wondrous.sns.data.realtime.UnsupportedFeatureAction

data class SnsNextDateFeature(
        val gameData: SnsNextDateGameData,
        val contestantData: SnsNextDateContestantData?,
        val queueCount: Int,
        override val type: String,
        override val unsupportedAction: UnsupportedFeatureAction
) : SnsBroadcastFeature
