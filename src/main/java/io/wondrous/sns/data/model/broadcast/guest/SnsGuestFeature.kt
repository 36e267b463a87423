/*
 * Binds a broadcast feature's type string and unsupported-feature action to the guest settings it
 * carries.
 */
package io.wondrous.sns.data.model.broadcast.guest

import io.wondrous.sns.data.model.metadata.SnsBroadcastFeature
import io.wondrous.sns.data.realtime.UnsupportedFeatureAction

data class SnsGuestFeature(
    override val type: String,
    override val unsupportedAction: UnsupportedFeatureAction,
    val settings: GuestSettings
) : SnsBroadcastFeature
