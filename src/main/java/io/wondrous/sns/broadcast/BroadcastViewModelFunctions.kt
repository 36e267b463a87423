/*
 * Acts as a single callback whose behaviour is fixed by the integer chosen at construction, so one
 * class can stand in for many lambdas that all need the same view model. Some branches build Rx
 * streams from repositories and use cases. Others write results into the view model's live data,
 * subjects or caches, or route errors to logging. Branches 24, 25 and 26 share the view model's
 * current page score: 25 records it, 26 clears it, and 24 reads it to decide whether to fetch
 * again.
 */
package io.wondrous.sns.broadcast

import com.meetme.utils.rxjava.defined
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.battles.BattlesViewModelListFunctions
import io.wondrous.sns.broadcast.streamerButtons.StreamerOverflowConfig
import io.wondrous.sns.broadcast.video.RxVideoEventsFunctionAdapter
import io.wondrous.sns.chat.ChatViewModelKtCapturingFunctions
import io.wondrous.sns.data.ScoredCollection
import io.wondrous.sns.data.exception.UnauthorizedException
import io.wondrous.sns.data.model.Event
import io.wondrous.sns.data.model.SnsVideo
import io.wondrous.sns.data.model.VideoItem
import io.wondrous.sns.data.model.metadata.BroadcastMetadataResponse
import sns.option.toOption
import sns.vip.upsell.VipUpsellViewModelFunctions

