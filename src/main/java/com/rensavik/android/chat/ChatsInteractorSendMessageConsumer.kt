/*
 * Handles a successful send response for one message. It marks the message Online, finds its
 * position in the recipient's conversation by searching from the newest end, and posts a
 * state-change event so listeners can refresh that row. It then tries to join the message to a
 * cluster with the newest other online item, and posts a second event if that worked. After that
 * it runs follow-up work that depends on the message type, and finally reports the send to
 * analytics.
 */
package com.rensavik.android.chat

import android.util.Log

import com.rensavik.android.analytics.AnalyticsManager
import com.rensavik.android.bus.RxEventBus
import com.rensavik.android.bus.events.ChatChangedMessageEvent
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.domain.chat.ConversationsRepository
import com.rensavik.android.models.net.conversation.ChatMessage
import com.rensavik.android.models.net.conversation.EmojiProcessingResult
import com.rensavik.android.models.net.conversation.Message
import com.rensavik.android.models.net.conversation.MessageResponse
import com.rensavik.android.models.net.conversation.MessageState
import com.rensavik.android.models.net.conversation.PermissionRequestMessage
import com.rensavik.android.models.net.conversation.PermissionResponseMessage

import io.reactivex.functions.Consumer

internal class ChatsInteractorSendMessageConsumer(private val interactor: ChatsInteractor,
                                                  private val message: Message<*>)
    : Consumer<MessageResponse> {
    override fun accept(response: MessageResponse) {
        Crashlytics.log(Log.INFO, ChatsInteractor::class.java.simpleName,
                "doOnSuccess for message $message")

        val item = ConversationsRepository.ConversationItem.MessageItem(message)

        // The state is set before the lookup and the events, so anything reading the message on
        // receiving an event already sees Online.
        message.messageState = MessageState.Online

        val newlyOnlineMessagePosition = interactor.conversationsRepository.findConversationItemPosition(message.recipientId,
                item, ConversationsRepository.ConversationItem.SearchDirectionHint.FROM_NEWEST)

        Crashlytics.log(Log.INFO, ChatsInteractor::class.java.simpleName,
                "notifying message state change at $newlyOnlineMessagePosition")

        // -1 means the item was not found, so no event is posted; the cluster step and type
        // handling still run.
        if (newlyOnlineMessagePosition != -1) {
            RxEventBus.post(ChatChangedMessageEvent(
                    message.recipientId, newlyOnlineMessagePosition,
                    ChatChangedMessageEvent.ChangedPropertyPayload.MESSAGE_STATE))
        }

        // The predicate excludes this message, so the cluster neighbour is the newest other online
        // item.
        val clusterExpanded = interactor.expandPossibleMessagesCluster(
                interactor.conversationsRepository.getNewestOnlineConversationItem(message.recipientId) { it.message != message }
                , item, message.recipientId)

        Crashlytics.log(Log.INFO, ChatsInteractor::class.java.simpleName,
                "cluster expanded: $clusterExpanded")

        if (clusterExpanded && newlyOnlineMessagePosition != -1) {
            RxEventBus.post(ChatChangedMessageEvent(
                    message.recipientId, newlyOnlineMessagePosition,
                    ChatChangedMessageEvent.ChangedPropertyPayload.MESSAGE_CLUSTERING_STATE))
        }

        when (message) {
            is ChatMessage -> {
                // Only chat messages that processEmojis marked as a single emoji are passed on,
                // and data must be non-null.
                if (message.emojiProcessingResult == EmojiProcessingResult.SINGLE_EMOJI) {
                    interactor.encodeEmoji(message.data!!)
                }
            }
            is PermissionRequestMessage -> interactor.processNewPermissionRequestMessage(message)
            is PermissionResponseMessage -> interactor.processNewPermissionResponseMessage(message)
        }

        // This is reached only if no earlier step throws; true marks the success path.
        AnalyticsManager.messageSent(message, true)
    }
}
