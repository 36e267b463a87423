/*
 * Reports that a streamer reached a new level, optionally with the level before it. The message
 * type is fixed, and construction checks that the level only goes up.
 */
package io.wondrous.sns.data.model.levels.realtime

import io.wondrous.sns.data.model.MessageReferenceType
import io.wondrous.sns.data.model.levels.Level
import io.wondrous.sns.data.realtime.MessageType
import io.wondrous.sns.data.realtime.UnsupportedFeatureAction

data class LevelsStreamerLevelChangedMessage(
        val newLevel: Level,
        val previousLevel: Level? = null,
        override val incompatibleAction: UnsupportedFeatureAction = UnsupportedFeatureAction.IGNORE,
        val reference: MessageReferenceType = MessageReferenceType.UNKNOWN
) : LevelsRealtimeMessage {
    init {
        // Throws IllegalStateException when a previous level is given and the new level is not
        // greater by Level's comparison. A null previous level always passes.
        check(previousLevel == null || newLevel > previousLevel)
    }
    override val type: MessageType = MessageType.LEVELS_STREAMER_LEVEL_CHANGED
}
