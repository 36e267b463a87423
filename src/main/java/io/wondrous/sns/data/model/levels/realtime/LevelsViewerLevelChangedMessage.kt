/*
 * Models a realtime levels event that reports a viewer's new level and, optionally, the level
 * before it, so unlocksLevel can tell which levels were crossed.
 */
package io.wondrous.sns.data.model.levels.realtime

import io.wondrous.sns.data.model.MessageReferenceType
import io.wondrous.sns.data.model.levels.Level
import io.wondrous.sns.data.realtime.MessageType
import io.wondrous.sns.data.realtime.UnsupportedFeatureAction

data class LevelsViewerLevelChangedMessage(
    val newLevel: Level,
    val previousLevel: Level? = null,
    override val incompatibleAction: UnsupportedFeatureAction = UnsupportedFeatureAction.IGNORE,
    val reference: MessageReferenceType = MessageReferenceType.UNKNOWN
) : LevelsRealtimeMessage {
    override val type: MessageType = MessageType.LEVELS_VIEWER_LEVEL_CHANGED
}
