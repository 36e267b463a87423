/*
 * Predicate matching message items that hold a different message from the one being sent and were
 * created strictly before it.
 */
package com.rensavik.android.chat

import com.rensavik.android.domain.chat.ConversationsRepository

internal class ChatsInteractorSendMessageExpandedCluster(private val sendMessage: ChatsInteractorSendMessage2) : (ConversationsRepository.ConversationItem.MessageItem) -> Boolean {
    override fun invoke(msgItem: ConversationsRepository.ConversationItem.MessageItem): Boolean {
        return msgItem.message != sendMessage.message && msgItem.message.dateCreated < sendMessage.message.dateCreated
    }
}
