/*
 * Pages suggested video items, tracks which of their hosts the user has followed here, and turns
 * item taps into navigation parameters. Follow taps arrive on updateFollowSubject, are debounced,
 * and follow or unfollow depending on whether the item is in followedSuggestion; each result
 * updates that set and emits a button state. suggestionsFollowStateDefault reads the same set each
 * time the paged data changes. Item taps arrive on onSuggestionItemClickSubject and become either
 * list-based or single-broadcast params.
 */
package io.wondrous.sns.broadcast.end

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.meetme.utils.rxjava.toResult
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.broadcast.end.viewer.data.SuggestionFollowButtonState
import io.wondrous.sns.broadcast.nav.ViewLiveBroadcastInListParams
import io.wondrous.sns.broadcast.nav.ViewLiveBroadcastParams
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.events.model.SnsEventLiveViewBroadcast
import io.wondrous.sns.data.events.model.SnsEventLiveViewBroadcastBody
import io.wondrous.sns.data.model.VideoItem
import io.wondrous.sns.data.model.hostBroadcastId
import io.wondrous.sns.data.model.hostIds
import io.wondrous.sns.paging.CachedPaginationDataSource
import io.wondrous.sns.paging.CachedPaginationViewModel
import io.wondrous.sns.tracking.createBroadcastDetailedSourceInfo
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named

/**
 * Items are loaded through the injected factory with a page size of 20, handed to the base class.
 */
class SuggestedViewModel @Inject constructor(
    val profileRepository: SnsProfileRepository,
    @Named followSource: String,
    @Named broadcastSource: String,
    factory: CachedPaginationDataSource.Factory<String, VideoItem>
) : CachedPaginationViewModel<VideoItem, CachedPaginationDataSource.Factory<String, VideoItem>>(factory, 20) {

    /**
     * An item is added only after a follow succeeds and removed only after an unfollow succeeds,
     * so membership means the host was followed from this list.
     */
    val followedSuggestion = hashSetOf<VideoItem>()

    val onSuggestionItemClickSubject = PublishSubject.create<VideoItem>()
    val updateFollowSubject = PublishSubject.create<VideoItem>()
    /**
     * Recomputed on every paged-data emission, keeping only loaded items that are also in
     * followedSuggestion.
     */
    val suggestionsFollowStateDefault: LiveData<Set<VideoItem>> =
        data.map { videos -> videos.filter { videoItem -> followedSuggestion.contains(videoItem) }.toSet() }

    /**
     * Only the last tap in a 200 ms burst reaches switchMap, and a new tap disposes any follow
     * call still in flight.
     */
    val suggestionFollowStateChanged: Observable<SuggestionFollowButtonState> =
        updateFollowSubject
            .debounce(200, TimeUnit.MILLISECONDS)  // Delay to reduce number of followCalls
            .subscribeOn(Schedulers.io())
            .switchMap { suggestion ->
                val hostId = suggestion.video.userDetails!!.tmgUserId
                // Membership decides the direction: an item already in the set is unfollowed, any
                // other item is followed.
                when (followedSuggestion.contains(suggestion)) {
                    // Success emits true and failure emits false, so the state is !result: a
                    // failed unfollow keeps the button followed (!false = true).
                    true -> profileRepository.follow(hostId, false, null, null)
                        .subscribeOn(Schedulers.io())
                        .andThen(Observable.just(true))
                        .onErrorReturnItem(false)
                        .doOnNext {
                            if (it) {
                                followedSuggestion.remove(suggestion)
                            }
                        }
                        .map { removedFromFollowedList -> SuggestionFollowButtonState(suggestion, !removedFromFollowedList) }
                    // toResult wraps success or error, so a failed follow emits a state of false
                    // instead of ending the stream.
                    false -> profileRepository.follow(hostId, true, followSource, null)
                        .subscribeOn(Schedulers.io())
                        .andThen(Observable.just(true))
                        .toResult()
                        .doOnNext {
                            if (it.isSuccess) {
                                followedSuggestion.add(suggestion)
                            }
                        }
                        .map { operationSuccess -> SuggestionFollowButtonState(suggestion, operationSuccess.isSuccess) }
                }
            }

    val suggestedViewLiveBroadcastInListParams =
        onSuggestionItemClickSubject
            .map { suggestion ->
                val videos = data.value!!.snapshot()
                val broadcastInfo = SnsEventLiveViewBroadcastBody.BroadcastInfo(suggestion.video.objectId)
                val liveViewBroadcast = SnsEventLiveViewBroadcast(broadcastInfo, createBroadcastDetailedSourceInfo(
                    suggestion,
                    broadcastSource,
                    SnsEventLiveViewBroadcastBody.DetailedSourceInfo.CardType.NONE.cardTypeName,
                    SnsEventLiveViewBroadcastBody.DetailedSourceInfo.Derivative.NONE.derivativeName
                ))
                val hostBroadcastId = suggestion.hostBroadcastId
                val ids = videos.hostIds
                // indexOf gives -1 when the tapped host is not among the loaded ids, which selects
                // the single-broadcast branch.
                val indexForId = ids.indexOf(hostBroadcastId)
                // The cache's last page key is passed on as score, letting the viewer continue
                // paging from the end of the loaded list.
                val nextCursor = sourceFactory.cache.lastPageKey
                if (indexForId >= 0) {
                    ViewLiveBroadcastInListParams(
                        broadcastIds = ids,
                        position = indexForId,
                        source = broadcastSource,
                        score = nextCursor,
                        broadcastViewEvent = liveViewBroadcast
                    )
                } else {
                    // Opens only the tapped broadcast, with no surrounding list to swipe through.
                    ViewLiveBroadcastParams(
                        broadcastId = hostBroadcastId,
                        source = broadcastSource,
                        score = nextCursor,
                        broadcastViewEvent = liveViewBroadcast
                    )
                }
            }
}
