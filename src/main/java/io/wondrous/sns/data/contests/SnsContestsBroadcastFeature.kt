/*
 * Carries a list of user contest entries as a broadcast feature, along with the type string and
 * unsupported-feature action that SnsBroadcastFeature requires.
 */
package io.wondrous.sns.data.contests

import io.wondrous.sns.data.model.metadata.SnsBroadcastFeature
import io.wondrous.sns.data.realtime.UnsupportedFeatureAction

class SnsContestsBroadcastFeature(
    val contests: List<SnsUserContest>,
    override val type: String,
    override val unsupportedAction: UnsupportedFeatureAction
) : SnsBroadcastFeature
