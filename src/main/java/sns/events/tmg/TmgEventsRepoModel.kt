/*
 * Turns client events pushed into a processor into stored rows, and stored rows into outgoing
 * batches, with each stage gated by the client-events config and the current user's login state.
 * Events go from eventsSubject through timedEvents, which filters them by config and stamps their
 * arrival time, to enqueueEvents, which writes each one to the datastore for the logged-in user.
 * dbEvents reads the stored events back, eventsBatch deduplicates them by uuid and cuts them into
 * batches, and processResults deletes the events a sent batch carried. The properties are cold
 * streams, so nothing is written or batched until enqueueEvents and eventsBatch are subscribed.
 */
package sns.events.tmg

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.flowables.GroupedFlowable
import io.reactivex.processors.UnicastProcessor
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.api.tmg.events.request.TmgClientEventItem
import io.wondrous.sns.api.tmg.events.request.TmgEventsBatchRequest
import io.wondrous.sns.api.tmg.events.response.TmgEventsBatchResponse
import io.wondrous.sns.api.tmg.user.TmgUserApi
import io.wondrous.sns.api.tmg.user.UserStatus
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.config.ClientEventsConfig
import io.wondrous.sns.data.events.model.TmgEventBody
import io.wondrous.sns.data.events.model.TmgOngoingEventBody
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import sns.data.db.events.JsonClientEvent
import sns.data.db.events.SnsClientEventEntity
import sns.data.db.events.TmgEventsDataStore
import sns.experimental.SnsInternal

