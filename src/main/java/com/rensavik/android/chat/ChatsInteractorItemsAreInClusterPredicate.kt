/*
 * Decides from their creation times whether two messages fall into one cluster.
 */
package com.rensavik.android.chat

import com.rensavik.android.domain.chat.ConversationsRepository

/**
 * Checks if items are in the same cluster.
 */
internal object ChatsInteractorItemsAreInClusterPredicate :
    (ConversationsRepository.ConversationItem.MessageItem, ConversationsRepository.ConversationItem.MessageItem) -> Boolean {

    /**
     * True when item2 is later than item1 or less than three minutes earlier. With item2 at 10:00,
     * item1 at 10:02 gives true, but item1 at 10:03 gives false because isAfter is strict.
     */
    override fun invoke(item1: ConversationsRepository.ConversationItem.MessageItem,
                        item2: ConversationsRepository.ConversationItem.MessageItem) =
            item2.message.dateCreated!!.plusMinutes(3).isAfter(item1.message.dateCreated)

}
