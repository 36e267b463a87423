/*
 * Handles a fetched member for a profile-forward message. It stores the member's profile on the
 * message, finds the message's position in its conversation, and posts a change event for that
 * position. It then completes the emitter that ChatsInteractorFetchProfileForwardSubscriber handed
 * it.
 */
package com.rensavik.android.chat

import com.rensavik.android.bus.RxEventBus
import com.rensavik.android.bus.events.ChatChangedMessageEvent
import com.rensavik.android.domain.chat.ConversationsRepository
import com.rensavik.android.models.net.conversation.ConversationHead
import com.rensavik.android.models.net.conversation.ProfileForwardMessage
import com.rensavik.android.models.net.response.FullMemberWrapper

import io.reactivex.CompletableEmitter

internal class ChatsInteractorFetchProfileForwardMemberHandler(
        private val subscriber: ChatsInteractorFetchProfileForwardSubscriber,
        private val emitter: CompletableEmitter) : (FullMemberWrapper) -> Unit {
    override fun invoke(wrapper: FullMemberWrapper) {
        // The cast holds because the subscriber builds this handler for the same item it already
        // cast to ProfileForwardMessage.
        val message = subscriber.messageItem.message as ProfileForwardMessage
        message.member = ConversationHead.Profile.getProfile(wrapper.member)

        val conversations = subscriber.interactor.conversationsRepository
        // The search starts from the newest end. A result of -1 means the item is no longer in the
        // conversation, so no event is posted.
        val position = conversations.findConversationItemPosition(
                subscriber.id, subscriber.messageItem,
                ConversationsRepository.ConversationItem.SearchDirectionHint.FROM_NEWEST)
        if (position != -1) {
            RxEventBus.post(ChatChangedMessageEvent(subscriber.id, position,
                    ChatChangedMessageEvent.ChangedPropertyPayload.MESSAGE_PROFILE_FORWARD_AVAILABILITY))
        }

        // Completes whether or not the item was found.
        emitter.onComplete()
    }

}
