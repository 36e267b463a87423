package com.rensavik.android.chat

import com.rensavik.android.bus.RxEventBus
import com.rensavik.android.bus.events.InboxChangedConversationListEvent
import com.rensavik.android.models.net.conversation.ConversationHead

import io.reactivex.functions.Action

/**
 * Action executed to mark all messages in a conversation as read
 * @param conversation Optional conversation we read
 * @param memberId the recipient we were talking with
 */
internal class ChatsInteractorReadConversationAction(
    private val conversation: ConversationHead?,
    private val interactor: ChatsInteractor,
    private val memberId: Long
) : Action {

    override fun run() {
        conversation?.apply {
            interactor.unreadCount -= unreadCount
            unreadCount = 0
        }
        RxEventBus.post(InboxChangedConversationListEvent(ChatsInteractor.Companion.Inbox.ALL))
    }
}
