/*
 * Runs on the main looper and calls getConversationSlow on the stored interactor, passing every
 * other value held by the wrapped retry.
 */
package com.rensavik.android.chat

internal class ChatsInteractorGetConversationSlowRetryRunnable(
        private val retry: ChatsInteractorGetConversationSlowRetry) : Runnable {
    override fun run() {
        retry.interactor.getConversationSlow(retry.id, retry.emitter, retry.page,
                retry.perPage, retry.refresh)
    }
}
