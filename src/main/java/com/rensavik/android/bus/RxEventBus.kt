/*
 * Application-wide event bus: post logs each Event to Crashlytics, then pushes it into one
 * PublishSubject. Every subscriber to observable receives, on the posting thread, each event
 * posted after it subscribed.
 */
package com.rensavik.android.bus

import android.util.Log
import com.rensavik.android.bus.events.Event
import com.rensavik.android.commons.firebase.Crashlytics
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import io.reactivex.subjects.PublishSubject
import kotlin.DeprecationLevel
import kotlin.ReplaceWith

object RxEventBus {
    /**
     * A PublishSubject keeps no history, so events posted while nobody is subscribed are lost.
     */
    private val eventBus: PublishSubject<Event> = PublishSubject.create()

    /**
     * hide() stops subscribers from casting this back to a subject and emitting events themselves.
     */
    val observable: Observable<Event> = eventBus.hide()

    fun post(event: Event) {
        Crashlytics.log(Log.DEBUG, "HornetApp", "RxEventBus.post($event)")
        eventBus.onNext(event)
    }

    fun hasObservers(): Boolean {
        return eventBus.hasObservers()
    }
    
    @Deprecated(
        level = DeprecationLevel.WARNING,
        message = "This method makes too many assumptions about the way we want to handle events",
        replaceWith = ReplaceWith(
            "com.rensavik.android.bus.RxEventBus.observable" +
                    ".observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())" +
                    ".subscribeBy(" +
                    "onNext = { event -> }" +
                    ")",
            imports = ["com.rensavik.android.bus.RxEventBus", "io.reactivex.android.schedulers.AndroidSchedulers"]
        )
    )
    fun subscribeToEvents(
        filter: Predicate<Event>,
        consumer: Consumer<Event>
    ): Disposable {
        // observeOn comes before filter, so the predicate and the consumer both run on the main
        // thread; dispose the returned Disposable to stop delivery.
        return eventBus
            .observeOn(AndroidSchedulers.mainThread())
            .filter(filter)
            .subscribe(consumer)
    }
}
