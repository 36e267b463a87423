/*
 * Carries one shared-chat update as a realtime message, pairing a conversation id and name with
 * the new message, its sender's profile and a request flag. Application, type and
 * unsupported-feature action are fixed body properties, so the hand-written equals and hashCode
 * cover only the five constructor fields.
 */
package io.wondrous.sns.data.model.sharedchat

import io.wondrous.sns.data.model.Profile
import io.wondrous.sns.data.realtime.MessageType
import io.wondrous.sns.data.realtime.RealtimeMessage
import io.wondrous.sns.data.realtime.UnsupportedFeatureAction

data class SharedChatRealtimeMessage(
    val conversationId: String,
    val conversationName: String?,
    val message: SharedChatMessage,
    val senderProfile: Profile,
    val isRequest: Boolean
) : RealtimeMessage {
    override val application: String = "inbox"
    override val type: MessageType = MessageType.SHARED_CHAT_UPDATE
    override val incompatibleAction: UnsupportedFeatureAction = UnsupportedFeatureAction.IGNORE

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SharedChatRealtimeMessage) return false

        if (this.conversationId != other.conversationId) return false
        if (this.conversationName != other.conversationName) return false
        // Uses SharedChatMessage.equals, so messages match by content, not by identity.
        if (this.message != other.message) return false
        if (this.senderProfile != other.senderProfile) return false
        if (this.isRequest != other.isRequest) return false

        return true
    }

    override fun hashCode(): Int {
        var result = conversationId.hashCode()
        result = 31 * result + (conversationName?.hashCode() ?: 0)
        // A message's hash depends only on its id, which equal messages always share.
        result = 31 * result + message.hashCode()
        result = 31 * result + senderProfile.hashCode()
        result = 31 * result + isRequest.hashCode()
        return result
    }
}
