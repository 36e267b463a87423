/*
 * Keeps each conversation's in-memory state, keyed by member id, in an LRU cache and offers
 * list-style operations on its items, while inbox listing and moving are passed to a shared
 * ConversationList. Most methods first call ensureConversationData, which puts an empty
 * ConversationData for an unknown member, and then read it back with get, which also marks that
 * member as most recently used. Items are ordered newest first: index 0 is the newest, so
 * FROM_NEWEST searches use indexOfFirst and sending items go to the top. Mutators return positions
 * or old sizes that tell callers where the list changed. Read times flow from
 * storeConversationMember or setLastReadAtInConversation into setLastReadAtInConversationData,
 * which moves the single LastRead marker.
 */
package com.rensavik.android.repositories.chat

import android.os.Build
import android.util.Log
import androidx.collection.LruCache
import com.rensavik.android.chat.ChatsInteractor
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.domain.chat.ConversationsRepository
import com.rensavik.android.models.net.conversation.ConversationHead
import com.rensavik.android.models.net.conversation.ConversationList
import com.rensavik.android.models.net.conversation.ConversationMessages
import com.rensavik.android.models.net.conversation.Message
import com.rensavik.android.models.net.conversation.MessageState
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.ChronoUnit

/**
 * Repository which memorizes conversation data on-the-fly, without
 * synchronization with any backend. Conversation data is kept per member in an LRU cache.
 *
 * [getConversationsForInbox] simply forwards the call to [conversationList] and does NOT implement
 * caching
 */
object ConversationsRepositoryImpl : ConversationsRepository {
    override var lastUpdatedAt: ZonedDateTime? = null

    /**
     * Capacity is the device's API level, counted in entries because no sizeOf is given. Once the
     * cache is full, putting a new member drops the least recently used member's data. Reads
     * through snapshot() leave that order alone, while reads through get() change it.
     */
    private val conversationItemsLruCache =
        LruCache<Long, ConversationData>(Build.VERSION.SDK_INT)

    /**
     * Inbox state lives here and not in the cache, so evictCache leaves it untouched.
     */
    override val conversationList: ConversationList = ConversationList()

    override fun getConversationsForInbox(inbox: ChatsInteractor.Companion.Inbox): List<ConversationHead> {
        return conversationList.getConversationsForInbox(inbox)
    }

    override fun getConversationMember(memberId: Long): ConversationMessages.Member? {
        // Does not create an entry. The result is null when the member is unknown, or when its
        // entry was made by another method before any member was stored.
        return conversationItemsLruCache.get(memberId)?.member
    }

    override fun getConversationMembers(): List<ConversationMessages.Member> {
        // Entries created without a member, for example by getConversationItems, carry a null
        // member and are dropped by mapNotNull.
        val valuesList = conversationItemsLruCache.snapshot()
        return valuesList.mapNotNull { (_, value) -> value.member }
    }

    override fun storeConversationMember(
        member: ConversationMessages.Member,
        refreshed: Boolean
    ) {
        ensureConversationData(member.id)
        // The !! relies on the entry that was just ensured still being present.
        val conversationData = conversationItemsLruCache.get(member.id)!!
        // The member is always replaced, even when the read time below is skipped.
        conversationData.member = member
        //The member does not always include the time the remote side last read the
        //conversation. Only update when it is newer than the stored one, or when refreshed
        val memberLastReadAt = member.lastReadAt
        // A missing incoming time is always skipped. Otherwise the update is skipped only when not
        // refreshed and the incoming time is not after the stored one. Example: stored 10:00,
        // incoming 10:05 updates; incoming 10:00 or null is skipped. A null stored time takes any
        // non-null incoming one.
        if (memberLastReadAt == null || (conversationData.lastReadAt != null && !memberLastReadAt.isAfter(
                conversationData.lastReadAt!!
            ) && !refreshed)
        ) {
            return
        }
        // Stores the new time and re-marks the read state of messages sent to this member. The
        // changed indices are discarded here.
        setLastReadAtInConversationData(
            member.id,
            memberLastReadAt,
            conversationData
        )
    }

    override fun getConversationDetails(memberId: Long): ConversationMessages.ConversationDetails? {
        // Creates an empty entry as a side effect, so the result is null until
        // storeConversationDetails runs.
        ensureConversationData(memberId)
        return conversationItemsLruCache.get(memberId)!!.conversationDetails
    }

