/*
 * Reports a change in a streamer's points, with the earlier value optional and the message type
 * fixed to the points-changed type.
 */
package io.wondrous.sns.data.model.levels.realtime

import io.wondrous.sns.data.model.MessageReferenceType
import io.wondrous.sns.data.realtime.MessageType
import io.wondrous.sns.data.realtime.UnsupportedFeatureAction

data class LevelsStreamerPointsChangedMessage(
        val newPoints: Long,
        val previousPoints: Long? = null,
        override val incompatibleAction: UnsupportedFeatureAction = UnsupportedFeatureAction.IGNORE,
        val reference: MessageReferenceType = MessageReferenceType.UNKNOWN
) : LevelsRealtimeMessage {
    /**
     * No check links newPoints to previousPoints, so equal or lower values are accepted.
     */
    override val type: MessageType = MessageType.LEVELS_STREAMER_SP_CHANGED
}
