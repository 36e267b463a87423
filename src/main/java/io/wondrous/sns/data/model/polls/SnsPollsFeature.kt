/*
 * Wraps a poll as a broadcast feature with a type string and an unsupported-feature action.
 */
package io.wondrous.sns.data.model.polls

import io.wondrous.sns.data.model.metadata.SnsBroadcastFeature
import io.wondrous.sns.data.realtime.UnsupportedFeatureAction

data class SnsPollsFeature(
    val poll: Poll,
    override val type: String,
    override val unsupportedAction: UnsupportedFeatureAction
) : SnsBroadcastFeature
