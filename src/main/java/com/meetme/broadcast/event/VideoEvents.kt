/*
 * Turns the broadcast service's RTC engine callbacks into one shared RxJava Flowable of streaming
 * events. On the first subscription, emitting listeners are registered on the service's listener
 * list, plus a debug emitter and a logging listener when debugging is on. share() keeps that one
 * registration for all subscribers. Each subscription is collected so that dispose cancels it, and
 * once none remain the listeners are unregistered.
 */
package com.meetme.broadcast.event

import com.meetme.broadcast.BroadcastService
import com.meetme.broadcast.event.internal.DebugEmittingListener
import com.meetme.broadcast.event.internal.EmittingListener
import com.meetme.broadcast.event.internal.LoggingAgoraListener
import com.meetme.util.annotation.Mockable
import io.agora.rtc2.IRtcEngineEventHandler
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.CancellableDisposable

@Mockable
open class VideoEvents(
        service: BroadcastService,
        debugging: Boolean
) : Disposable {

    val disposables = CompositeDisposable()
    /**
     * BUFFER queues events for a slow subscriber instead of dropping them.
     */
    val streamingEvents: Flowable<StreamingEvent> = Flowable.create<StreamingEvent>(
            { emitter ->
                val listeners: MutableList<IRtcEngineEventHandler> =
                        mutableListOf(EmittingListener(emitter))

                if (debugging) {
                    listeners.add(DebugEmittingListener(emitter))
                    listeners.add(LoggingAgoraListener())
                }

                // Removes the same instances that were added, so engine callbacks stop reaching
                // this emitter once share() cancels the upstream.
                emitter.setCancellable({
                    listeners.forEach {
                        service.mListeners.mListeners.remove(it)
                    }
                })

                // Registration comes after setCancellable, so the cleanup is already attached when
                // the first callback can arrive.
                listeners.forEach {
                    service.mListeners.mListeners.add(it)
                }
            }, BackpressureStrategy.BUFFER)
            .share()
            .doOnSubscribe {
                // Cancel the upstream subscription when these events are disposed
                disposables.add(CancellableDisposable { it.cancel() })
            }


    /**
     * Cancels every collected subscription, and share() then cancels the upstream. Subscriptions
     * made after this are cancelled at once, because a disposed CompositeDisposable disposes
     * anything added to it.
     */
    override fun dispose() {
        disposables.dispose()
    }

    override fun isDisposed(): Boolean {
        return disposables.isDisposed
    }
}
