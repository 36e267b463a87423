/*
 * Bundles a next-guest broadcast's game data, optional contestant data and queue count into a
 * feature, along with the type and unsupported action that SnsBroadcastFeature declares.
 */
package io.wondrous.sns.data.model.nextguest

import io.wondrous.sns.data.model.metadata.SnsBroadcastFeature
import io.wondrous.sns.data.realtime.UnsupportedFeatureAction

data class SnsNextGuestFeature(
        val gameData: NextGuestGameData,
        val contestantData: NextGuestContestantData?,
        val queueCount: Int,
        override val type: String,
        override val unsupportedAction: UnsupportedFeatureAction
) : SnsBroadcastFeature
