package io.wondrous.sns.data

import androidx.annotation.CheckResult

import io.reactivex.Flowable
import io.wondrous.sns.data.model.Event
import io.wondrous.sns.data.model.SnsBouncer
import io.wondrous.sns.data.model.SnsDiamond
import io.wondrous.sns.data.model.SnsFavorite
import io.wondrous.sns.data.model.SnsFreeGift
import io.wondrous.sns.data.model.SnsLike
import io.wondrous.sns.data.model.SnsTopFansList
import io.wondrous.sns.data.model.SnsUser
import io.wondrous.sns.data.model.SnsVideo
import io.wondrous.sns.data.model.SnsVideoViewer

/**
 * Broadcast level subscriptions
 */
interface BroadcastRepository {

    /**
     * Subscribe to the stream level (broadcast id) events and emit instances of [SnsVideo]
     * if successful. If [SnsVideo] is unsuccessfully retrieved the exception is wrapped in an
     * [Event] and emitted.
     *
     * @param broadcastId the stream channel that we are subscribing to.
     */
    @CheckResult
    fun subscribeToBroadcast(broadcastId: String): Flowable<Event<SnsVideo>>

    /**
     * Subscribe to the stream level (broadcast id) events and emit instances of [SnsDiamond]
     * if successful. If [SnsDiamond] is unsuccessfully retrieved the exception is wrapped in an
     * [Event] and emitted.
     *
     * @param broadcastId the stream channel that we are subscribing to.
     */
    @CheckResult
    fun subscribeToBroadcastDiamonds(broadcastId: String): Flowable<Event<SnsDiamond>>

    /**
     * Subscribe to the stream level (broadcast id) events and emit instances of [SnsTopFansList]
     * if successful. If [SnsTopFansList] is unsuccessfully retrieved the exception is wrapped in an
     * [Event] and emitted.
     *
     * @param broadcastId the stream channel that we are subscribing to.
     */
    @CheckResult
    fun subscribeToBroadcastTopFans(broadcastId: String): Flowable<Event<SnsTopFansList>>

    /**
     * Subscribe to the stream level (broadcast id) events and emit instances of [SnsLike]
     * if successful. If [SnsLike] is unsuccessfully retrieved the exception is wrapped in an
     * [Event] and emitted.
     *
     * @param broadcastId the stream channel that we are subscribing to.
     */
    @CheckResult
    fun subscribeToBroadcastLikes(broadcastId: String): Flowable<Event<SnsLike>>

    /**
     * Subscribe to the stream level (broadcast id) events and emit instances of [SnsFavorite]
     * if successful. If [SnsFavorite] is unsuccessfully retrieved the exception is wrapped in an
     * [Event] and emitted.
     *
     * @param broadcastId the stream channel that we are subscribing to.
     */
    @CheckResult
    fun subscribeToBroadcastFavorites(broadcastId: String, broadcasterId: String): Flowable<Event<SnsFavorite>>

    /**
     * Subscribe to the stream level (broadcast id) events and emit instances of [SnsVideoViewer]
     * if successful. If [SnsVideoViewer] is unsuccessfully retrieved the exception is wrapped in an
     * [Event] and emitted.
     *
     * @param broadcastId the stream channel that we are subscribing to.
     */
    @CheckResult
    fun subscribeToBroadcastViewer(broadcastId: String, viewerId: String): Flowable<Event<SnsVideoViewer>>

    /**
     * Subscribe to the stream level (broadcast id) events and emit instances of [SnsBouncer]
     * if successful. If [SnsBouncer] is unsuccessfully retrieved the exception is wrapped in an
     * [Event] and emitted.
     *
     * @param broadcastId the stream channel that we are subscribing to.
     */
    @CheckResult
    fun subscribeToBroadcastBouncerPrivileges(broadcastId: String, currentUser: SnsUser): Flowable<Event<SnsBouncer>>

    /**
     * Subscribe to the stream level (broadcast id) events and emit instances of [SnsFreeGift]
     * if successful. If [SnsFreeGift] is unsuccessfully retrieved the exception is wrapped in an
     * [Event] and emitted.
     *
     * @param broadcastId the stream channel that we are subscribing to.
     */
    @CheckResult
    fun subscribeToBroadcastFreeGift(broadcastId: String, viewerId: String): Flowable<Event<SnsFreeGift>>
}
