/*
 * Describes a broadcast video feature whose unsupported action can be overridden per network.
 */
package io.wondrous.sns.data.model.videofeatures

import io.wondrous.sns.data.model.metadata.SnsBroadcastFeature
import io.wondrous.sns.data.realtime.UnsupportedFeatureAction

data class SnsVideoFeature(
        override val type: String,
        override val unsupportedAction: UnsupportedFeatureAction,
        val incompatibleActionByNetwork: Map<String, UnsupportedFeatureAction>
) : SnsBroadcastFeature {

    /**
     * Returns the override mapped to this exact network key; for a network absent from the map, it
     * delegates to SnsBroadcastFeature's default implementation.
     */
    override fun unsupportedActionByNetwork(network: String): UnsupportedFeatureAction
            = incompatibleActionByNetwork.getOrElse(network) {
        super.unsupportedActionByNetwork(network)
    }
}
