/*
 * Shared chat update for an inbox conversation. The JSON "chat" object maps to message and "inbox"
 * to sharedChatData, alongside conversationId.
 */
package io.wondrous.sns.data.messages

import com.google.gson.annotations.SerializedName
import io.wondrous.sns.api.tmg.sharedchat.model.TmgSharedChatMessage
import io.wondrous.sns.data.inbox.realtime.TmgSharedChatRealtimeData
import io.wondrous.sns.data.realtime.MessageType
import io.wondrous.sns.data.realtime.UnsupportedFeatureAction

data class TmgRealtimeSharedChatMessage(
    @SerializedName("conversationId")
    val conversationId: String,
    @SerializedName("chat")
    val message: TmgSharedChatMessage,
    @SerializedName("inbox")
    val sharedChatData: TmgSharedChatRealtimeData
) : TmgGenericRealTimeMessage {
    /**
     * Fixed for every instance rather than read from JSON: each one reports inbox,
     * SHARED_CHAT_UPDATE and IGNORE.
     */
    override val application: String = "inbox"
    override val type: MessageType = MessageType.SHARED_CHAT_UPDATE
    override val incompatibleAction: UnsupportedFeatureAction = UnsupportedFeatureAction.IGNORE
}
