/*
 * Tells whether two messages were created on different days by comparing their creation times
 * truncated to whole days.
 */
package com.rensavik.android.chat

import com.rensavik.android.domain.chat.ConversationsRepository

import org.threeten.bp.temporal.ChronoUnit

/**
 * Checks if items are in different days.
 */
internal object ChatsInteractorItemsAreInDifferentDaysPredicate :
        (ConversationsRepository.ConversationItem.MessageItem, ConversationsRepository.ConversationItem.MessageItem) -> Boolean {
    /**
     * Only the calendar day survives truncation, so 23:59 and 00:01 the next day differ, while
     * 00:01 and 23:59 on the same day match. A null date throws.
     */
    override fun invoke(item1: ConversationsRepository.ConversationItem.MessageItem,
                        item2: ConversationsRepository.ConversationItem.MessageItem) =
            item1.message.dateCreated!!.truncatedTo(ChronoUnit.DAYS) !=
                    item2.message.dateCreated!!.truncatedTo(ChronoUnit.DAYS)

}
