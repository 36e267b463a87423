/*
 * Models a broadcast feature by its type; unless overridden, every network gets the same
 * unsupported action.
 */
package io.wondrous.sns.data.model.metadata

import io.wondrous.sns.data.realtime.UnsupportedFeatureAction

interface SnsBroadcastFeature {
    val type: String
    val unsupportedAction: UnsupportedFeatureAction

    fun unsupportedActionByNetwork(network: String): UnsupportedFeatureAction = unsupportedAction
}
