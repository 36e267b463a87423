/*
 * Calls fetchHoneyBalance on the main thread whenever the app-wide RxEventBus emits
 * HoneyPurchaseCompleted; other events are ignored. Listening starts at construction.
 */
package com.rensavik.android.features.awards.get_awards

import com.rensavik.android.bus.RxEventBus
import com.rensavik.android.commons.events.HoneyPurchaseCompleted
import com.rensavik.android.utils.subscribeBy

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign

class AwardsPresenterEventHelper(val fetchHoneyBalance: () -> Unit) {

    private var disposable = CompositeDisposable()

    init {
        subscribe()
    }

    /**
     * subscribe to honey purchase completed events.
     */
    fun subscribe() {
        if (disposable.isDisposed) disposable = CompositeDisposable()
        // Each call adds a subscription, so repeating it before destroy() fetches the balance once
        // per subscription per purchase.
        disposable += RxEventBus.observable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = {
                    when (it) {
                        is HoneyPurchaseCompleted -> fetchHoneyBalance()
                    }
                }
            )
    }

    /**
     * destroy event helper
     */
    fun destroy() {
        // clear() drops the subscriptions but keeps the composite usable, so subscribe() can
        // restart listening afterwards.
        disposable.clear()
    }
}
