/*
 * Turns Parse live-query events for one broadcast into streams of app `Event` values, each pairing
 * a converted model with its converted event type. Every public method builds a `ParseQuery`
 * matched on `objectId` (the broadcast id, or the viewer id for free gifts and viewers),
 * subscribes through `broadcastApi.rxLiveQuery.events` keyed by the broadcast id, casts the event
 * object to the queried Parse class and converts it. The video, diamond and favorite streams also
 * write counts into the broadcast's shared `BroadcastMetricsStorage` entry. The video stream
 * additionally keeps the viewer channel token in `ChannelTokenManager` current.
 */
package io.wondrous.sns.data.parse

import com.meetme.broadcast.data.tokens.ActiveChannelToken
import com.meetme.broadcast.data.tokens.ChannelToken
import com.meetme.broadcast.data.tokens.ChannelTokenManager
import com.meetme.broadcast.data.tokens.TokenType
import com.parse.ParseObject
import com.parse.ParseQuery
import com.parse.ParseUser
import com.parse.livequery.SubscriptionHandling
import io.reactivex.Flowable
import io.wondrous.sns.api.parse.ParseBroadcastApi
import io.wondrous.sns.api.parse.model.ParseSnsBouncerPrivileges
import io.wondrous.sns.api.parse.model.ParseSnsDiamond
import io.wondrous.sns.api.parse.model.ParseSnsFavorite
import io.wondrous.sns.api.parse.model.ParseSnsFreeGift
import io.wondrous.sns.api.parse.model.ParseSnsLike
import io.wondrous.sns.api.parse.model.ParseSnsTopFans
import io.wondrous.sns.api.parse.model.ParseSnsVideo
import io.wondrous.sns.api.parse.model.ParseSnsVideoViewer
import io.wondrous.sns.api.parse.model.ParseSnsViewerToken
import io.wondrous.sns.api.parse.rx.events.ParseLiveEvent
import io.wondrous.sns.data.BroadcastRepository
import io.wondrous.sns.data.model.Event
import io.wondrous.sns.data.model.SnsBouncer
import io.wondrous.sns.data.model.SnsFavorite
import io.wondrous.sns.data.model.SnsUser
import io.wondrous.sns.data.model.SnsVideo
import io.wondrous.sns.data.model.broadcast.meta.BroadcastMetricsStorage
import io.wondrous.sns.data.parse.converters.ParseConverter
import java.util.Calendar
import java.util.Date

/**
 * An [BroadcastRepository] implementation backed by Parse live queries
 */
