/*
 * Exposes a goal as a broadcast feature; unlike GoalUpdateMessage, type and unsupported action
 * come from the caller.
 */
package io.wondrous.sns.data.model.goals

import io.wondrous.sns.data.model.metadata.SnsBroadcastFeature
import io.wondrous.sns.data.realtime.UnsupportedFeatureAction

data class SnsGoalsFeature(
    val goal: Goal,
    override val type: String,
    override val unsupportedAction: UnsupportedFeatureAction
) : SnsBroadcastFeature