    override fun storeConversationDetails(
        memberId: Long,
        details: ConversationMessages.ConversationDetails
    ) {
        ensureConversationData(memberId)
        conversationItemsLruCache.get(memberId)!!.conversationDetails = details
    }

    override fun getConversationItems(memberId: Long): MutableList<ConversationsRepository.ConversationItem> {
        ensureConversationData(memberId)
        // Returns the cached list itself, so changes made by the caller go straight into the
        // repository's state.
        return conversationItemsLruCache.get(memberId)!!.conversationItems
    }

    override fun getConversationItemsCount(memberId: Long): Int? {
        // Checks through hasConversationData so that asking for a count never creates an entry.
        // Null means there is no entry, and 0 means an empty one.
        return if (hasConversationData(memberId)) conversationItemsLruCache.get(memberId)!!.conversationItems.size else null
    }

    override fun getNewestOnlineConversationItem(
        memberId: Long,
        predicate: (ConversationsRepository.ConversationItem.MessageItem) -> Boolean
    ): ConversationsRepository.ConversationItem? {
        ensureConversationData(memberId)
        // Index 0 is the newest item, so firstOrNull yields the newest online message that passes
        // the predicate. Separators and messages that are not online are skipped.
        return conversationItemsLruCache.get(memberId)!!.conversationItems.firstOrNull {
            it is ConversationsRepository.ConversationItem.MessageItem && it.message.isOnline() && predicate(
                it
            )
        }
    }

    override fun appendConversationItems(
        memberId: Long,
        conversationItems: List<ConversationsRepository.ConversationItem>
    ): Int {
        ensureConversationData(memberId)
        val listToModify = conversationItemsLruCache.get(memberId)!!.conversationItems
        // The old size is the index at which the first appended item lands. Example: 5 items plus
        // 3 appended returns 5, and the new items sit at indices 5 to 7.
        val oldSize = listToModify.size
        listToModify.addAll(conversationItems)
        return oldSize
    }

    override fun prependOnlineConversationItem(
        memberId: Long,
        conversationItem: ConversationsRepository.ConversationItem
    ): Int {
        ensureConversationData(memberId)
        // Messages that are not online and ExtraCtaItem are passed over, and the returned value is
        // the new item's position. Example: [sending A, sending B, online C] gives 2, so the item
        // goes between B and C.
        var index = conversationItemsLruCache.get(memberId)!!.conversationItems.indexOfFirst {
            (it is ConversationsRepository.ConversationItem.MessageItem && it.message.isOnline()) || it is ConversationsRepository.ConversationItem.DateSeparatorItem || it == ConversationsRepository.ConversationItem.UnreadMessagesSeparatorItem
        }
        //Insert before the first online, date separator or unread separator item, or at the top if there is none
        if (index == -1) {
            index = 0
        }
        conversationItemsLruCache.get(memberId)!!.conversationItems.add(
            index = index, element = conversationItem
        )
        return index
    }

    //Items which are still being sent are always put at the top of the list
    override fun prependSendingConversationItem(
        memberId: Long,
        conversationItem: ConversationsRepository.ConversationItem
    ) {
        ensureConversationData(memberId)
        conversationItemsLruCache.get(memberId)!!.conversationItems.add(
            index = 0, element = conversationItem
        )
    }

    override fun removeConversationItem(
        memberId: Long,
        conversationItem: ConversationsRepository.ConversationItem
    ): Int {
        ensureConversationData(memberId)
        // The search runs from the newest end, so when duplicates exist the newest matching item
        // is removed. A result of -1 leaves the list unchanged and is returned as is.
        val index = findConversationItemPosition(
            memberId,
            conversationItem,
            ConversationsRepository.ConversationItem.SearchDirectionHint.FROM_NEWEST
        )
        if (index != -1) {
            val conversationItems = conversationItemsLruCache.get(memberId)!!.conversationItems
            conversationItems.removeAt(index)
        }
        return index
    }

    override fun replaceAllConversationItems(
        memberId: Long,
        newConversationItems: List<ConversationsRepository.ConversationItem>
    ): Int {
        ensureConversationData(memberId)
        // Clears and refills the same list object rather than replacing it, so lists handed out
        // earlier by getConversationItems see the new content. Returns the size before the swap.
        val conversationData = conversationItemsLruCache.get(memberId)!!.conversationItems
        val oldSize = conversationData.size
        conversationData.clear()
        conversationData.addAll(newConversationItems)
        return oldSize
    }

