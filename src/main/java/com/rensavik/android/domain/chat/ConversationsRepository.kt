/*
 * Declares a per-member conversation store, keyed by memberId. It holds view and read timestamps,
 * details, pagination, inbox membership and member records. It also holds an ordered list of
 * ConversationItem entries that callers prepend to, append to, replace, search and edit. Messages
 * can be looked up and updated either by clientRef or by real id. Since ConversationItem is
 * sealed, a list can mix date separators, messages and two marker entries, and callers can branch
 * on it exhaustively.
 */
package com.rensavik.android.domain.chat

import com.rensavik.android.chat.ChatsInteractor
import com.rensavik.android.models.net.conversation.ConversationHead
import com.rensavik.android.models.net.conversation.ConversationList
import com.rensavik.android.models.net.conversation.ConversationMessages
import com.rensavik.android.models.net.conversation.Message
import org.threeten.bp.ZonedDateTime

interface ConversationsRepository {
    /**
     * Mutable and nullable, so readers must handle the case where no update time has been set.
     */
    var lastUpdatedAt: ZonedDateTime?

    fun evictCache()

    fun setLastViewedAt(memberId: Long, openedAt: ZonedDateTime): Boolean
    /**
     * Unlike getLastReadAtInConversation, this returns a non-null time, so callers get no null
     * case here.
     */
    fun getLastViewedAt(memberId: Long): ZonedDateTime

    fun setLastReadAtInConversation(memberId: Long, readAt: ZonedDateTime): List<Int>
    fun getLastReadAtInConversation(memberId: Long): ZonedDateTime?

    fun getConversationDetails(memberId: Long): ConversationMessages.ConversationDetails?
    fun storeConversationDetails(memberId: Long, details: ConversationMessages.ConversationDetails)

    /**
     * Non-null, unlike getConversationDetails, so a pagination value is returned even for a member
     * whose details are absent.
     */
    fun getConversationPagination(memberId: Long): ConversationMessages.Pagination

    fun updateConversationInbox(memberId: Long, inbox: ChatsInteractor.Companion.Inbox): Int

    fun getConversationsForInbox(inbox: ChatsInteractor.Companion.Inbox): List<ConversationHead>

    fun releaseConversation(memberId: Long): Int

    fun getConversationMember(memberId: Long): ConversationMessages.Member?
    fun storeConversationMember(member: ConversationMessages.Member, refreshed: Boolean)
    fun getConversationMembers(): List<ConversationMessages.Member>

    fun prependSendingConversationItem(memberId: Long, conversationItem: ConversationItem)
    /**
     * Nullable, so callers must treat null separately from a count of zero.
     */
    fun getConversationItemsCount(memberId: Long): Int?
    fun replaceAllConversationItems(memberId: Long, newConversationItems: List<ConversationItem>): Int
    fun appendConversationItems(memberId: Long, conversationItems: List<ConversationItem>): Int

    fun getConversationItems(memberId: Long): List<ConversationItem>
    /**
     * The direction is only a hint and may be null, so callers that pass null leave the search
     * order to the implementation.
     */
    fun findConversationItemPosition(
        memberId: Long,
        conversationItem: ConversationItem,
        directionHint: ConversationItem.SearchDirectionHint?
    ): Int

    fun removeConversationItem(memberId: Long, conversationItem: ConversationItem): Int
    /**
     * The default predicate accepts every message item, so a call without it asks for the newest
     * online item of any message kind. The result is typed as the broader ConversationItem.
     */
    fun getNewestOnlineConversationItem(
        memberId: Long,
        predicate: (ConversationItem.MessageItem) -> Boolean = { true }
    ): ConversationItem?

    fun doesMessageExist(memberId: Long, messageId: String, clientRef: String? = null): Boolean
    /**
     * The nullable Int result means callers must handle a null outcome as well as a number.
     */
    fun updateMessageWithClientRef(
        memberId: Long,
        clientRef: String,
        updatedMessage: Message<*>
    ): Int?

    fun updateMessageWithRealId(
        memberId: Long,
        realId: String,
        updatedMessage: Message<*>
    ): Int?

    fun prependOnlineConversationItem(memberId: Long, conversationItem: ConversationItem): Int

    val conversationList: ConversationList

    /**
     * Sealed, so a `when` over the item kinds in the conversation list can be exhaustive without
     * an else branch.
     */
    sealed class ConversationItem {
        class DateSeparatorItem(
            val date: ZonedDateTime
        ) : ConversationItem()
        /**
         * The star projection lets one item type wrap a Message of any payload type.
         */
        class MessageItem(val message: Message<*>) : ConversationItem() {
            enum class ExpansionState {
                DEFAULT,
                SHOWING_TIMESTAMP,
                SHOWING_READ_INDICATOR,
                COLLAPSED
            }

            @Transient
            var expanded: ExpansionState = ExpansionState.DEFAULT
        }

        /**
         * A single shared object, so every list refers to the same instance and comparisons come
         * down to identity.
         */
        object UnreadMessagesSeparatorItem : ConversationItem()

        object ExtraCtaItem : ConversationItem()

        /**
         * Passed to findConversationItemPosition to suggest which end of the list a search should
         * start from.
         */
        enum class SearchDirectionHint {
            FROM_NEWEST,
            FROM_OLDEST
        }
    }
}
