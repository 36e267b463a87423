/*
 * Conversation id, serialized as conversationId, as one kind of TmgReadConversation.
 */
package io.wondrous.sns.api.tmg.sharedchat.model

import com.google.gson.annotations.SerializedName

data class TmgConversationIdRead(
    @SerializedName("conversationId") override val id: String
) : TmgReadConversation()
