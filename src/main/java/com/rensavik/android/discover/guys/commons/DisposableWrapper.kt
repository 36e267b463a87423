/*
 * Keeps subscriptions to the app-wide RxEventBus and forwards each event to an optional lambda and
 * to a stored Subscriber, until destroy disposes all of them.
 */
package com.rensavik.android.discover.guys.commons

import com.rensavik.android.bus.RxEventBus
import io.reactivex.disposables.CompositeDisposable

class DisposableWrapper {

    private var subscriber: Subscriber? = null
    private var disposable = CompositeDisposable()

    fun create(onEvent: ((Any) -> Unit)? = null) {
        // A disposed CompositeDisposable disposes anything added to it at once, so after destroy a
        // fresh one is needed for create to subscribe again.
        if (disposable.isDisposed)
            disposable = CompositeDisposable()

        disposable.add(RxEventBus.observable
                .subscribe({ event ->
                    onEvent?.invoke(event)
                    subscriber?.receiver(event)
                }))
    }

    fun create(subscriber: Subscriber) {
        // The subscriber stays stored after destroy and receives events from every later
        // subscription.
        this.subscriber = subscriber
        create()
    }

    fun destroy() {
        if (!disposable.isDisposed)
            disposable.dispose()
    }

    interface Subscriber {
        fun receiver(event: Any)
    }
}
