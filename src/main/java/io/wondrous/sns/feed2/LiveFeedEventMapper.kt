package io.wondrous.sns.feed2

import android.os.Bundle
import android.util.Pair
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Function4
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.broadcast.nav.ViewLiveBroadcastInListParams
import io.wondrous.sns.broadcast.nav.ViewLiveBroadcastParams
import io.wondrous.sns.broadcast.nav.ViewLiveDiscoverBroadcastParams
import io.wondrous.sns.data.config.LiveConfig
import io.wondrous.sns.data.events.model.SnsEventLiveViewBroadcast
import io.wondrous.sns.data.events.model.SnsEventLiveViewBroadcastBody
import io.wondrous.sns.data.model.LiveDataEvent
import io.wondrous.sns.data.rx.Result
import io.wondrous.sns.feed2.datasource.AbsSnsDataSourceLiveFeed
import io.wondrous.sns.feed2.model.DiscoverUserVideoFeedItem
import io.wondrous.sns.feed2.model.SuggestedUserVideoFeedItem
import io.wondrous.sns.feed2.model.UserFeedItem
import io.wondrous.sns.feed2.model.UserVideoFeedItem

/**
 * Turns feed events into side effects and navigation data for LiveFeedViewModel, and classId
 * chooses the branch. As a consumer, it either reports impressions for the visible slice of a feed
 * snapshot or copies auto-refresh settings from LiveConfig onto the model. The four-argument apply
 * rewrites a clicked item's analytics source from three decoration flags and chooses which
 * broadcast-viewer params to emit. The one-argument apply either returns the model's join-delay
 * stream or toggles a follow, reading and changing the model's shared mFollowedBroadcasts set.
 */