class ParseBroadcastRepository(
    private val converter: ParseConverter,
    private val broadcastApi: ParseBroadcastApi,
    private val broadcastMetricsStorage: BroadcastMetricsStorage,
    private val tokenManager: ChannelTokenManager
) : BroadcastRepository {

    /**
     * Emits a token only for CREATE events. Any error, including a failed cast in the mapper, is
     * replaced by one `ChannelToken.DISABLED` item, after which the stream completes rather than
     * failing.
     */
    private fun subscribeToTokenRefresh(broadcastId: String): Flowable<ChannelToken> {
        val query = ParseQuery.getQuery(ParseSnsViewerToken::class.java)
                .whereEqualTo("objectId", broadcastId)
        return broadcastApi.rxLiveQuery
                .events(broadcastId, query)
                .filter(::subscribeToTokenRefreshCreated)
                .map { subscribeToTokenRefreshToken(broadcastId, it) }
                .onErrorReturnItem(ChannelToken.DISABLED)
    }

    /**
     * Uses identity comparison on the enum constant, so update and delete events produce no token.
     */
    private fun subscribeToTokenRefreshCreated(it: ParseLiveEvent<*>) = it.event === SubscriptionHandling.Event.CREATE

    /**
     * The expiration is read as epoch milliseconds because it goes through `Date(long)`. An
     * expiration of 0 or less, or a null token, gives DISABLED. For example, expiration 0 with
     * token "x" returns DISABLED.
     */
    private fun subscribeToTokenRefreshToken(broadcastId: String, event: ParseLiveEvent<*>): ChannelToken {
        val pv = event.`object` as ParseSnsViewerToken
        val expiration = pv.getSafeLong("expiration")
        val token = pv.getSafeString("token")
        return if (expiration <= 0 || token == null) {
            ChannelToken.DISABLED
        } else {
            // `Calendar.getInstance()` uses the default time zone, but setting `time` pins it to
            // the exact expiration instant.
            val calendar = Calendar.getInstance()
            calendar.time = Date(expiration)
            ActiveChannelToken(broadcastId, token, calendar)
        }
    }

    /**
     * Overwrites five counters on the broadcast's metrics entry, creating the entry if it is
     * absent. The diamond and favorite streams write to the same entry, so whichever event arrives
     * last sets the shared field.
     */
    private fun updateMetrics(broadcastId: String, video: SnsVideo) {
        val metrics = broadcastMetricsStorage.getOrCreate(broadcastId)
        metrics.followerCount = video.totalFollowers
        metrics.diamondsCount = video.totalDiamonds
        metrics.regularLikesCount = video.likes.regularLikes
        metrics.subscriberLikesCount = video.likes.subscriberLikes
        metrics.viewersCount = video.totalViewers
    }

    /**
     * Each refreshed token is stored before `ignoreElements` drops it. Token values therefore
     * never reach subscribers; only their side effect on the token manager remains.
     */
    override fun subscribeToBroadcast(broadcastId: String): Flowable<Event<SnsVideo>> {
        val token = subscribeToTokenRefresh(broadcastId)
            .doOnNext { tokenManager.putToken(broadcastId, TokenType.VIEWER, it) }
            .ignoreElements()
        val query = ParseQuery.getQuery(ParseSnsVideo::class.java)
                .whereEqualTo("objectId", broadcastId)
        val video = broadcastApi.rxLiveQuery.events(broadcastId, query)
                .map { Event(converter.convert(it.`object` as ParseSnsVideo), converter.convert(it.event)) }
                .doOnNext { event -> event.value?.let { updateMetrics(broadcastId, it) } }
        // Subscribing to the result also subscribes to the token stream. Because token errors
        // become DISABLED, the merged stream does not fail from the token side, and it completes
        // only after both sides complete.
        return video.mergeWith(token)
    }

    override fun subscribeToBroadcastBouncerPrivileges(
        broadcastId: String,
        currentUser: SnsUser
    ): Flowable<Event<SnsBouncer>> {
        val user = ParseObject.createWithoutData(ParseUser::class.java, currentUser.objectId)
        val query = ParseQuery.getQuery(ParseSnsBouncerPrivileges::class.java)
                .whereEqualTo("objectId", broadcastId)
        return broadcastApi.rxLiveQuery.events(broadcastId, query)
                .filter {
                    // Passes only events whose `bouncer` user has the current user's `objectId`.
                    // Events about other users' privileges are dropped.
                    currentUser.objectId ==
                        (it.`object` as ParseSnsBouncerPrivileges).requireParseObject<ParseUser>("bouncer").objectId
                }
                .map { Event(converter.convert(it.`object` as ParseSnsBouncerPrivileges), converter.convert(it.event)) }
    }

    /**
     * Updates only `diamondsCount` from each non-null event value; the other counters are left as
     * they are.
     */
    override fun subscribeToBroadcastDiamonds(broadcastId: String) =
        ParseQuery.getQuery(ParseSnsDiamond::class.java)
                .whereEqualTo("objectId", broadcastId)
                .let { broadcastApi.rxLiveQuery.events(broadcastId, it) }
                .map { Event(converter.convert(it.`object` as ParseSnsDiamond), converter.convert(it.event)) }
                .doOnNext { event ->
                    event.value?.let { (broadcastMetricsStorage.getOrCreate(broadcastId)).diamondsCount = (it.totalDiamonds) }
                }


    /**
     * Matches both the broadcast id and the broadcaster as followee. Each non-null value refreshes
     * `followerCount`.
     */
    override fun subscribeToBroadcastFavorites(broadcastId: String, broadcasterId: String): Flowable<Event<SnsFavorite>> {
        val query = ParseQuery.getQuery(ParseSnsFavorite::class.java)
            .whereEqualTo("objectId", broadcastId)
            .whereEqualTo("followeeUserId", broadcasterId)

        return broadcastApi.rxLiveQuery.events(broadcastId, query)
            .map { Event(converter.convert(it.`object` as ParseSnsFavorite), converter.convert(it.event)) }
            .doOnNext { it.value?.apply { broadcastMetricsStorage.getOrCreate(broadcastId).followerCount = totalFollowers } }
    }

    /**
     * The query matches the viewer's id, while the live-query subscription is still keyed by the
     * broadcast id.
     */
    override fun subscribeToBroadcastFreeGift(broadcastId: String, viewerId: String) =
        ParseQuery.getQuery(ParseSnsFreeGift::class.java)
            .whereEqualTo("objectId", viewerId)
            .let { broadcastApi.rxLiveQuery.events(broadcastId, it) }
            .map { Event(converter.convert(it.`object` as ParseSnsFreeGift), converter.convert(it.event)) }

    override fun subscribeToBroadcastLikes(broadcastId: String) =
        ParseQuery.getQuery(ParseSnsLike::class.java)
                .whereEqualTo("objectId", broadcastId)
                .let { broadcastApi.rxLiveQuery.events(broadcastId, it) }
                .map { Event(converter.convert(it.`object` as ParseSnsLike), converter.convert(it.event)) }

    override fun subscribeToBroadcastTopFans(broadcastId: String) =
        ParseQuery.getQuery(ParseSnsTopFans::class.java)
            .whereEqualTo("objectId", broadcastId)
            .let { broadcastApi.rxLiveQuery.events(broadcastId, it) }
            .map { Event(converter.convert(it.`object` as ParseSnsTopFans), converter.convert(it.event)) }

    /**
     * Matches the viewer's own id, and converts with `null` as the converter's second argument.
     */
    override fun subscribeToBroadcastViewer(broadcastId: String, viewerId: String) =
        ParseQuery.getQuery(ParseSnsVideoViewer::class.java)
                .whereEqualTo("objectId", viewerId)
                .let { broadcastApi.rxLiveQuery.events(broadcastId, it) }
                .map { Event(converter.convert(it.`object` as ParseSnsVideoViewer, null), converter.convert(it.event)) }
}
