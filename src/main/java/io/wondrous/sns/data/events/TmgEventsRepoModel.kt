/*
 * Turns client events into stored rows and stored rows into upload batches, under the current
 * login and the remote events config. Callers push events through enqueue; once enqueueEvents is
 * subscribed, they are filtered by config, timestamped, tagged with the logged-in user id and
 * written to the datastore. eventsBatch reads pending rows back for that user, drops repeated
 * uuids and groups them by count or time. handleBatchResponse then deletes every row the server
 * reported on. The user status and config streams are shared by all these pipelines, and each
 * pipeline restarts through switchMap when either stream changes.
 */
package io.wondrous.sns.data.events

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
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
import io.wondrous.sns.data.model.userids.TmgUserId
import java.util.Date
import java.util.concurrent.TimeUnit
import sns.data.db.events.JsonClientEvent
import sns.data.db.events.SnsClientEventEntity
import sns.data.db.events.TmgEventsDataStore

class TmgEventsRepoModel(
    private val datastore: TmgEventsDataStore,
    configRepo: ConfigRepository,
    userApi: TmgUserApi
) {

    /**
     * distinctUntilChanged stops repeated identical statuses from restarting the switchMap
     * pipelines below. replay().refCount() lets every pipeline share one upstream subscription,
     * and a late subscriber still gets the statuses seen so far.
     */
    private val currentUserStatus: Observable<UserStatus> =
            userApi.currentUserStatus().distinctUntilChanged()
                    .replay().refCount().subscribeOn(Schedulers.io())

    /** Original event stream. */
    private val eventsSubject = UnicastProcessor.create<TmgEventBody>()

    private val config: Observable<ClientEventsConfig>

    /**
     * Merging with never() means config never completes, so inner streams started by switchMap on
     * it keep running after the source config stream ends.
     */
    init {
        config = configRepo.clientEventsConfig
                .distinctUntilChanged()
                .replay()
                .refCount()
                .subscribeOn(Schedulers.io())
                .mergeWith(Observable.never<ClientEventsConfig>())
    }

    /** Event stream entry point. */
    private val events = eventsSubject
            .publish(Flowable.bufferSize())
            .autoConnect()

    /** Events to process, optionally filtered by event name. */
    private val eventsToProcess = config.toFlowable(BackpressureStrategy.LATEST).switchMap { tmgEventsConfig ->
        when {
            // An enabled config with an empty include filter passes every event through.
            tmgEventsConfig.isEnabled && tmgEventsConfig.includeFilter.isEmpty() ->
                events.subscribeOn(Schedulers.computation())
            // With a filter, events are grouped by schema event name. Non-listed groups are still
            // subscribed and drained, so groupBy keeps flowing. For example, with includeFilter
            // {"a"}, events named "b" are consumed and discarded.
            tmgEventsConfig.isEnabled && tmgEventsConfig.includeFilter.isNotEmpty() ->
                events.subscribeOn(Schedulers.computation())
                        .groupBy { it.schema.eventName }
                        .flatMap({ group ->
                            when(group.key) {
                                in tmgEventsConfig.includeFilter -> group
                                else -> group.ignoreElements().onErrorComplete().toFlowable()
                            }
                        }, Flowable.bufferSize(), Flowable.bufferSize())
            else -> Flowable.empty<TmgEventBody>()
        }
    }

    // buffer up to bufferSize events before mapping
    private val timedEvents = eventsToProcess
            .timestamp(TimeUnit.MILLISECONDS, Schedulers.computation())
            .onBackpressureBuffer(Flowable.bufferSize())

    /**
     * Each LoggedIn status starts a fresh mapping with that user's id. Any other status cancels
     * it, so events are only mapped to entities while a user is logged in.
     */
    private val mappedEventsToStorage: Flowable<SnsClientEventEntity> =
            currentUserStatus
                .toFlowable(BackpressureStrategy.LATEST)
                .switchMap { status ->
                    when(status) {
                        is UserStatus.LoggedIn -> {
                            timedEvents
                            .subscribeOn(Schedulers.computation())
                            .observeOn(Schedulers.computation())
                            .map {
                                // The timestamp is taken from the computation scheduler clock as
                                // the event passes the timestamp stage, in epoch milliseconds.
                                val date = Date(it.time())
                                // Ongoing events also carry their ongoing id as sessionId and
                                // their ongoing flag, so they can be updated in place or flushed
                                // later.
                                when (val body = it.value()) {
                                    is TmgOngoingEventBody -> SnsClientEventEntity(
                                        userId = status.userId,
                                        body = body,
                                        timestamp = date,
                                        sessionId = body.ongoingEventId,
                                        isOngoing = body.isOngoing
                                    )
                                    else -> SnsClientEventEntity(
                                        userId = status.userId,
                                        body = body,
                                        timestamp = date
                                    )
                                }
                            }
                        }
                        else -> Flowable.empty()
                    }
                }
                .subscribeOn(Schedulers.computation())

    /**
     * Nothing is written until this Completable is subscribed. It does not complete while the user
     * status and config streams stay open. flatMapCompletable runs writes concurrently on the io
     * scheduler.
     */
    val enqueueEvents: Completable =
            mappedEventsToStorage.flatMapCompletable { event ->
                val tag = javaClass.simpleName.take(23)
                datastore.addOrUpdateEvent(event)
                        .subscribeOn(Schedulers.io())
            }

    /**
     * On each login, flushOngoingEvents is called for that user and its count is emitted. A newer
     * status cancels a flush still in progress.
     */
    private val flushOrphanedEvents =
        currentUserStatus.switchMapMaybe { status ->
            when(status) {
                is UserStatus.LoggedIn -> {
                    datastore.flushOngoingEvents(status.userId)
                        .subscribeOn(Schedulers.io())
                        .toMaybe()
                }
                else -> Maybe.empty()
            }
        }

    /**
     * Every call returns the same stream, which is built once.
     */
    fun flushOrphanedEvents(): Observable<Int> {
        return flushOrphanedEvents
    }

    fun clearEvents() = datastore.clearEvents()

    /** Queue an event to be stored. */
    fun enqueue(event: TmgEventBody) = eventsSubject.onNext(event)

    /**
     * Delegates straight to the datastore for the given user.
     */
    fun clearEventsForUser(@TmgUserId userId:  String) = datastore.clearEventsForUser(userId)

    /** DB source of pending events for the logged-in user while events are enabled. */
    private val dbEvents: Observable<List<JsonClientEvent>> = currentUserStatus
            .switchMap { status ->
                when(status) {
                    is UserStatus.LoggedIn -> config.switchMap { config ->
                        when {
                            // At most maxBatchSize pending rows for this user are read per
                            // emission, and empty reads are dropped.
                            config.isEnabled -> {
                                datastore.getEvents(config.maxBatchSize, status.userId)
                                        .filter { it.isNotEmpty() }
                                        .subscribeOn(Schedulers.io())
                            }
                            else -> Observable.empty()
                        }
                    }
                    else -> Observable.empty()
                }
            }
            .share()

    /**
     * Disabled configs never reach the batching switchMap. Batching stops instead because dbEvents
     * switches to empty for a disabled config.
     */
    private val enabledConfig = config.filter { it.isEnabled }

    /**
     * Splits pending events into batches by size and interval and removes duplicate event uuids.
     */
    private val eventsBatchConstrained: Observable<List<JsonClientEvent>> =
            enabledConfig.switchMap { clientConfig ->
                val allEvents = dbEvents
                        .flatMap { Observable.fromIterable(it) }
                        .distinct { it.uuid }
                // distinct keeps every uuid seen since the last config change, so a row read again
                // before its removal is not batched twice.
                val windowed = when {
                    // With maxBatchSize 50 and no interval, 120 rows form windows of 50 and 50.
                    // The third window closes once 30 more rows arrive or the source ends.
                    clientConfig.maxIntervalMillis <= 0 -> {
                        // case 1: don't need duration split into windows, use maxBatchSize
                        allEvents.window(clientConfig.maxBatchSize.toLong(), clientConfig.maxBatchSize.toLong())
                    }
                    else -> allEvents.window(
                            clientConfig.maxIntervalMillis,
                            TimeUnit.MILLISECONDS,
                            Schedulers.computation(),
                            clientConfig.maxBatchSize.toLong()
                    )
                }
                // Each window is collected into a list, and empty time windows are discarded.
                windowed
                        .flatMapSingle { it.toList() }
                        .filter { it.isNotEmpty() }
            }
            // not shared, internal usage only

    /** Client consumption here - stream of discrete batches to send */
    val eventsBatch = eventsBatchConstrained.map {
        // Each stored row becomes a request item, with clientTimestamp set to the stored date in
        // epoch milliseconds.
        it.map { event ->
            TmgClientEventItem(
                event.eventName,
                event.schemaVersion,
                clientTimestamp = event.date.time,
                uuid = event.uuid,
                body = event.body
            )
        }
    }

    /**
     * Single.defer builds the result and the removal only at subscribe time, on the io scheduler.
     */
    fun handleBatchResponse(
        request: TmgEventsBatchRequest,
        apiResponse: TmgEventsBatchResponse
    ): Single<TmgEventsResults> = Single.defer {
        // Removes both failed and succeeded events from the database, then returns the results
        val result = TmgEventsResults(request.events, apiResponse.eventErrors)
        // Both error and success ids are removed, so a rejected event is not retried. The mapped
        // Single emits the result, not the removed count.
        val ids = result.errorIds + result.successIds
        datastore.removeEvents(ids)
                .doOnSuccess { eventsLogged ->
                    if (eventsLogged != apiResponse.eventsLoggedCount) {
                        val tag = javaClass.simpleName.take(23)
                    }
                }
                .map { result }
                .subscribeOn(Schedulers.io())
    }

    /**
     * Removes the given uuids directly, without comparing against any server response.
     */
    fun removeEvents(uuids: List<String>) = datastore.removeEvents(uuids)
}

private fun List<JsonClientEvent>.calculateOldestEventAge(scheduler: Scheduler): Long? {
    return minByOrNull { it.date }?.let {
        scheduler.now(TimeUnit.MILLISECONDS) - it.date.time
    }
}
