/*
 * Wraps a goal in a realtime message whose application is always goals, with only the message type
 * chosen by the caller.
 */
package io.wondrous.sns.data.model.goals

import io.wondrous.sns.data.realtime.MessageType
import io.wondrous.sns.data.realtime.RealtimeMessage
import io.wondrous.sns.data.realtime.UnsupportedFeatureAction

data class GoalUpdateMessage(
    override val type: MessageType,
    val goal: Goal
) : RealtimeMessage {

    override val application: String
        get() = "goals"

    /**
     * Fixed for every instance; neither the type nor the goal affects it.
     */
    override val incompatibleAction: UnsupportedFeatureAction
        get() = UnsupportedFeatureAction.INCOMPATIBLE_STATE_SCREEN
}