internal class LiveFeedEventMapper(
    private val model: LiveFeedViewModel,
    private val classId: Int
) : Function<Any, Any>, Consumer<Any>, Function4<Any, Any, Any, Any, Any> {

    /**
     * Id 1 expects a BroadcastHelper; any other id expects a LiveConfig.
     */
    override fun accept(value: Any) {
        if (classId == 1) {
            val broadcastHelper = value as LiveFeedViewModel.BroadcastHelper
            val source = broadcastHelper.source
            val snapshot = broadcastHelper.snapshot
            // The impressions manager's first and last are read as a visible index range, with
            // last exclusive.
            val first = model.mImpressionsManager.first
            val last = model.mImpressionsManager.last
            // Only track when the visible range is valid and starts inside the snapshot
            if (first <= last && first >= 0 && last >= 0 && first < snapshot.size) {
                // A last index past the end is clipped to the snapshot size, so first 2, last 10
                // over 5 items tracks items 2 to 4. Plain user items always count, video items
                // count only while their video is active, and other types are skipped. When first
                // equals last, an empty list is tracked.
                val videos = (if (last > snapshot.size) snapshot.subList(first, snapshot.size) else snapshot.subList(first, last)).mapNotNull { feedItem ->
                    when (feedItem) {
                        is UserFeedItem -> feedItem.metadata
                        is SuggestedUserVideoFeedItem -> if (feedItem.video.isActive) feedItem.metadata else null
                        is UserVideoFeedItem -> if (feedItem.video.isActive) feedItem.metadata else null
                        is DiscoverUserVideoFeedItem -> if (feedItem.video.isActive) feedItem.metadata else null
                        else -> null
                    }
                }
                model.mImpressionsManager.track(source, videos)
            }
        } else {
            val config = value as LiveConfig
            // Stores the auto-refresh switch and interval on the model, where the feed reads them.
            model.mAutoRefreshEnabled = config.liveFeedRefreshEnabled
            model.mAutoTimerRefreshMillis = config.liveFeedTimerRefreshMillis
        }
    }

    override fun apply(
        broadcastHelper: Any,
        isNextDateDecorationEnabled: Any,
        isBlindDateDecorationEnabled: Any,
        isNextGuestDecorationEnabled: Any
    ): Any {
        // All four arguments are cast: one BroadcastHelper and three Boolean flags.
        val source = (broadcastHelper as LiveFeedViewModel.BroadcastHelper).source
        val snsEventLiveViewBroadcast = broadcastHelper.snsEventLiveViewBroadcast
        val videoMetadata = broadcastHelper.videoItemMetadata
        val isNextDateEnabled = isNextDateDecorationEnabled as Boolean
        val isBlindDateModeEnabled = isBlindDateDecorationEnabled as Boolean
        val isNextGuestEnabled = isNextGuestDecorationEnabled as Boolean

        // Only one rewrite applies, checked in this order: blind date, next date, next guest, then
        // guest metadata. Only the blind-date branch maps "nd_hot". Example: "trending" for an
        // active blind-date stream with its flag on becomes "trending_bd", even if the stream is
        // also a next-date game.
        val source2 =             if (isBlindDateModeEnabled && videoMetadata.isBlindDateModeActivated) {
                when (source) {
                    "nd_hot" -> "bd_hot"
                    "nearby" -> "nearby_bd"
                    "new" -> "new_bd"
                    "following" -> "following_bd"
                    "trending" -> "trending_bd"
                    else -> source
                }
            } else if (isNextDateEnabled && videoMetadata.isNextDateGame) {
            when (source) {
                "nearby" -> "nearbyND"
                "new" -> "newND"
                "following" -> "followingND"
                "trending" -> "trendingND"
                else -> source
            }
        } else if (isNextGuestEnabled && videoMetadata.isNextGuest) { // Assigning `next_guess` source, lowest priority, exception MultiGuest badge.
            when (source) {
                "nearby" -> "nearby_ng"
                "new" -> "new_ng"
                "following" -> "following_ng"
                "trending" -> "trending_ng"
                else -> source
            }
        } else if (videoMetadata.guestVideoMetadata != null) {
            val guestVideoItem = videoMetadata.guestVideoMetadata
            val totalGuests = guestVideoItem!!.totalGuests
            when (source) {
                "nearby" -> if (totalGuests > 1) "nearby_mg" else "nearby_g"
                "new" -> if (totalGuests > 1) "new_mg" else "new_g"
                "following" -> if (totalGuests > 1) "following_mg" else "following_g"
                "trending" -> if (totalGuests > 1) "trending_mg" else "trending_g"
                else -> source
            }
        } else {
            source
        }
        // An unchanged source reuses the original event; a changed one is rebuilt with every
        // detail copied except the source, and a missing detailedSourceInfo stays null.
        val normalizedSnsEventLiveViewBroadcast =             if (source == source2) {
                snsEventLiveViewBroadcast
            } else {
                val oldsourceInfo = snsEventLiveViewBroadcast.detailedSourceInfo
                val sourceInfo = oldsourceInfo?.run {
                    SnsEventLiveViewBroadcastBody.DetailedSourceInfo(
                        source2,
                        cardType,
                        derivative,
                        isFavorite,
                        hasLivePreview,
                        badge,
                        decoration,
                        gridPosition,
                        marqueePosition,
                        category ,
                            transitionContext,
                            model,
                            score,
                            gender,
                            viewId,
                            viewDurationInSeconds,
                            correlationInfo)
                }
                SnsEventLiveViewBroadcast(snsEventLiveViewBroadcast.broadcastInfo, sourceInfo)
            }

        // Collects, in list order, the video ids of guest params that have an id.
        val broadCastUrls = ArrayList<String>()
        for (feedParam in broadcastHelper.liveFeedVideoParamsList) {
            val videoId = feedParam.videoId
            if (feedParam.isGuest && videoId != null) {
                broadCastUrls.add(videoId)
            }
        }
        val hostBroadcastId = broadcastHelper.hostBroadcastId
        // The host's position among those guest ids, or -1 when it is not one of them.
        val guestIndex = broadCastUrls.indexOf(broadcastHelper.hostBroadcastId)
        // Since no rewrite produces "discover", the discover viewer is chosen only when the
        // original source is "discover". Otherwise a host found among guest ids opens the list
        // viewer at that index, and anything else opens a single broadcast. lastScore is passed
        // only when the model's data source is an AbsSnsDataSourceLiveFeed, else null.
        return when {
            source2 == "discover" -> LiveDataEvent(
                ViewLiveDiscoverBroadcastParams(
                    hostBroadcastId,
                    source2,
                    broadcastHelper.category,
                    broadcastHelper.transitionContext,
                    if (model.mDataSource is AbsSnsDataSourceLiveFeed) {
                        (model.mDataSource as AbsSnsDataSourceLiveFeed?)!!.lastScore
                    } else {
                        null
                    },
                    broadcastHelper.filters,
                    normalizedSnsEventLiveViewBroadcast,
                    Bundle.EMPTY
                )
            )
            guestIndex >= 0 -> LiveDataEvent(
                ViewLiveBroadcastInListParams(
                    broadCastUrls,
                    guestIndex,
                    source2,
                    if (model.mDataSource is AbsSnsDataSourceLiveFeed) {
                        (model.mDataSource as AbsSnsDataSourceLiveFeed?)!!.lastScore
                    } else {
                        null
                    },
                    broadcastHelper.filters,
                    normalizedSnsEventLiveViewBroadcast,
                    Bundle.EMPTY
                ))
            else -> LiveDataEvent(
                ViewLiveBroadcastParams(
                    hostBroadcastId,
                    source2,
                    (model.mDataSource as? AbsSnsDataSourceLiveFeed?)?.lastScore,
                    broadcastHelper.filters,
                    normalizedSnsEventLiveViewBroadcast,
                    Bundle.EMPTY
                ))
        }
    }

    override fun apply(t: Any): Any = when (classId) {
        // Ignores the input and returns the model's join-delay stream, the form a debounce
        // selector needs.
        0 -> model.mJoinDelay
        else -> {
            // The pair carries the user id first and the broadcast id second.
            val pair = t as Pair<String, String?>
            val userId = pair.first
            val broadcastId = pair.second

            // A user already in the followed set is unfollowed; the broadcast id is sent only when
            // following.
            val shouldUnfollow = model.mFollowedBroadcasts.contains(userId)
            // Completion maps to true and any error to false. Only true removes the user, and the
            // event reports followed as the inverse, so a failed unfollow still reports the user
            // as followed.
            if (shouldUnfollow) {
                model.mProfileRepository
                    .follow(userId, false, null, null)
                    .subscribeOn(Schedulers.io())
                    .andThen(Observable.just(true))
                    .onErrorReturnItem(false)
                    .doOnNext {
                        if (it) {
                            model.mFollowedBroadcasts.remove(userId)
                        }
                    }
                    .map { isFollowed -> LiveFeedSuggestionFollowEvent(userId, isFollowed.not()) }
            } else {
                // Completion becomes a success Result and an error a failure Result. Only success
                // adds the user, and the event's followed flag equals success.
                model.mProfileRepository
                    .follow(userId, true, broadcastId, null)
                    .subscribeOn(Schedulers.io())
                    .andThen(Observable.just<Any>(true))
                    .map { Result.success(it) }
                    .onErrorReturn { Result.failure(it) }
                    .doOnNext {
                        if (it.isSuccess) {
                            model.mFollowedBroadcasts.add(userId)
                        }
                    }
                    .map { result -> LiveFeedSuggestionFollowEvent(userId, result.isSuccess) }
            }
        }
    }
}
