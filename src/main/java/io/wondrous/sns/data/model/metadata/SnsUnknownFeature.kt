/*
 * A feature holding only a type and unsupported action, keeping the default per-network lookup.
 */
package io.wondrous.sns.data.model.metadata

import io.wondrous.sns.data.realtime.UnsupportedFeatureAction

data class SnsUnknownFeature(
    override val type: String,
    override val unsupportedAction: UnsupportedFeatureAction
): SnsBroadcastFeature
