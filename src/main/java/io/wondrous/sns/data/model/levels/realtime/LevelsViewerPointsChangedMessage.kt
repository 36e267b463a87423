/*
 * Carries a viewer's points total before and after a change as a realtime levels message; unlike
 * the level-changed message, the previous value here is required.
 */
package io.wondrous.sns.data.model.levels.realtime

import io.wondrous.sns.data.model.MessageReferenceType
import io.wondrous.sns.data.realtime.MessageType
import io.wondrous.sns.data.realtime.UnsupportedFeatureAction

data class LevelsViewerPointsChangedMessage(
    val newPoints: Long,
    val previousPoints: Long,
    override val incompatibleAction: UnsupportedFeatureAction = UnsupportedFeatureAction.IGNORE,
    val reference: MessageReferenceType = MessageReferenceType.UNKNOWN
) : LevelsRealtimeMessage {
    override val type: MessageType = MessageType.LEVELS_VIEWER_XP_CHANGED
}
