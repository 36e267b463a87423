/*
 * Participant-facing chat message for an activated streamer SP boost. It shows the text passed in
 * and, unless the boost was purchased by the viewer, uses dedicated boost colours for the name and
 * message text. Equality, hashing and the string form are built from the two base-class arguments
 * plus the text and the purchase flag.
 */
package io.wondrous.sns.streamerboost

import io.wondrous.sns.ScmChatMessage
import io.wondrous.sns.data.model.ChatMessageOptions
import io.wondrous.sns.data.model.SnsChatMessage

import sns.core.R

class SnsSpBoostActivatedParticipantChatMessage(
    snsChatMessage: SnsChatMessage,
    chatMessageOptions: ChatMessageOptions,
    val messageText: String,
    val isPurchasedByViewer: Boolean
) : ScmChatMessage(snsChatMessage, chatMessageOptions) {

    /**
     * Replaces the base message with the text given at construction.
     */
    override fun getMessage() = messageText

    /**
     * Viewer-purchased messages keep the base colour resource; all others get the boost message
     * colour.
     */
    override fun getMessageTextColor() =
        if (isPurchasedByViewer) super.getMessageTextColor()
        else R.color.sns_streamer_sp_boost_activated_message_color

    override fun getNameTextColor() =
        if (isPurchasedByViewer) super.getNameTextColor()
        else R.color.sns_streamer_sp_boost_activated_name_color

    /**
     * Three colour resource ids: two boost background colours, then transparent. This list is left
     * out of equals, hashCode and toString.
     */
    val purchasedByViewGradientColors: ArrayList<Int> = arrayListOf(
        R.color.sns_streamer_sp_boost_activated_message_background_color_start,
        R.color.sns_streamer_sp_boost_activated_message_background_color_center,
        android.R.color.transparent
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SnsSpBoostActivatedParticipantChatMessage) return false

        if (snsChatMessage != other.snsChatMessage) return false
        if (chatMessageOptions != other.chatMessageOptions) return false
        if (messageText != other.messageText) return false
        if (isPurchasedByViewer != other.isPurchasedByViewer) return false

        return true
    }
    /**
     * Hashes the same four values equals compares, so messages that are equal also hash equally.
     */
    override fun hashCode(): Int {
        var result = snsChatMessage.hashCode()
        result = 31 * result + chatMessageOptions.hashCode()
        result = 31 * result + messageText.hashCode()
        result = 31 * result + isPurchasedByViewer.hashCode()
        return result
    }

    override fun toString(): String {
        return "SnsSpBoostActivatedParticipantChatMessage(" +
                "snsChatMessage=$snsChatMessage, " +
                "chatMessageOptions=$chatMessageOptions, " +
                "messageText=$messageText, " +
                "isPurchasedByViewer=$isPurchasedByViewer" +
                ")"
    }
}