    override fun doesMessageExist(memberId: Long, messageId: String, clientRef: String?): Boolean {
        ensureConversationData(memberId)
        // The entry is created if missing, so an unknown member with a null client ref yields
        // true.
        val conversationItems = conversationItemsLruCache.get(memberId)!!.conversationItems
        //Without a client ref, a message not found by its id is treated as existing
        if (conversationItems.find { it is ConversationsRepository.ConversationItem.MessageItem && it.message?.realId == messageId } == null && clientRef != null) {
            // Reached only when the real id is absent and a client ref was given. The answer is
            // then whether a message with that client ref is present.
            return conversationItems.find { it is ConversationsRepository.ConversationItem.MessageItem && it.message?.clientRef == clientRef } != null
        }
        return true
    }

    override fun findConversationItemPosition(
        memberId: Long,
        conversationItem: ConversationsRepository.ConversationItem,
        directionHint: ConversationsRepository.ConversationItem.SearchDirectionHint?
    ): Int {
        ensureConversationData(memberId)
        // No hint searches from the newest end, where new and updated items usually are.
        val hint = directionHint ?: ConversationsRepository.ConversationItem.SearchDirectionHint.FROM_NEWEST
        val conversationItemsList = conversationItemsLruCache.get(memberId)!!.conversationItems
        // Each kind of item is compared in its own way: messages by equality of their message,
        // date separators by date, and the other two kinds by equality with themselves.
        // FROM_OLDEST uses indexOfLast, which finds the match closest to the oldest end. Either
        // direction returns -1 when there is no match.
        return when (conversationItem) {
            is ConversationsRepository.ConversationItem.MessageItem -> when (hint) {
                ConversationsRepository.ConversationItem.SearchDirectionHint.FROM_OLDEST -> {
                    conversationItemsList.indexOfLast { it is ConversationsRepository.ConversationItem.MessageItem && it.message == conversationItem.message }
                }
                ConversationsRepository.ConversationItem.SearchDirectionHint.FROM_NEWEST -> conversationItemsList.indexOfFirst {
                    it is ConversationsRepository.ConversationItem.MessageItem && it.message == conversationItem.message
                }
            }
            is ConversationsRepository.ConversationItem.DateSeparatorItem -> when (hint) {
                ConversationsRepository.ConversationItem.SearchDirectionHint.FROM_OLDEST -> {
                    conversationItemsList.indexOfLast {
                        it is ConversationsRepository.ConversationItem.DateSeparatorItem && it.date == conversationItem.date
                    }
                }
                ConversationsRepository.ConversationItem.SearchDirectionHint.FROM_NEWEST -> conversationItemsList.indexOfFirst {
                    it is ConversationsRepository.ConversationItem.DateSeparatorItem && it.date == conversationItem.date
                }
            }
            ConversationsRepository.ConversationItem.UnreadMessagesSeparatorItem -> {
                when (hint) {
                    ConversationsRepository.ConversationItem.SearchDirectionHint.FROM_OLDEST -> {
                        // Only logs a warning through Crashlytics, and the search still runs.
                        Crashlytics.log(
                            Log.WARN,
                            "HornetApp",
                            "Searching unread messages separator from oldest messages is not the best idea"
                        )
                        conversationItemsList.indexOfLast { it == ConversationsRepository.ConversationItem.UnreadMessagesSeparatorItem }
                    }
                    ConversationsRepository.ConversationItem.SearchDirectionHint.FROM_NEWEST -> conversationItemsList.indexOfFirst {
                        it == ConversationsRepository.ConversationItem.UnreadMessagesSeparatorItem
                    }
                }
            }
            ConversationsRepository.ConversationItem.ExtraCtaItem -> {
                when (hint) {
                    ConversationsRepository.ConversationItem.SearchDirectionHint.FROM_OLDEST -> {
                        Crashlytics.log(
                            Log.WARN,
                            "HornetApp",
                            "Searching extra cta item from oldest messages is not the best idea"
                        )
                        conversationItemsList.indexOfLast { it == ConversationsRepository.ConversationItem.ExtraCtaItem }
                    }
                    ConversationsRepository.ConversationItem.SearchDirectionHint.FROM_NEWEST -> conversationItemsList.indexOfFirst {
                        it == ConversationsRepository.ConversationItem.ExtraCtaItem
                    }
                }
            }
        }
    }

