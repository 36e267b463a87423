/*
 * Holds a broadcast feature's type and unsupported action, and keeps SnsBroadcastFeature's default
 * per-network lookup since it overrides nothing.
 */
package io.wondrous.sns.data.model.videofeatures

import io.wondrous.sns.data.model.metadata.SnsBroadcastFeature
import io.wondrous.sns.data.realtime.UnsupportedFeatureAction

class SnsHdStreamVideoFeature(
        override val type: String,
        override val unsupportedAction: UnsupportedFeatureAction
) : SnsBroadcastFeature
