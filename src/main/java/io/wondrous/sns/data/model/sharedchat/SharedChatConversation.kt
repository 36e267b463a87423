/*
 * Models one shared-chat conversation as a user card grid item, taking the card's profile and
 * official flag from the first participant. Equality and hashing are hand-written over id, name,
 * last message id, participant set and inbox request data, and equals also checks the read flag.
 */
package io.wondrous.sns.data.model.sharedchat

import io.wondrous.sns.data.model.Profile
import io.wondrous.sns.data.model.sharedchat.inbox.InboxRequestData
import io.wondrous.sns.usercardgrid.data.UserCardGridItem
import java.util.Date

data class SharedChatConversation(
    val id: String,
    val name: String?,
    val participants: List<Profile>,
    val lastMessage: SharedChatMessage,
    val inboxRequestData: InboxRequestData = InboxRequestData(),
    val matched: Date = Date(0),
    val isRead: Boolean = false,
    val forDelete: Boolean = false
) : UserCardGridItem {

    /**
     * Evaluated at construction, so an empty participants list throws NoSuchElementException.
     */
    override val profile: Profile = participants.first()
    /**
     * The default Date(0) has time 0, so a conversation built without a matched date reads as
     * unmatched.
     */
    val isMatched = matched.time > 0
    val isOfficial = profile.isOfficial

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != SharedChatConversation::class.java) return false

        other as SharedChatConversation
        if (this.id != other.id) return false
        if (this.name != other.name) return false
        if (this.lastMessage.id != other.lastMessage.id) return false
        // Compared as sets, so participant order and repeated profiles do not affect equality.
        if (this.participants.toSet() != other.participants.toSet()) return false
        if (this.inboxRequestData != other.inboxRequestData) return false
        if (this.isRead != other.isRead) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + lastMessage.id.hashCode()
        result = 31 * result + participants.toSet().hashCode()
        result = 31 * result + inboxRequestData.hashCode()
        return result
    }
}
