/*
 * Gates a delegate producer's socket stream on whether a LifecycleOwner is started. ON_START and
 * ON_STOP push true or false into a BehaviorSubject seeded with false. The socket stream lets true
 * through at once but holds false for socketReuseTimeoutInSecs, so a short stop and restart keeps
 * the current socket. While started it mirrors the delegate's socket; when stopped it emits
 * UnusableSocket or None depending on isRestrictionFatal. Listener calls go straight to the
 * delegate and are not gated.
 */
package io.wondrous.sns.api.tmg.realtime.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.meetme.util.android.Threads
import com.meetme.utils.rxjava.toObservable

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import io.wondrous.sns.api.tmg.realtime.TmgRealtimeConfig

import java.util.concurrent.TimeUnit

import okhttp3.WebSocket
import okhttp3.WebSocketListener

import sns.option.Option
import sns.option.toOption

internal class LifecycleAwareWebsocketProducer(
    private val delegate: WebsocketProducer,
    lifecycleOwner: LifecycleOwner,
    streamConfig: TmgRealtimeConfig
) : WebsocketProducer {

    /**
     * Starts as false, so nothing reaches the delegate until ON_START arrives.
     */
    private val lifecycleStarted: Subject<Boolean> = BehaviorSubject.createDefault(false)

    init {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> lifecycleStarted.onNext(true)
                Lifecycle.Event.ON_STOP -> lifecycleStarted.onNext(false)
                else -> {}
            }
        }
        // Lifecycle observers must be registered on the main thread
        if (Threads.isOnMainThread()) {
            lifecycleOwner.lifecycle.addObserver(observer)
        } else {
            // Registration is posted to the main thread, and lifecycle events before it runs are
            // not seen. Once added, the lifecycle replays events up to its current state, so an
            // owner that is already started still pushes true.
            AndroidSchedulers.mainThread().scheduleDirect {
                lifecycleOwner.lifecycle.addObserver(observer)
            }
        }
    }

    override val socket: Observable<Option<WebSocket>> =
        lifecycleStarted.debounce {
            if (it) Observable.just(Unit)
            else Observable.just(Unit).delay(streamConfig.socketReuseTimeoutInSecs.toLong(), TimeUnit.SECONDS)
        }.distinctUntilChanged()
            .switchMap {
                if (it) {
                    delegate.socket
                } else if (streamConfig.isRestrictionFatal) {
                    toObservable(UnusableSocket.toOption())
                } else {
                    Observable.just<Option<WebSocket>>(Option.None)
                }
            }

    override fun addSocketListener(listener: WebSocketListener) {
        delegate.addSocketListener(listener)
    }

    override fun removeSocketListener(listener: WebSocketListener) {
        delegate.removeSocketListener(listener)
    }
}
