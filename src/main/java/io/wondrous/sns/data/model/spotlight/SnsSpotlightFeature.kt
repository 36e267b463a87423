package io.wondrous.sns.data.model.spotlight

import io.wondrous.sns.data.model.metadata.SnsBroadcastFeature
import io.wondrous.sns.data.realtime.UnsupportedFeatureAction

/**
 * Spotlight feature of a broadcast.
 *
 * @param rank The broadcaster's spotlight rank.
 */
class SnsSpotlightFeature(
    val rank: Int,
    override val type: String,
    override val unsupportedAction: UnsupportedFeatureAction
) : SnsBroadcastFeature