/** Single-argument callbacks of [BroadcastViewModel], selected by [switching_field]. */
class BroadcastViewModelFunctions(
    @JvmField val viewModel: BroadcastViewModel,
    @JvmField val switching_field: Int
) : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?): Any? {
        // The argument is cast differently in each branch, so passing a value of the wrong type
        // throws ClassCastException. Any number above 28, or any negative number, falls through to
        // the final branch.
        return when (switching_field) {
            0 -> viewModel.broadcastMode
            1 -> {
                val pair = p0 as Pair<*, *>
                // The first and second parts of the pair must both be Strings. Materializing turns
                // completion or error into notification items, so the chain emits values rather
                // than terminating with an error.
                viewModel.videoRepository.updateStreamDescription(pair.first as String, pair.second as String)
                    .compose(viewModel.rxTransformer.completableSchedulers())
                    .materialize<Any>()
                    .filter(BroadcastViewModelMaybeAdapter(BroadcastViewModelNotificationMappers(19), 26))
                    .map(BroadcastViewModelMaybeAdapter(BroadcastViewModelNotificationMappers(20), 27))
                    .map(BroadcastViewModelMaybeAdapter(BroadcastViewModelNotificationMappers(21), 28))
            }
            2 -> {
                val config = p0 as StreamerOverflowConfig
                val streamerSettingsMenuUseCase = viewModel.streamerSettingsMenuUseCase
                val streamerSettingsSortOrder = config.streamerSettingsSortOrder
                // The battle chat setting is only fetched when the menu contains it
                val settings: Observable<out Any?> = if (streamerSettingsSortOrder.contains("mergeBattleChat")) {
                    // Settings are read on the io scheduler. A failure is handed to the resume
                    // function instead of ending the stream.
                    streamerSettingsMenuUseCase.battlesRepository.getUserSettings(null)
                        .subscribeOn(Schedulers.io())
                        .map(RxVideoEventsFunctionAdapter(BattlesViewModelListFunctions(streamerSettingsSortOrder, 7), 19))
                        .onErrorResumeNext(RxVideoEventsFunctionAdapter(BattlesViewModelListFunctions(streamerSettingsSortOrder, 8), 20))
                        .toObservable()
                } else {
                    Observable.just(Pair(streamerSettingsSortOrder, false))
                }
                // Because withLatestFrom is used, each settings item is dropped until gift audio,
                // hearts and mirror status have each emitted at least once.
                settings.withLatestFrom(
                    streamerSettingsMenuUseCase.giftAudioStatus,
                    streamerSettingsMenuUseCase.heartsStatus,
                    streamerSettingsMenuUseCase.mirrorStatus,
                    RxVideoEventsFunctionAdapter(VipUpsellViewModelFunctions(5), 21)
                )
            }
            3 -> {
                val streamerEffectsMenuUseCase = viewModel.streamerEffectsMenuUseCase
                // A config error becomes an empty list, and take(1) completes the stream after the
                // first list.
                streamerEffectsMenuUseCase.configRepository.magicMenuConfig
                    .map(RxVideoEventsFunctionAdapter(ChatViewModelKtCapturingFunctions(streamerEffectsMenuUseCase, 4), 17))
                    .onErrorResumeNext(Observable.just(emptyList<Any>()))
                    .take(1L)
            }
            4 -> {
                val video = p0 as SnsVideo
                // Updates the tags first, then emits the same video once that completes.
                viewModel.updateStreamTags(video).toSingleDefault(video)
            }
            5 -> {
                val pair = p0 as Pair<*, *>
                // Keeps the first part of the pair unchanged and replaces the metadata response
                // with its features.
                viewModel.broadcastFeaturePair.value =
                    Pair(pair.first, (pair.second as BroadcastMetadataResponse).features)
                Unit
            }
            6 -> {
                val e = p0 as Throwable
                if (e is UnauthorizedException) {
                    // An unauthorized failure only signals through its own live data. Every other
                    // error is published as a fetch error.
                    viewModel.unauthorizedLiveData.value = null
                } else {
                    viewModel.fetchedBroadcastErrorLiveData.value = e
                }
                Unit
            }
            // The skipWhile step drops leading values until its predicate first fails. After that,
            // distinctUntilChanged drops consecutive repeats.
            7 -> viewModel.currentBroadcast.defined()
                .map(BroadcastViewModelObservableAdapter(BroadcastViewModelBroadcastMappers(5), 25))
                .withLatestFrom(viewModel.battleEmpty, BroadcastViewModelBiFunctionAdapter(BroadcastViewModelBiFunctions(8), 12))
                .skipWhile(BroadcastViewModelObservableAdapter(BroadcastViewModelBroadcastMappers(6), 26))
                .distinctUntilChanged()
            8, 12, 14, 15, 17, 19, 21, 22, 23 -> {
                viewModel.socketLogger.trackRealtimeError(p0 as Throwable)
                Unit
            }
            9, 13, 16, 18, 20 -> {
                // Always returns true, whatever error was logged.
                viewModel.logErrorAndRetry(p0 as Throwable)
                true
            }
            10 -> {
                val event = p0 as Event<*>
                // Like branch 4, but for an Event on a Flowable: the event itself is re-emitted
                // after the tag update completes.
                viewModel.updateStreamTags(event.value as SnsVideo).andThen(Flowable.just(event))
            }
            11 -> {
                val event = p0 as Event<*>
                // The event value is wrapped as an option, so a null value is pushed as an option
                // rather than as null.
                viewModel.currentBroadcastSubject.onNext(event.value.toOption())
                Unit
            }
            24 -> {
                val list = p0 as List<*>
                // An empty page with a known score means the contest feed has moved on
                if (list.isEmpty() && viewModel.currentPageScore != null) {
                    // For example, an empty list with a score recorded by branch 25 triggers a new
                    // fetch, while an empty list after branch 26 cleared the score is emitted as
                    // is.
                    viewModel.getNewStreamsForContest()
                } else {
                    Flowable.just(list)
                }
            }
            25 -> {
                val collection = p0 as ScoredCollection<*>
                // The score is stored before mapping, so branch 24 sees it for this page. Every
                // item must be a VideoItem.
                viewModel.currentPageScore = collection.score
                (collection.items as Iterable<*>).map { (it as VideoItem).video }
            }
            26 -> {
                // Clearing the score makes the next empty page in branch 24 pass through instead
                // of fetching again.
                viewModel.currentPageScore = null
                emptyList<Any>()
            }
            27 -> {
                viewModel.refreshedBroadcasts.value = p0 as List<Nothing>
                Unit
            }
            28 -> {
                viewModel.streamerVideoViewConfigCache.put(p0 as StreamerVideoViewConfig)
                Unit
            }
            else -> {
                // Queues every given warning, then sends the next one from the queue.
                viewModel.userWarningsQueue.addAll(p0 as Collection<Nothing>)
                viewModel.sendNextUserWarning()
                Unit
            }
        }
    }
}
