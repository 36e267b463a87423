/*
 * Base type for shared-chat messages: equals matches id, sender, conversation and timestamp by
 * millisecond value, and each subclass's equals adds its own content field on top.
 */
package io.wondrous.sns.data.model.sharedchat

import io.wondrous.sns.data.model.userids.TmgUserId
import java.util.Date

sealed class SharedChatMessage {
    abstract val id: String
    @TmgUserId
    abstract val senderId: String
    abstract val conversationId: String
    abstract val timestamp: Date

    override fun equals(other: Any?): Boolean {
        if (other is SharedChatMessage) {
            return id == other.id &&
                    senderId == other.senderId &&
                    conversationId == other.conversationId &&
                    timestamp.time == other.timestamp.time
        }
        // Null and non-message values are never equal.
        return false
    }

    /**
     * Every subclass's equals requires the same id, so equal messages hash alike.
     */
    override fun hashCode() = id.hashCode()
}
