/*
 * Consumer that, when it receives a Disposable, runs the given ChatsInteractorResendMessageMove on
 * its message, moving that message's item to the start of its conversation.
 */
package com.rensavik.android.chat

import com.rensavik.android.models.net.conversation.Message

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

internal class ChatsInteractorResendMessageConsumer3<in T> constructor(
        private val moveMessageItemToConversationStart: ChatsInteractorResendMessageMove,
        private val message: Message<*>
) : Consumer<Disposable> {
    override fun accept(it: Disposable) {
        // Move the message item to the start of its conversation
        moveMessageItemToConversationStart.invoke(message)
    }
}
