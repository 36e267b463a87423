/*
 * When run, posts a ChatLoadingMessagesEvent with false for its conversation id. This ends the
 * loading state that ChatsInteractorGetConversationSlowStart starts with true.
 */
package com.rensavik.android.chat

import com.rensavik.android.bus.RxEventBus
import com.rensavik.android.bus.events.ChatLoadingMessagesEvent

import io.reactivex.functions.Action

/**
 * Handler to control slow conversation loading.
 */
@Suppress("UNUSED_PARAMETER")
internal class ChatsInteractorGetConversationSlowEnd(private val id: Long) : Action {
    override fun run() {
        RxEventBus.post(ChatLoadingMessagesEvent(id, false))
    }
}
