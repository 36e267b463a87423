/*
 * Backs a paged list of scheduled shows with RxJava streams that the UI subscribes to and pushes
 * events into. Display settings come from one shared live-config stream. The selected list type
 * starts as the first menu entry, and each new type is written into the data source factory before
 * the list reloads. Clicks and subscribe, unsubscribe and favorite requests go through subjects,
 * are paired with the current type and are turned into new ScheduledShowState values. Streams
 * built with withLatestFrom(currentType) drop events until a type has been emitted.
 */
package io.wondrous.sns.scheduledshows.list

import com.meetme.utils.rxjava.error
import com.meetme.utils.rxjava.success
import com.meetme.utils.rxjava.toResult
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.ContentState
import io.wondrous.sns.data.ScheduledShowsRepository
import io.wondrous.sns.data.SearchRepository
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.model.scheduledshows.ScheduledShow
import io.wondrous.sns.paging.CachedPaginationViewModel
import io.wondrous.sns.scheduledshows.ScheduledShowsDataSource
import javax.inject.Inject
import javax.inject.Named

/**
 * The factory built here becomes the base class's sourceFactory, which currentType later casts
 * back to change the type.
 */
class ScheduledShowsViewModel @Inject constructor(
    configRepository: ConfigRepository,
    scheduledShowsRepository: ScheduledShowsRepository,
    profileRepository: SnsProfileRepository,
    searchRepository: SearchRepository,
    @Named type: String?,
    @Named deviceLocales: List<String>
) : CachedPaginationViewModel<ScheduledShow, ScheduledShowsDataSource.Factory>(
    ScheduledShowsDataSource.Factory(
        scheduledShowsRepository,
        configRepository,
        type,
        deviceLocales,
        searchRepository
    )
) {

    val currentUserId: Observable<String> = profileRepository.currentUserId().subscribeOn(Schedulers.io())

    /**
     * replay().refCount() shares one config subscription among the derived streams below while any
     * of them is subscribed.
     */
    private val liveConfig = configRepository.getLiveConfig()
        .map { it.scheduledShowsConfig }
        .subscribeOn(Schedulers.io())
        .replay()
        .refCount()

    val descriptionLinesCount: Observable<Int> = liveConfig.map { it.descriptionLinesCountMax }

    val createScheduledShowEnabled: Observable<Boolean> = liveConfig.map { it.calendarButtonEnabled }

    /**
     * For example, 5 minutes gives 5 * 60 * 1000 = 300000 milliseconds.
     */
    val startButtonTimeInMillis: Observable<Long> = liveConfig.map { it.startButtonTimeInMinutes * 60 * 1000L }

    val typeSelected: PublishSubject<String> = PublishSubject.create()

    val menuOrder = liveConfig.map { it.menuOrder }
        .replay()
        .refCount()

    // The first menu entry is the initial type until the user selects another one
    val currentType = menuOrder.filter { it.isNotEmpty() }
        .map { it.first() }
        .mergeWith(typeSelected)
        .doOnNext { type ->
            if ((sourceFactory as ScheduledShowsDataSource.Factory).type != type) {
                (sourceFactory as ScheduledShowsDataSource.Factory).type = type
                // The list reloads only when the type really changes, so selecting the current
                // type again does nothing. Because of the cache below, this runs once per value,
                // however many subscribers there are.
                refresh()
            }
        }
        .cacheWithInitialCapacity(16)

    val showClicked: PublishSubject<ScheduledShowState> = PublishSubject.create()
    /**
     * The same click goes here when the show is not live, and to openLive when it is.
     */
    val openExpandedView: Observable<Pair<ScheduledShowState, String>> = showClicked.withLatestFrom(currentType) { show, type ->
        show to type
    }
        .filter { !it.first.show.isLive }
    val openLive: Observable<Pair<ScheduledShowState, String>> = showClicked.withLatestFrom(currentType) { show, type -> show to type }
        .filter { (state, _) -> state.show.isLive }

    val editClicked: PublishSubject<ScheduledShow> = PublishSubject.create()
    /**
     * hide() keeps callers from casting the stream back to the subject and pushing into it.
     */
    val openCreateScheduledShowScreen: Observable<ScheduledShow> = editClicked.hide()

    val subscribeToShow: PublishSubject<ScheduledShowState> = PublishSubject.create()
    val changeFavoriteStatus: PublishSubject<Pair<ScheduledShowState, String>> = PublishSubject.create()

    val reportShow: PublishSubject<ScheduledShowState> = PublishSubject.create()
    /**
     * switchMap drops an earlier report result when a new report arrives. replay().refCount() lets
     * the success and error streams share a single request.
     */
    private val showReportResult = reportShow.switchMap { (show) ->
        scheduledShowsRepository.reportShow(show.id)
            .subscribeOn(Schedulers.io())
            .toResult()
    }
        .replay()
        .refCount()
    val showReportedSuccess = showReportResult.success()
    val showReportedError = showReportResult.error()

    // isSubscribed on a request is the state the user asked for; on failure the previous state is restored
    private val subscribeResult = subscribeToShow
        .filter { it.isSubscribed }
        .switchMap { show ->
            scheduledShowsRepository.subscribeToShow(show.show.id)
                .subscribeOn(Schedulers.io())
                .map { ScheduledShowState(show.show, true, true) }
                .onErrorReturnItem(ScheduledShowState(show.show, !show.isSubscribed, show.isStreamerFavorite))
        }
        .replay()
        .refCount()

    /**
     * On success the show becomes unsubscribed and keeps its favorite flag. On failure,
     * !isSubscribed (false becomes true) puts the subscription back.
     */
    private val unsubscribeResult = subscribeToShow
        .filter { !it.isSubscribed }
        .switchMap { show ->
            scheduledShowsRepository.unsubscribeFromShow(show.show.id)
                .subscribeOn(Schedulers.io())
                .map { ScheduledShowState(show.show, false, show.isStreamerFavorite) }
                .onErrorReturnItem(ScheduledShowState(show.show, !show.isSubscribed, show.isStreamerFavorite))
        }
        .withLatestFrom(currentType) { show, type -> show to type }
        .switchMap { (show, type) ->
            if (type == "my") {
                // The "my" list has to be reloaded once a show was unsubscribed
                Observable.defer {
                    // defer calls refresh only when the result arrives, not when the chain is
                    // built.
                    refresh()
                    Observable.just(show)
                }
            } else {
                Observable.just(show)
            }
        }
        .replay()
        .refCount()

    /**
     * Favoriting is following the show's streamer (the pair's second value is the follow source);
     * the state flips once the request succeeds and stays as it was when it fails.
     */
    private val changeFavoriteStatusResult = changeFavoriteStatus
        .switchMap { (state, source) ->
            val favorite = !state.isStreamerFavorite
            // If isStreamerFavorite is false, favorite is true, so the follow call asks to follow
            // and success emits a state with the favorite flag set.
            profileRepository.follow(state.show.streamerTmgUserId, favorite, source, state.show.id)
                .subscribeOn(Schedulers.io())
                .andThen(Observable.just(ScheduledShowState(state.show, state.isSubscribed, favorite)))
                .onErrorReturnItem(state)
        }

    /**
     * Messages cover subscribe results for shows that are not live and unsubscribe results for
     * live shows.
     */
    val showStateChangedMessage = subscribeResult
        .filter { !it.show.isLive }
        .mergeWith(
            unsubscribeResult.filter { it.show.isLive }
        )
        .withLatestFrom(subscribeToShow) { result, request ->
            if (result.isSubscribed != request.isSubscribed) {
                // A result that differs from the latest request (the request failed) is replaced
                // by the requested flags. For example, a request with isSubscribed true whose
                // result is false emits true.
                ScheduledShowState(result.show, request.isSubscribed, request.isStreamerFavorite)
            } else {
                result
            }
        }

    /**
     * Every subscribe, unsubscribe and favorite result is paired with the current type.
     */
    val showStateChanged = subscribeResult.mergeWith(unsubscribeResult)
        .mergeWith(changeFavoriteStatusResult)
        .withLatestFrom(currentType) { show, type -> show to type }

    val startBroadcast = PublishSubject.create<Unit>()
    val onStartBroadcastFromTab = startBroadcast.withLatestFrom(currentType) { _, type -> type }
    val contentStateChanged = PublishSubject.create<ContentState>()
    /**
     * The current type only gates this stream; the content state passes through unchanged.
     */
    val contentStateChangedForTab = contentStateChanged.withLatestFrom(currentType) { state, _ -> state }
}
