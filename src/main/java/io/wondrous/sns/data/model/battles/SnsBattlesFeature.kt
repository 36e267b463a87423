/*
 * Lets a battle travel as a broadcast feature, carrying its type and the action for unsupported
 * clients.
 */
package io.wondrous.sns.data.model.battles

import io.wondrous.sns.data.model.metadata.SnsBroadcastFeature
import io.wondrous.sns.data.realtime.UnsupportedFeatureAction

data class SnsBattlesFeature(
        val battle: SnsBattle,
        override val type: String,
        override val unsupportedAction: UnsupportedFeatureAction
) : SnsBroadcastFeature
