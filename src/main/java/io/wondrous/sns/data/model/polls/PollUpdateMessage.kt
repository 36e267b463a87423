/*
 * Wraps a poll, with an optional user id and diamond total, as a realtime message whose type the
 * caller supplies.
 */
package io.wondrous.sns.data.model.polls

import io.wondrous.sns.data.realtime.MessageType
import io.wondrous.sns.data.realtime.RealtimeMessage
import io.wondrous.sns.data.realtime.UnsupportedFeatureAction

data class PollUpdateMessage(
        override val type: MessageType,
        val poll: Poll,
        val userId: String? = null,
        val totalDiamonds: Int? = null
) : RealtimeMessage {
    /**
     * Constant for every instance, whatever the message type.
     */
    override val application: String = "polls"
    /**
     * Every poll update gives the same unsupported-feature action.
     */
    override val incompatibleAction: UnsupportedFeatureAction = UnsupportedFeatureAction.INCOMPATIBLE_STATE_SCREEN
}
