/*
 * Schedules another getConversationSlow call 500 ms later on the main looper. The call uses the
 * same conversation id, page, page size and refresh flag, and passes along the original emitter.
 */
package com.rensavik.android.chat

import android.os.Handler
import android.os.Looper

import io.reactivex.CompletableEmitter

internal class ChatsInteractorGetConversationSlowRetry(
        val interactor: ChatsInteractor,
        val id: Long,
        val emitter: CompletableEmitter,
        val page: Int,
        val perPage: Int,
        val refresh: Boolean) : () -> Unit {
    override fun invoke() {
        // load the conversation again after a short delay
        Handler(Looper.getMainLooper()).postDelayed(
                ChatsInteractorGetConversationSlowRetryRunnable(this), 500)
    }

}