@TmgEventsScope
@SnsInternal
class TmgEventsRepoModel @Inject constructor(
    val datastore: TmgEventsDataStore,
    configRepo: ConfigRepository,
    userApi: TmgUserApi) {

    /**
     * replay().refCount() lets enqueueEvents, flushOrphanedEvents and dbEvents share one upstream
     * subscription, and each later subscriber is replayed the statuses already seen.
     */
    private val userStatus = userApi.currentUserStatus()
        .distinctUntilChanged()
        .replay()
        .refCount()
        .subscribeOn(Schedulers.io())

    /**
     * A UnicastProcessor accepts a single subscriber and buffers items until that subscriber
     * arrives, so it is read only through events, which fans it out.
     */
    val eventsSubject = UnicastProcessor.create<TmgEventBody>()

    val config: Observable<ClientEventsConfig> = configRepo.clientEventsConfig
        .distinctUntilChanged()
        .replay()
        .refCount()
        .subscribeOn(Schedulers.io())
        // Make sure the stream never finishes
        .mergeWith(Observable.never())

    /**
     * autoConnect connects on the first subscriber and stays connected, so later subscribers see
     * only the events that arrive after they join.
     */
    val events = eventsSubject.publish().autoConnect()

    val timedEvents = config
        .toFlowable(BackpressureStrategy.LATEST)
        .switchMap { config ->
            if (config.isEnabled) {
                // An empty include filter lets every event through.
                if (config.includeFilter.isEmpty()) {
                    events.subscribeOn(Schedulers.computation())
                } else {
                    events
                        .subscribeOn(Schedulers.computation())
                        .groupBy { event -> event.schema.eventName }
                        .flatMap({ grouped: GroupedFlowable<String, TmgEventBody> ->
                            // Only groups listed in the include filter pass through
                            if (config.includeFilter.contains(grouped.key)) {
                                grouped
                            } else {
                                Flowable.empty<TmgEventBody>()
                            }
                        }, false, Flowable.bufferSize(), Flowable.bufferSize())
                }
            } else {
                // A disabled config emits nothing, and switchMap cancels the earlier event
                // subscription, so each config change applies to every event that follows it.
                Flowable.empty<TmgEventBody>()
            }
        }
        .timestamp(TimeUnit.MILLISECONDS, Schedulers.computation())
        .onBackpressureBuffer()

    /**
     * Because of switchMap, a status change cancels the running pipeline, and each row is stamped
     * with the userId of the login it was recorded under.
     */
    val enqueueEvents = userStatus
        .toFlowable(BackpressureStrategy.LATEST)
        .switchMap { status ->
            if (status is UserStatus.LoggedIn) {
                timedEvents
                    .subscribeOn(Schedulers.computation())
                    .observeOn(Schedulers.computation())
                    .map { timed ->
                        val body = timed.value()
                        // This time comes from the timestamp operator in timedEvents, so it is the
                        // moment the event passed that filter, not the moment it is stored.
                        val creationTimestamp = Date(timed.time())
                        if (body is TmgOngoingEventBody) {
                            // An ongoing event keeps one row, keyed by its ongoingEventId, that each
                            // new state updates.
                            SnsClientEventEntity(
                                userId = status.userId,
                                body = body,
                                timestamp = creationTimestamp,
                                uuid = body.ongoingEventId,
                                isOngoing = body.isOngoing)
                        } else {
                            SnsClientEventEntity(
                                userId = status.userId,
                                body = body,
                                timestamp = creationTimestamp)
                        }
                    }
            } else {
                Flowable.empty<SnsClientEventEntity>()
            }
        }
        .subscribeOn(Schedulers.computation())
        .flatMapCompletable { entity ->
            // log tag
            "TmgEventsRepoModel".take(23)
            // Each entity is written as its own Completable on the io scheduler, and a failed
            // write ends the whole enqueue stream with that error.
            datastore
                .addOrUpdateEvent(entity)
                .subscribeOn(Schedulers.io())
        }

    /**
     * On every login, the ongoing events left in storage for that user are flushed, and
     * switchMapMaybe drops a flush that is still running when the status changes.
     */
    val flushOrphanedEvents = userStatus
        .switchMapMaybe { status ->
            if (status is UserStatus.LoggedIn) {
                datastore
                    .flushOngoingEvents(status.userId)
                    .subscribeOn(Schedulers.io())
                    .toMaybe()
            } else {
                Maybe.empty()
            }
        }

    /**
     * share() lets every subscriber reuse one datastore query, and the inner switchMap queries
     * again with the new maxBatchSize whenever the config changes.
     */
    val dbEvents = userStatus
        .switchMap { status ->
            if (status is UserStatus.LoggedIn) {
                config.switchMap { config ->
                    datastore.getEvents(config.maxBatchSize, status.userId)
                }
            } else {
                Observable.empty<List<JsonClientEvent>>()
            }
        }
        .share()

    /**
     * distinct on uuid keeps an event from being batched twice when getEvents emits it again, and
     * its memory resets with each new config. For example, maxBatchSize 50 with maxIntervalMillis
     * 10000 closes a window after 50 events or 10 s, whichever comes first.
     */
    val eventsBatch = config
        .filter { it.isEnabled }
        .switchMap { config ->
            val distinctEvents = dbEvents
                .flatMap { Observable.fromIterable(it) }
                .distinct { it.uuid }

            // Without an interval, batches are cut by size only
            val windows = if (config.maxIntervalMillis <= 0L) {
                distinctEvents.window(config.maxBatchSize.toLong())
            } else {
                distinctEvents.window(
                    config.maxIntervalMillis,
                    TimeUnit.MILLISECONDS,
                    Schedulers.computation(),
                    config.maxBatchSize.toLong())
            }

            // A timed window can close with no events in it, and those empty lists are filtered
            // out here.
            windows
                .flatMapSingle { it.toList() }
                .filter { it.isNotEmpty() }
        }
        .map { batch ->
            batch.map { event ->
                TmgClientEventItem(event.eventName, event.schemaVersion, event.date.time, event.uuid, event.body)
            }
        }

    /**
     * Pairs the sent batch with the server's errors and removes the sent events from storage, so
     * no event is sent twice.
     */
    fun processResults(request: TmgEventsBatchRequest, response: TmgEventsBatchResponse): Single<TmgEventsResults> {
        val results = TmgEventsResults(request.events, response.eventErrors)
        // The results are emitted only after removeEvents succeeds, so a failed removal reaches
        // the caller as an error. Every uuid in the request is removed, including those of events
        // the response reported as errors.
        return datastore
            .removeEvents(ArrayList(request.events.map { it.uuid }))
            .subscribeOn(Schedulers.io())
            .map { results }
    }
}