    override fun getConversationPagination(memberId: Long): ConversationMessages.Pagination {
        // Returns the live pagination object, whose fields releaseConversation resets in place.
        ensureConversationData(memberId)
        return conversationItemsLruCache.get(memberId)!!.pagination
    }

    override fun getLastReadAtInConversation(memberId: Long): ZonedDateTime? {
        // Creates an entry if missing, so a member that has never been seen reads as null.
        ensureConversationData(memberId)
        return conversationItemsLruCache.get(memberId)!!.lastReadAt
    }

    override fun setLastReadAtInConversation(
        memberId: Long,
        readAt: ZonedDateTime
    ): List<Int> {
        // Unlike most methods this does not create an entry. With no cached conversation there are
        // no messages to re-mark, so an empty list is returned and the time is not stored.
        if (!conversationItemsLruCache.snapshot().containsKey(memberId)) return emptyList()
        val conversationData = conversationItemsLruCache.get(memberId)!!
        return setLastReadAtInConversationData(memberId, readAt, conversationData)
    }

    override fun updateConversationInbox(memberId: Long, inbox: ChatsInteractor.Companion.Inbox): Int {
        // Returns whatever ConversationList.moveConversationToInbox returns, and the cache is not
        // touched.
        return conversationList.moveConversationToInbox(memberId, inbox)
    }

    override fun getLastViewedAt(memberId: Long): ZonedDateTime {
        // A newly created entry reports the time it was created, since lastViewedAt starts at
        // ZonedDateTime.now().
        ensureConversationData(memberId)
        return conversationItemsLruCache.get(memberId)!!.lastViewedAt
    }

    override fun setLastViewedAt(memberId: Long, openedAt: ZonedDateTime): Boolean {
        // get does not create an entry, so for an unknown member the time is dropped and false is
        // returned.
        val conversationData = conversationItemsLruCache.get(memberId)
        return if (conversationData != null) {
            conversationData.lastViewedAt = openedAt
            true
        } else false
    }

    override fun updateMessageWithRealId(
        memberId: Long,
        realId: String,
        updatedMessage: Message<*>
    ): Int? {
        //There is no index by real id, so all conversation items are searched
        ensureConversationData(memberId)
        val conversationItems = conversationItemsLruCache.get(memberId)!!.conversationItems
        val sameMessageReferenceIndex =
            conversationItems.indexOfFirst {
                it is ConversationsRepository.ConversationItem.MessageItem && it.message?.realId == realId
            }
        // A real id that is not in the list returns null and changes nothing.
        if (sameMessageReferenceIndex == -1) return null
        // Puts a new MessageItem wrapping the updated message into that slot. The returned index
        // tells the caller which position changed.
        conversationItemsLruCache.get(memberId)!!.conversationItems[sameMessageReferenceIndex] =
            ConversationsRepository.ConversationItem.MessageItem(updatedMessage)
        return sameMessageReferenceIndex
    }

    override fun updateMessageWithClientRef(
        memberId: Long,
        clientRef: String,
        updatedMessage: Message<*>
    ): Int? {
        //There is no index by client ref, so all conversation items are searched
        ensureConversationData(memberId)
        // Works like updateMessageWithRealId but matches by client ref: the first match from the
        // newest end is replaced and its index returned.
        val conversationItems = conversationItemsLruCache.get(memberId)!!.conversationItems
        // A client ref that is not present returns null and changes nothing.
        return conversationItems.indexOfFirst { conversationItem ->
            conversationItem is ConversationsRepository.ConversationItem.MessageItem && conversationItem.message?.clientRef == clientRef
        }.takeIf { it != -1 }?.also { index ->
            conversationItemsLruCache.get(memberId)!!.conversationItems[index] =
                ConversationsRepository.ConversationItem.MessageItem(updatedMessage)
        }
    }

