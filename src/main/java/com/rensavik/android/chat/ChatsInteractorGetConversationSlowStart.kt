/*
 * Each time it accepts a Disposable, posts a ChatLoadingMessagesEvent with true for its
 * conversation id, fitting RxJava's doOnSubscribe. ChatsInteractorGetConversationSlowEnd closes
 * this state.
 */
package com.rensavik.android.chat

import com.rensavik.android.bus.RxEventBus
import com.rensavik.android.bus.events.ChatLoadingMessagesEvent

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * Handler to control slow conversation loading.
 */
@Suppress("UNUSED_PARAMETER")
internal class ChatsInteractorGetConversationSlowStart<T>(private val id: Long) : Consumer<Disposable> {
    override fun accept(disposable: Disposable?) {
        RxEventBus.post(ChatLoadingMessagesEvent(id, true))
    }
}
