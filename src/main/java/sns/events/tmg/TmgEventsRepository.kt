/*
 * Buffers tracked events through repoModel and uploads them in batches, driven by the application
 * lifecycle. trackEvent feeds repoModel.eventsSubject. ON_CREATE subscribes to enqueueEvents.
 * ON_START flushes orphaned events and starts the batch loop, and ON_STOP disposes those two
 * subscriptions. The batch loop takes one batch, sends it, hands the response to processResults
 * and then resubscribes, so at most one request is in flight.
 */
package sns.events.tmg

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.meetme.util.android.Threads
import com.meetme.utils.rxjava.toResult

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.api.tmg.events.TmgEventsApi
import io.wondrous.sns.api.tmg.events.request.TmgClientEventItem
import io.wondrous.sns.api.tmg.events.request.TmgEventsBatchRequest
import io.wondrous.sns.data.events.EventsRepository
import io.wondrous.sns.data.events.model.TmgEventBody

import javax.inject.Inject
import javax.inject.Named

import sns.experimental.SnsInternal
import sns.mixins.RxDisposables

@SnsInternal
@TmgEventsScope
class TmgEventsRepository @Inject constructor(
    private val api: TmgEventsApi,
    private val repoModel: TmgEventsRepoModel,
    @Named applicationLifecycle: LifecycleOwner
) : EventsRepository,
        RxDisposables by RxDisposables.Mixin() {

    /**
     * Holds the enqueue subscription apart from disposables, so clearDisposables on ON_STOP leaves
     * enqueueing running; it is released only in finalize.
     */
    private var eventsDisposable: Disposable? = null

    // Sends a single batch at a time and resubscribes for the next one
    private val apiBatch = repoModel.eventsBatch
            .take(1L)
            .flatMapSingle { batch: List<TmgClientEventItem> ->
                val classNameId = javaClass.simpleName
                val request = TmgEventsBatchRequest.of(batch)
                // The request runs on the io scheduler, and its response goes with the request to
                // processResults before being converted with toResult.
                val eventsDisposable = api.sendBatch(request)
                        .subscribeOn(Schedulers.io())
                        .flatMap { repoModel.processResults(request, it) }
                        .toResult()
                return@flatMapSingle eventsDisposable
            }
            .repeat()

    private val lifecycleObserver = LifecycleEventObserver { _, event ->
        val classNameId = javaClass.simpleName
        when (event) {
            Lifecycle.Event.ON_START -> {
                disposables += repoModel.flushOrphanedEvents
                        .subscribe(
                                {
                                    val classNameId = javaClass.simpleName
                                },
                                { }
                        )
                // Both subscriptions are made again on every ON_START, because ON_STOP cleared
                // them.
                disposables += apiBatch.subscribe(
                        {
                            val classNameId = javaClass.simpleName
                        },
                        { }
                )
            }
            Lifecycle.Event.ON_CREATE -> eventsDisposable = repoModel.enqueueEvents.subscribe(
                    {
                        val classNameId = javaClass.simpleName
                    },
                    { }
            )
            Lifecycle.Event.ON_STOP -> clearDisposables()
            else -> Unit
        }
    }

    init {
        // androidx LifecycleRegistry requires addObserver on the main thread, so from any other
        // thread the registration is posted there instead.
        if (Threads.isOnMainThread()) {
            applicationLifecycle.lifecycle.addObserver(lifecycleObserver)
        } else {
            AndroidSchedulers.mainThread().scheduleDirect {
                applicationLifecycle.lifecycle.addObserver(lifecycleObserver)
            }
        }
    }

    protected fun finalize() {
        disposables.dispose()
        eventsDisposable?.dispose()
    }

    override fun trackEvent(event: TmgEventBody) {
        val classNameId = javaClass.simpleName
        // Only emits into the subject; queuing and sending happen in repoModel's streams and in
        // apiBatch.
        repoModel.eventsSubject.onNext(event)
    }

}
