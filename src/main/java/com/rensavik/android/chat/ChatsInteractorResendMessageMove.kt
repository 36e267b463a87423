/*
 * Moves a resent message's item to the newest position of its conversation in the repository, then
 * tells listeners that the message state at position 0 changed.
 */
package com.rensavik.android.chat

import com.rensavik.android.bus.RxEventBus
import com.rensavik.android.bus.events.ChatChangedMessageEvent
import com.rensavik.android.bus.events.ChatMovedMessagesEvent
import com.rensavik.android.domain.chat.ConversationsRepository
import com.rensavik.android.models.net.conversation.Message

internal class ChatsInteractorResendMessageMove constructor(
        private val interactor: ChatsInteractor,
        private val messageItem: ConversationsRepository.ConversationItem.MessageItem
) : (Message<*>) -> Unit {

    override fun invoke(message: Message<*>) {
        val recipientId = message.recipientId
        // If found, a position of 0 or -1 means the last message is indeed this one and it needs not be moved
        if (interactor.conversationsRepository.findConversationItemPosition(
                recipientId,
                messageItem,
                ConversationsRepository.ConversationItem.SearchDirectionHint.FROM_NEWEST
            ) > 0
        ) {
            // The item is removed before it is prepended, so it never appears twice; the returned
            // index becomes the "from" position of the move event, with 0 as the target.
            val newPos = interactor.conversationsRepository.removeConversationItem(recipientId, messageItem)
            interactor.conversationsRepository.prependSendingConversationItem(recipientId, messageItem)
            RxEventBus.post(ChatMovedMessagesEvent(recipientId, newPos, 0))
        }
        // Posted in every case, because the item now sits at position 0, or already did, and its
        // sending state has changed.
        RxEventBus.post(ChatChangedMessageEvent(
            recipientId,
            0,
            ChatChangedMessageEvent.ChangedPropertyPayload.MESSAGE_STATE
        ))
    }
}
