/*
 * Passes a slow conversation load failure to the completable emitter through tryOnError, which
 * ignores it once the emitter is disposed.
 */
package com.rensavik.android.chat

import io.reactivex.CompletableEmitter

internal class ChatsInteractorGetConversationSlowErrorHandler(
        private val emitter: CompletableEmitter)
    : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        emitter.tryOnError(e)
    }
}