    /**
     * Check for messages having date less or equal to [lastReadAt]
     * @return a list of indices for messages for which last read at state changed
     */
    private fun setLastReadAtInConversationData(
        memberId: Long,
        lastReadAt: ZonedDateTime,
        conversationData: ConversationData
    ): List<Int> {
        // Items are walked from index 0, the newest, so the first matching Read or Online message
        // becomes the single LastRead, and every older match becomes Read.
        val changedMessageIndices = mutableListOf<Int>()
        conversationData.run {
            this.lastReadAt = lastReadAt
            // Stays true until the newest matching message has been seen, and that message alone
            // keeps or takes the LastRead state.
            var isLastReadMessagePositionPending = true
            this.conversationItems.forEachIndexed { index, item ->
                if (item is ConversationsRepository.ConversationItem.MessageItem) {
                    with(item.message) {
                        // Only messages sent to this member count, and only those created at or
                        // before lastReadAt once sub-second precision is dropped. For example, a
                        // message created at 10:03:00.7 matches a read time of 10:03:00.
                        // dateCreated must be non-null for such messages, or !! throws.
                        if (this.recipient == memberId && (this.dateCreated!!.truncatedTo(ChronoUnit.SECONDS)
                                .isBefore(lastReadAt) || this.dateCreated!!.truncatedTo(ChronoUnit.SECONDS)
                                .isEqual(lastReadAt))
                        ) {
                            // Example with read time 10:03 and items [Online 10:05, Read 10:02,
                            // LastRead 09:50]. Index 0 is left alone as too new. Index 1 becomes
                            // LastRead with its read indicator shown. Index 2 becomes Read. The
                            // result is [1, 2].
                            when (this.messageState) {
                                MessageState.Read, MessageState.Online -> {
                                    if (isLastReadMessagePositionPending) {
                                        this.messageState = MessageState.LastRead
                                        isLastReadMessagePositionPending = false
                                        item.expanded =
                                            ConversationsRepository.ConversationItem.MessageItem.ExpansionState.SHOWING_READ_INDICATOR
                                    } else {
                                        this.messageState = MessageState.Read
                                    }
                                    // Every matched Read or Online message is recorded, including
                                    // an older Read message whose state stays Read.
                                    changedMessageIndices.add(index)
                                }
                                // A LastRead marker on the newest match keeps the marker. An older
                                // one is moved back to Read with its indicator hidden.
                                MessageState.LastRead -> if (isLastReadMessagePositionPending) {
                                    isLastReadMessagePositionPending = false
                                } else {
                                    this.messageState =
                                        MessageState.Read
                                    if (item.expanded == ConversationsRepository.ConversationItem.MessageItem.ExpansionState.SHOWING_READ_INDICATOR) {
                                        item.expanded =
                                            ConversationsRepository.ConversationItem.MessageItem.ExpansionState.DEFAULT
                                    }
                                    changedMessageIndices.add(index)
                                }
                                else -> Unit
                            }
                        }
                    }
                }
            }
        }
        return changedMessageIndices
    }

    override fun releaseConversation(memberId: Long): Int {
        ensureConversationData(memberId)
        // Only the paged parts are reset. Member, details, lastReadAt and lastViewedAt stay, so
        // read state survives a reload. Returns the number of items removed.
        val conversationData = conversationItemsLruCache.get(memberId)!!
        //Reset the fields of conversation data which are cumulative in the
        //case of paged fetching
        with(conversationData) {
            pagination.hasReachedEnd = false
            pagination.previous = null
            val oldSize = conversationItems.size
            conversationItems.clear()
            return oldSize
        }
    }

    override fun evictCache() {
        // Drops every member's data, and later calls recreate empty entries. The conversationList
        // is left as it is.
        conversationItemsLruCache.evictAll()
    }

    private fun ensureConversationData(memberId: Long) {
        // Uses snapshot() for the check so that it does not count as an access. The caller's
        // following get then marks the member as most recently used.
        if (!hasConversationData(memberId)) {
            conversationItemsLruCache.put(memberId, ConversationData())
        }
    }

    private fun hasConversationData(memberId: Long): Boolean {
        return conversationItemsLruCache.snapshot().containsKey(memberId)
    }

    /**
     * Holds one member's conversation state with its items newest first. The two vals are changed
     * in place rather than replaced, so references already handed out stay valid.
     */
    private class ConversationData {
        internal var conversationDetails: ConversationMessages.ConversationDetails? = null
        internal var lastReadAt: ZonedDateTime? = null
        internal var member: ConversationMessages.Member? = null
        internal val conversationItems = mutableListOf<ConversationsRepository.ConversationItem>()
        internal val pagination = ConversationMessages.Pagination(null)
        internal var lastViewedAt: ZonedDateTime = ZonedDateTime.now()
    }

    private fun Message<*>.isOnline() =
        this.messageState.let { it == MessageState.Online || it == MessageState.Read || it == MessageState.LastRead }
}
