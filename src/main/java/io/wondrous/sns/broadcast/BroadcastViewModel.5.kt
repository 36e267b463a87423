package io.wondrous.sns.broadcast

import com.meetme.util.Strings
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.subscribers.LambdaSubscriber
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.wondrous.sns.SnsAppSpecifics
import io.wondrous.sns.androidx.lifecycle.RxViewModel
import io.wondrous.sns.data.VideoRepository
import io.wondrous.sns.data.model.SnsVideo
import io.wondrous.sns.data.model.feed.SnsSearchFilters

/**
 * Pages through broadcasts as the user swipes and pushes each loaded page to
 * tagsSelectedStreamSubject.
 */
class BroadcastViewModel(
    val appSpecifics: SnsAppSpecifics,
    val videoRepository: VideoRepository,
    val tagsSelectedStreamSubject: BehaviorSubject<List<SnsVideo>>
) : RxViewModel() {

    /**
     * This is the paging cursor sent with each request. Paging stops while it is empty.
     */
    var currentPageScore: String? = null
    var broadcastSwipleMultiplePagesEnabled: Boolean = false
    var swipeLiveContestLeaderboardEnabled: Boolean = false
    /**
     * Every branch requests 20 broadcasts per page.
     */
    var broadcastsFetchDisposable: LambdaSubscriber<*>? = null
    var searchFilters: SnsSearchFilters? = null
    var broadcastSource: String? = null
    var broadcastCategory: String? = null

    // Loads the next page of broadcasts once the user swipes close to the end of the list.
    fun onPageSwipe(currentPosition: Int, overallCount: Int) {
        // Contest leaderboards have their own paging flag, separate from other sources.
        val hasMultiplePages =
            if ("contest_leaderboards" == broadcastSource) {
                swipeLiveContestLeaderboardEnabled
            } else {
                broadcastSwipleMultiplePagesEnabled
            }

        // The load starts only within 5 items of the end and only when a page score is present.
        // For example, with 30 items, position 25 gives 5 and loads, while position 24 gives 6 and
        // does not.
        if (hasMultiplePages &&
            overallCount - currentPosition <= 5 &&
            broadcastsFetchDisposable == null &&
            !Strings.isEmpty(currentPageScore)) {

            // Observers get an empty list before every page load, and again if the load fails,
            // because errors are turned into an empty list below.
            tagsSelectedStreamSubject.onNext(listOf())

            // This field is non-null while a fetch runs and blocks overlapping loads. It is reset
            // in doOnTerminate, on completion or error, so the next swipe near the end can load
            // again.
            broadcastsFetchDisposable = when (broadcastSource) {
                "contest_leaderboards" -> {
                    getNewStreamsForContest()
                        .switchMap { streams -> Flowable.just(streams) }
                }

                else -> {
                    // A null source is treated as "browse", which goes to the final else branch.
                    val currentBroadcastSource = broadcastSource ?: "browse"

                    val newStreamsFlowable = when (currentBroadcastSource) {
                        "following", "following_bd", "following_mg", "following_ng", "following_suggestions", "followingND", "following_g" -> {
                            videoRepository.getFollowingBroadcasts(
                                currentPageScore ?: "0",
                                20,
                                searchFilters
                            )
                        }
                        "trending", "trending_bd", "trending_mg", "trending_ng", "trending_g", "trendingND" -> {
                            videoRepository.getTrendingBroadcasts(
                                currentPageScore ?: "0",
                                20,
                                null,
                                searchFilters
                            )
                        }
                        "bd_hot", "nd_hot", "nd_near_me", "bd_near_me" -> {
                            videoRepository.getNextDateBroadcasts(
                                currentPageScore ?: "0",
                                20,
                                null,
                                searchFilters
                            )
                        }
                        "new", "new_bd", "new_mg", "new_ng", "new_g", "newND" -> {
                            videoRepository.getFreshBroadcasts(
                                currentPageScore ?: "0",
                                20,
                                searchFilters
                            )
                        }
                        "discover" -> {
                            // A null category counts as "new", giving "discover_new".
                            val currentSourceKey = broadcastSource + "_" + (broadcastCategory ?: "new")

                            // Need to override only discover specific broadcasts
                            when (currentSourceKey) {
                                "discover_nextDate",
                                "discover_hotDates",
                                "discover_new",
                                "discover_trending",
                                "discover_forYou",
                                "discover_following" -> {
                                    videoRepository.getDiscoverBroadcastsBySource(
                                        currentPageScore ?: "0",
                                        20,
                                        broadcastCategory ?: "new",
                                        searchFilters
                                    )
                                }
                                "discover_nearby",
                                "discover_nearbyMarqueeDates" -> {
                                    // Override location.  NearbyMarquee will always use fixed location:
                                    val nearbyMarqueeLocation =
                                        appSpecifics.getNearbyMarqueeLocation()
                                    // When searchFilters is null this stays null, so no location
                                    // override is sent.
                                    val overrideSearchFilters = searchFilters?.copy(
                                        location = nearbyMarqueeLocation
                                    )

                                    videoRepository.getDiscoverBroadcastsBySource(
                                        currentPageScore ?: "0",
                                        20,
                                        broadcastCategory ?: "new",
                                        overrideSearchFilters
                                    )
                                }
                                else -> {
                                    // An unlisted discover category falls back to browse results.
                                    videoRepository.getBrowseBroadcasts(
                                        currentPageScore ?: "0",
                                        20,
                                        null,
                                        searchFilters
                                    )
                                }
                            }
                        }
                        "nearbyMarquee", "nearbyMarqueeND", "nearby_marquee_g", "nearby_marquee_bd", "nearby_marquee_mg", "nearby_marquee_ng" -> {
                            // The nearby marquee call takes the page size before the page score,
                            // unlike most of the other calls.
                            videoRepository.getNearbyMarqueeBroadcasts(
                                20,
                                currentPageScore ?: "0",
                                searchFilters
                            )
                        }
                        "nearby", "nearby_mg", "nearby_ng", "nearby_bd", "nearbyND", "nearby_g" -> {
                            videoRepository.getNearbyBroadcasts(
                                currentPageScore ?: "0",
                                20,
                                null,
                                searchFilters
                            )
                        }
                        "chatMarquee", "chatMarqueeND", "chat_marquee_g", "chat_marquee_bd", "chat_marquee_mg", "chat_marquee_ng" -> {
                            // The chat marquee call also takes the page size first.
                            videoRepository.getMarqueeBroadcasts(
                                20,
                                currentPageScore ?: "0",
                                searchFilters
                            )
                        }
                        "end_stream_screen_suggestion" -> {
                            videoRepository.getStreamerSuggestions(
                                currentPageScore ?: "0",
                                20,
                                searchFilters
                            )
                        }
                        else -> {
                            videoRepository.getBrowseBroadcasts(
                                currentPageScore ?: "0",
                                20,
                                null,
                                searchFilters
                            )
                        }
                    }

                    // Each element is cast to SnsVideo. A failed cast errors the stream, and
                    // onErrorReturn then emits an empty list.
                    newStreamsFlowable
                        .map { it.map { it as SnsVideo } }
                }
            }
                .onErrorReturn { listOf() }
                .doOnTerminate { broadcastsFetchDisposable = null }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { streams ->
                    tagsSelectedStreamSubject.onNext(streams)
                } as LambdaSubscriber<*>
        }
    }
}
