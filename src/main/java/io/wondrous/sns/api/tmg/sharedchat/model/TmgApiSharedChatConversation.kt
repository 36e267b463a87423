/*
 * Gson model of one conversation in a chat list, with its last message, read markers and
 * participant profiles.
 */
package io.wondrous.sns.api.tmg.sharedchat.model

import com.google.gson.annotations.SerializedName
import io.wondrous.sns.api.tmg.profile.model.TmgProfile

data class TmgApiSharedChatConversation(
    @SerializedName("conversationId") val conversationId: String,
    @SerializedName("conversationName") val conversationName: String?,
    @SerializedName("lastReadMessageId") val lastReadMessageId: String?,
    @SerializedName("lastReplyId") val lastReplyId: String?,
    @SerializedName("lastMessage") val lastMessage: TmgSharedChatMessage,
    @SerializedName("lastMessageTimestamp") val lastMessageTSInSeconds: Long,
    @SerializedName("matched") val matched: Long,
    @SerializedName("participants") val participants: List<TmgProfile>,
    @SerializedName("messageCount") val messageCount: Int?
) {
    /**
     * Creating this object with an empty participants list throws IllegalArgumentException, so
     * every instance built through the constructor has at least one participant.
     */
    init {
        require(participants.isNotEmpty())
    }
}
