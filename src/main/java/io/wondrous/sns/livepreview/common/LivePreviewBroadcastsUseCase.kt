/*
 * Turns each preview input pushed on inputSubject into a list of live preview broadcasts and
 * exposes the entry at the current index as an Option. Generic lists and user ids are fetched from
 * VideoRepository on the io scheduler. Video items already in hand are converted at once. Every
 * path maps items through LivePreviewConverter. The selected position lives in
 * broadcastIndexSubject, which each new input resets to 0, and index emissions cause the latest
 * list to be selected from again.
 */
package io.wondrous.sns.livepreview.common

import com.meetme.utils.rxjava.combineWith
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.data.VideoRepository
import io.wondrous.sns.data.model.VideoItem
import io.wondrous.sns.livepreview.data.LivePreviewInput
import io.wondrous.sns.livepreview.data.LivePreviewVideoItem
import io.wondrous.sns.livepreview.data.toList
import sns.option.Option
import sns.option.toOption
import javax.inject.Inject

class LivePreviewBroadcastsUseCase @Inject constructor(
    private val videoRepository: VideoRepository,
    previewConverter: LivePreviewConverter
) {
    /**
     * Selected position in the current list; created with 0 and set back to 0 by every new input
     * before its list arrives.
     */
    private val broadcastIndexSubject = BehaviorSubject.createDefault(0)

    /** The preview input; each value pushed here is turned into its broadcasts. */
    val inputSubject: PublishSubject<LivePreviewInput> = PublishSubject.create()

    /**
     * switchMap drops a still-running request when a newer input arrives, so only the latest
     * input's list is selected from. A repository error becomes an empty list, which keeps the
     * chain alive and yields None. share() lets all subscribers use one upstream subscription.
     */
    val currentBroadcast: Observable<Option<LivePreviewVideoItem>> = inputSubject
        // A new input always starts again from the first broadcast
        .doOnNext { broadcastIndexSubject.onNext(0) }
        .switchMap { input ->
            val result: Observable<List<LivePreviewVideoItem>> = when (input) {
                is LivePreviewInput.GenericPreviewList -> videoRepository
                    .getLivePreviewBroadcasts("0", input.count, input.location, input.filters)
                    .map { collection ->
                        collection.items.map { LivePreviewConverter.convertToLivePreviewVideoItem(it) }
                    }
                    .toObservable()
                    .onErrorReturn { emptyList() }
                    .subscribeOn(Schedulers.io())
                is LivePreviewInput.UserId,
                is LivePreviewInput.UserIdList -> videoRepository
                    .getLivePreviewForUsersBroadcasts(input.toList().filterIsInstance<String>())
                    .map { items ->
                        items.map { LivePreviewConverter.convertToLivePreviewVideoItem(it) }
                    }
                    .toObservable()
                    .onErrorReturn { emptyList() }
                    .subscribeOn(Schedulers.io())
                is LivePreviewInput.TmgVideoItem,
                is LivePreviewInput.TmgVideoItemList -> Observable.just(
                    input.toList().filterIsInstance<VideoItem>()
                        .map { LivePreviewConverter.convertToLivePreviewVideoItem(it) }
                )
            }
            result
        }
        // The index emission only re-triggers the selection; the list itself is passed on
        .combineWith(broadcastIndexSubject) { broadcastList, _ -> broadcastList }
        .map { broadcastList ->
            val broadcast: Option<LivePreviewVideoItem> = if (broadcastIndex >= broadcastList.size) {
                // An index at or past the end gives None; for example, index 0 on an empty list (0
                // >= 0) or index 3 on a list of 3.
                Option.None
            } else {
                broadcastList[broadcastIndex].toOption()
            }
            broadcast
        }
        .share()

    /**
     * Reads the subject's latest value, falling back to 0 when it holds none.
     */
    val broadcastIndex: Int
        get() = broadcastIndexSubject.value ?: 0

    companion object
}
