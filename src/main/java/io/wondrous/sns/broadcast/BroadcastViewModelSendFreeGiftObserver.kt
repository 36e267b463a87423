/*
 * Records the outcome of a free-gift send on the model: completion sets freeGiftSentLiveData to
 * true, and any error sets it to false.
 */
package io.wondrous.sns.broadcast

import io.reactivex.observers.DisposableCompletableObserver

internal class BroadcastViewModelSendFreeGiftObserver(private val model: BroadcastViewModel) : DisposableCompletableObserver() {
    override fun onComplete() {
        model.freeGiftSentLiveData.value = true
    }

    override fun onError(e: Throwable) {
        model.freeGiftSentLiveData.value = false
    }
}
