/*
 * Sends tracked events to the events API in batches, driven by the application lifecycle.
 * trackEvent passes each event to the repo model. On create, the repository subscribes to the
 * model's enqueue stream. On each start, it flushes orphaned events and begins a loop that takes
 * one batch, sends it on the IO scheduler and lets the model handle the response. Stop clears the
 * start subscriptions, so the next start subscribes again.
 */
package io.wondrous.sns.data.events

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.meetme.util.android.Threads
import com.meetme.utils.rxjava.toResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.api.tmg.events.TmgEventsApi
import io.wondrous.sns.api.tmg.events.request.TmgEventsBatchRequest
import io.wondrous.sns.data.events.model.TmgEventBody
import sns.mixins.RxDisposables

class TmgEventsRepository(
    internal val api: TmgEventsApi,
    internal val repoModel: TmgEventsRepoModel,
    applicationLifecycle: LifecycleOwner
) : EventsRepository, RxDisposables by RxDisposables.Mixin() {

    private var eventsDisposable: Disposable? = null

    /**
     * take(1) followed by repeat takes a single batch, waits for its send and response handling,
     * then resubscribes for the next batch, so batches go out one at a time.
     */
    private val apiBatch = repoModel.eventsBatch
            .take(1)
            .flatMapSingle { batch ->
                        javaClass.simpleName.take(23) // log tag, result unused
                        val request = TmgEventsBatchRequest.of(batch)
                        api.sendBatch(request)
                                .subscribeOn(Schedulers.io())
                                .flatMap {
                                    repoModel.handleBatchResponse(request, it)
                                }
                                .toResult()
                    }
            .repeat()

    internal val lifecycleObserver = LifecycleEventObserver { _, event ->
        javaClass.simpleName.take(23) // log tag, result unused
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                // ON_CREATE arrives once per lifecycle, so this subscription is kept outside
                // disposables and survives the clearDisposables call on ON_STOP.
                eventsDisposable = repoModel.enqueueEvents.subscribe(
                        { javaClass.simpleName.take(23) }, {}
                )
            }
            Lifecycle.Event.ON_START -> {
                disposables += repoModel.flushOrphanedEvents().subscribe({ javaClass.simpleName.take(23) }, {}) // flush any events in the 'batch'
                disposables += apiBatch.subscribe({ javaClass.simpleName.take(23) }, {}) // watch for the next events to process
            }
            Lifecycle.Event.ON_STOP -> clearDisposables()
            else -> {}
        }
    }

    init {
        // Lifecycle observers may only be added on the main thread, so a call from any other
        // thread posts the registration to it.
        if (Threads.isOnMainThread()) {
            applicationLifecycle.lifecycle.addObserver(lifecycleObserver)
        } else {
            AndroidSchedulers.mainThread().scheduleDirect {
                applicationLifecycle.lifecycle.addObserver(lifecycleObserver)
            }
        }
    }

    override fun trackEvent(event: TmgEventBody) {
        javaClass.simpleName.take(23) // log tag, result unused
        repoModel.enqueue(event)
    }

    fun finalize() {
        disposables.dispose()
        eventsDisposable?.dispose()
    }

}
