/*
 * When run, posts an InboxLoadingConversationListEvent with false for its inbox. This closes what
 * ChatsInteractorGetConversationListSlowStart opens with true.
 */
package com.rensavik.android.chat

import com.rensavik.android.bus.RxEventBus
import com.rensavik.android.bus.events.InboxLoadingConversationListEvent

import io.reactivex.functions.Action

/**
 * Handler to control slow conversation loading.
 */
@Suppress("UNUSED_PARAMETER")
internal class ChatsInteractorGetConversationListSlowEnd(
        private val inbox: ChatsInteractor.Companion.Inbox) : Action {
    override fun run() {
        RxEventBus.post(InboxLoadingConversationListEvent(inbox, false))
    }
}
