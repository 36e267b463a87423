/*
 * SnsChatMessage for a streamer SP boost activation. Identity, name and chat come from the wrapped
 * participant, and the type is the fixed TYPE constant. Text is empty, and classification, source
 * group, sender and destination are null. Boost duration, boost name, streamer name and the
 * purchase flag are private and used only in equals, hashCode and toString. As a result, two
 * messages with identical getter results can still be unequal.
 */
package io.wondrous.sns.streamerboost

import io.wondrous.sns.data.model.SnsChat
import io.wondrous.sns.data.model.SnsChatMessage
import io.wondrous.sns.data.model.SnsChatParticipant

import java.util.Date

class SnsStreamerSpBoostActivatedChatMessage(
    private val chatParticipant: SnsChatParticipant,
    private val createdAt: Date,
    private val boostDuration: Long,
    private val boostName: String,
    private val streamerName: String,
    private val isPurchasedByViewer: Boolean
) : SnsChatMessage {

    companion object {
        /**
         * The value getType returns, so callers can recognise this message kind by its type
         * string.
         */
        const val TYPE = "streamer-sp-boost-activated"
    }

    /**
     * The boost details are not exposed as text; they stay in private fields.
     */
    override fun getText(): String = ""

    override fun getType(): String = TYPE

    override fun getClassification(): String? = null

    /**
     * Name and chat are read from the participant on every call rather than stored here.
     */
    override fun getName(): String = chatParticipant.chatName

    override fun getParticipant(): SnsChatParticipant = chatParticipant

    override fun getCreatedAt(): Date = createdAt

    override fun getSourceGroupName(): String? = null

    override fun getSenderNetworkUserId(): String? = null

    override fun getDestinationUserId(): String? = null

    override fun getChat(): SnsChat = chatParticipant.chat

    /**
     * Compares all six constructor values. createdAt uses Date equality, so two messages one
     * millisecond apart are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SnsStreamerSpBoostActivatedChatMessage) return false

        if (chatParticipant != other.chatParticipant) return false
        if (createdAt != other.createdAt) return false
        if (boostDuration != other.boostDuration) return false
        if (boostName != other.boostName) return false
        if (streamerName != other.streamerName) return false
        if (isPurchasedByViewer != other.isPurchasedByViewer) return false

        return true
    }

    /**
     * Folds the same six values equals compares, each step multiplying by 31, so equal messages
     * always produce the same hash.
     */
    override fun hashCode(): Int {
        var result = chatParticipant.hashCode()
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + boostDuration.hashCode()
        result = 31 * result + boostName.hashCode()
        result = 31 * result + streamerName.hashCode()
        result = 31 * result + isPurchasedByViewer.hashCode()
        return result
    }

    override fun toString(): String {
        return "SnsStreamerSpBoostActivatedChatMessage(" +
                "chatParticipant=$chatParticipant, " +
                "createdAt=$createdAt, " +
                "boostDuration=$boostDuration, " +
                "boostName=$boostName, " +
                "streamerName=$streamerName, " +
                "isPurchasedByViewer=$isPurchasedByViewer" +
                ")"
    }
}
