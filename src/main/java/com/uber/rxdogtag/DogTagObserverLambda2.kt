/*
 * Supplies two callbacks that cast `target`: an error consumer that reports through `RxDogTag`,
 * and a four-argument function that turns a live-feed selection into a navigation event. The
 * function reads the broadcast helper plus three feature flags, retags the helper's source when a
 * special broadcast mode is both enabled and active on the video, rewrites the analytics event if
 * the source changed, and then picks one of three parameter types for the `LiveDataEvent`.
 */
package com.uber.rxdogtag

import io.reactivex.functions.Function4
import io.wondrous.sns.broadcast.nav.ViewLiveBroadcastInListParams
import io.wondrous.sns.broadcast.nav.ViewLiveBroadcastParams
import io.wondrous.sns.broadcast.nav.ViewLiveDiscoverBroadcastParams
import io.wondrous.sns.data.events.model.SnsEventLiveViewBroadcast
import io.wondrous.sns.data.events.model.SnsEventLiveViewBroadcastBody
import io.wondrous.sns.data.model.LiveDataEvent
import io.wondrous.sns.data.model.VideoMetadata
import io.wondrous.sns.feed2.LiveFeedViewModel
import io.wondrous.sns.feed2.datasource.AbsSnsDataSourceLiveFeed
import io.wondrous.sns.feed2.model.DiscoverUserVideoFeedItem
import io.wondrous.sns.feed2.model.LiveFeedItem
import io.wondrous.sns.feed2.model.SuggestedUserVideoFeedItem
import io.wondrous.sns.feed2.model.UserVideoFeedItem

import android.os.Bundle

class DogTagObserverLambda2(val target: Any) : RxDogTag.NonCheckingConsumer<Throwable>, Function4<Any, Any, Any, Any, Any> {
    override fun accept(e: Throwable) { return (target as DogTagObserver<*>).run {
        // Reported with the "onError" label, using the wrapped observer's config and creation
        // trace.
        RxDogTag.reportError(config, t, e, "onError")
    } }
    /**
     * Arguments are read by position, not by their names: the helper, then the Next Date, Blind
     * Date and Next Guest flags, each of which must be a `Boolean`.
     */
    override fun apply(lastState: Any, feedHistory: Any, hadPosts: Any, endPagination: Any): Any {
        val model = target as LiveFeedViewModel
        val helper = lastState as LiveFeedViewModel.BroadcastHelper
        val nextDateEnabled = feedHistory as Boolean
        val blindDateEnabled = hadPosts as Boolean
        val nextGuestEnabled = endPagination as Boolean
        val videoItem: LiveFeedItem = helper.videoItem
        // Only these three item kinds carry metadata; any other feed item throws
        // `IllegalArgumentException`.
        val metadata: VideoMetadata = when (videoItem) {
            is SuggestedUserVideoFeedItem ->
                videoItem.metadata
            is UserVideoFeedItem ->
                videoItem.metadata
            is DiscoverUserVideoFeedItem ->
                videoItem.metadata
            else ->
                throw IllegalArgumentException("Unexpected FeedItemType$videoItem")
        }
        val source = helper.source
        // Tag the source with the special broadcast mode that is both enabled and active
        val newSource = if (blindDateEnabled && metadata.isBlindDateModeActivated) {
            when (source) {
                "following" ->
                    "following_bd"
                "trending" ->
                    "trending_bd"
                "new" ->
                    "new_bd"
                "nd_hot" ->
                    "bd_hot"
                "nearby" ->
                    "nearby_bd"
                else ->
                    source
            }
        } else if (nextDateEnabled && metadata.isNextDateGame) {
            when (source) {
                "following" ->
                    "followingND"
                "trending" ->
                    "trendingND"
                "new" ->
                    "newND"
                "nearby" ->
                    "nearbyND"
                else ->
                    source
            }
        } else if (nextGuestEnabled && metadata.isNextGuest) {
            when (source) {
                "following" ->
                    "following_ng"
                "trending" ->
                    "trending_ng"
                "new" ->
                    "new_ng"
                "nearby" ->
                    "nearby_ng"
                else ->
                    source
            }
        } else {
            source
        }
        // Compared by value, so an unmapped source counts as unchanged and the original event is
        // reused.
        val sourceHasNotChanged = newSource == helper.source
        var broadcastEvent: SnsEventLiveViewBroadcast = helper.snsEventLiveViewBroadcast
        if (!sourceHasNotChanged) {
            // Copies every field of the detailed source info except the source, which becomes
            // `newSource`; if the event has no detailed info, it stays null.
            val detailedSourceInfo = broadcastEvent.detailedSourceInfo?.let { body ->
                SnsEventLiveViewBroadcastBody.DetailedSourceInfo(
                        newSource,
                        body.cardType,
                        body.derivative,
                        body.isFavorite,
                        body.hasLivePreview,
                        body.badge,
                        body.decoration,
                        body.gridPosition,
                        body.marqueePosition,
                        body.category,
                        body.transitionContext,
                        body.model,
                        body.score,
                        body.gender,
                        body.viewId,
                        body.viewDurationInSeconds,
                        body.correlationInfo
                )
            }
            // The broadcast info is kept as is; only the detailed source info is replaced.
            broadcastEvent = SnsEventLiveViewBroadcast(broadcastEvent.broadcastInfo, detailedSourceInfo)
        }
        val videoId = helper.video.objectId
        // -1 when the video's id is not in the broadcast id list.
        val position = helper.broadcastIds.indexOf(videoId)
        // The checks run in order. A "discover" source always gives discover params, even if the
        // video is listed. Otherwise a listed video gives in-list params with its index, e.g. ids
        // [a, b, c] and video b give position 1. Anything else gives single-broadcast params.
        return if (newSource == "discover") {
            LiveDataEvent(ViewLiveDiscoverBroadcastParams(
                    helper.video.objectId,
                    newSource,
                    helper.category,
                    helper.transitionContext,
                    (model.mDataSource as? AbsSnsDataSourceLiveFeed)?.lastScore,
                    helper.filters,
                    broadcastEvent,
                    Bundle.EMPTY))
        } else if (position >= 0) {
            LiveDataEvent(ViewLiveBroadcastInListParams(
                    helper.broadcastIds,
                    position,
                    newSource,
                    (model.mDataSource as? AbsSnsDataSourceLiveFeed)?.lastScore,
                    helper.filters,
                    broadcastEvent,
                    Bundle.EMPTY))
        } else {
            LiveDataEvent(ViewLiveBroadcastParams(
                    helper.video.objectId,
                    newSource,
                    (model.mDataSource as? AbsSnsDataSourceLiveFeed)?.lastScore,
                    helper.filters,
                    broadcastEvent,
                    Bundle.EMPTY))
        }
    }
}
