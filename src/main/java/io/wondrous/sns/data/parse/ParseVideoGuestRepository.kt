/*
 * Builds the video guest repository on Parse. A live query streams changes to the guest rows of
 * one broadcast. Cloud functions request, accept, terminate, replace, remove and mute guests. When
 * a viewer id is given, one shared live query both feeds the caller and drives broadcaster token
 * handling for that viewer. An "active" row keeps tokens observed and records the session in
 * currentGuestData, while an ending status clears it and removes the token, and
 * guestIdIfCurrentlyBroadcasting reads that state.
 */
package io.wondrous.sns.data.parse

import com.meetme.broadcast.data.tokens.ChannelTokenManager
import com.meetme.broadcast.data.tokens.TokenType
import com.parse.ParseException
import com.parse.ParseQuery
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.Action
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.wondrous.sns.api.parse.ParseVideoGuestApi
import io.wondrous.sns.api.parse.model.ParseSnsVideoGuestBroadcast
import io.wondrous.sns.api.parse.request.ParseFunctionRequest
import io.wondrous.sns.data.VideoGuestRepository
import io.wondrous.sns.data.exception.UserValidationException
import io.wondrous.sns.data.model.Event
import io.wondrous.sns.data.model.SnsVideoGuestBroadcast
import io.wondrous.sns.data.parse.converters.ParseConverter
import io.wondrous.sns.data.parse.model.ParseCurrentGuestData
import java.util.concurrent.atomic.AtomicReference

class ParseVideoGuestRepository(
    private val converter: ParseConverter,
    private val videoGuestApi: ParseVideoGuestApi,
    private val tokenManager: ChannelTokenManager,
) : VideoGuestRepository {

    /**
     * Holds the broadcast id and guest object id of the viewer's last active session, and is null
     * before any such event or after an ending status. Only guestTokenCompletable writes it, and
     * guestIdIfCurrentlyBroadcasting reads it.
     */
    private val currentGuestData: AtomicReference<ParseCurrentGuestData?> =
        AtomicReference()

    override fun subscribeToBroadcastGuests(broadcastId: String, viewerId: String?): Flowable<Event<SnsVideoGuestBroadcast>> {
        // Limits the live query to guest rows whose broadcast pointer has this broadcastId.
        val query = ParseQuery.getQuery(ParseSnsVideoGuestBroadcast::class.java)
            .whereEqualTo("broadcast.objectId", broadcastId)
        val flowable = videoGuestApi.rxLiveQuery.events(broadcastId, query)
            .map {
                // Each live query event becomes an Event that pairs the converted guest broadcast
                // with the converted event type. The cast relies on the query being built for
                // ParseSnsVideoGuestBroadcast.
                Event(
                    converter.convert(it.`object` as ParseSnsVideoGuestBroadcast),
                    converter.convert(it.event)
                )
            }
        return if (viewerId != null) {
            // share() lets the caller's stream and the token monitor use one upstream live query
            // subscription, where merging the plain flowable would subscribe twice. The merged
            // Completable emits no items, so it only ties the monitor's lifetime and errors to the
            // caller's subscription.
            val sharedFlowable = flowable.share()
            sharedFlowable
                .mergeWith(monitorGuestTokens(sharedFlowable, broadcastId, viewerId))
        } else {
            flowable
        }
    }

    private fun monitorGuestTokens(
        broadcasterLiveQuery: Flowable<Event<SnsVideoGuestBroadcast>>,
        broadcastId: String,
        monitorTokenViewerId: String
    ): Completable {
       // Only this viewer's events with a starting or ending status go on. switchMapCompletable
       // drops the previous token observation when a newer event arrives, so an "active"
       // observation stops once an ending status follows.
       return broadcasterLiveQuery
            .filter(isViewerEvent(monitorTokenViewerId))
            .filter(isGuestStatusActiveOrEnded())
            .switchMapCompletable(guestTokenCompletable(broadcastId))
    }

    private fun isViewerEvent(monitorTokenViewerId: String) =
        Predicate<Event<out Any>> {
            (it.value as? SnsVideoGuestBroadcast)?.videoViewer?.objectId == monitorTokenViewerId
        }

    private fun isGuestStatusActiveOrEnded() = Predicate<Event<out Any>> {
        // The hard cast relies on the isViewerEvent filter before it, which passes only guest
        // broadcast values.
        when((it.value as SnsVideoGuestBroadcast).status) {
            "active", "terminated", "end_by_backend", "end_by_admin", "complete" -> true
            else -> false
        }
    }

    private fun guestTokenCompletable(broadcastId: String) =
        Function<Event<out Any>, CompletableSource> {
            val guest = it.value as SnsVideoGuestBroadcast
            if ("active" == guest.status) {
                // Remember the active guest for guestIdIfCurrentlyBroadcasting
                currentGuestData.set(
                    ParseCurrentGuestData(
                        broadcastId = broadcastId,
                        guestObjectId = guest.objectId
                    )
                )
                // Keeps broadcaster tokens for the broadcast observed while the guest is active.
                // Tokens themselves are ignored, and an error completes this source instead of
                // failing the merged guest stream.
                tokenManager.observeTokens(broadcastId, TokenType.BROADCASTER).ignoreElements().onErrorComplete()
            } else {
                currentGuestData.set(null)
                // For any ending status (for example "terminated" or "complete"), the broadcaster
                // token is removed once, when this empty Completable completes.
                Completable.complete().doOnComplete(removeBroadcasterToken(broadcastId))
            }
        }

    private fun removeBroadcasterToken(broadcastId: String) = Action {
        tokenManager.removeToken(broadcastId, TokenType.BROADCASTER)
    }

    override fun guestIdIfCurrentlyBroadcasting(broadcastId: String): String? =
        currentGuestData.get()?.run {
            // Gives the guest id only for the broadcast the session was stored for. For example,
            // with a session stored for "b1", asking for "b2" returns null.
            if (broadcastId == this.broadcastId) {
                this.guestObjectId
            } else {
                null
            }
        }

    override fun getPendingGuestBroadcasts(broadcastId: String): Single<List<SnsVideoGuestBroadcast>> {
        return videoGuestApi.getGuestBroadcastRequests(broadcastId)
            .map { converter.convertGuestBroadcasts(it) }
            .onErrorResumeNext(converter.convertErrorsSingle())
    }

    override fun getActiveGuestBroadcasts(broadcastId: String): Single<List<SnsVideoGuestBroadcast>> {
       return videoGuestApi.getActiveGuestBroadcasts(broadcastId)
           .map { converter.convertGuestBroadcasts(it) }
           .onErrorResumeNext(converter.convertErrorsSingle())
    }

    override fun requestToGuestBroadcast(broadcastId: String, clientId: String): Single<SnsVideoGuestBroadcast> {
        // Sends the broadcast id and stream client id to the cloud function and converts the
        // returned row to the domain model.
        val request = ParseFunctionRequest<ParseSnsVideoGuestBroadcast>("sns-video:requestToGuestBroadcast")
        request.mParams["broadcastId"] = broadcastId
        request.mParams["streamClientId"] = clientId
        return request.single(videoGuestApi.parseClient)
            .map { converter.convert(it) }
            .onErrorResumeNext(converter.convertErrorsSingle())
    }

    override fun acceptGuestBroadcastRequest(guestBroadcastId: String): Single<SnsVideoGuestBroadcast> {
        val request = ParseFunctionRequest<ParseSnsVideoGuestBroadcast>("sns-video:acceptGuestBroadcastRequest")
        request.mParams["guestBroadcastId"] = guestBroadcastId
        return request.single(videoGuestApi.parseClient)
            .map { converter.convert(it) }
            .onErrorResumeNext {
                Single.error(
                    when {
                        // A Parse validation error becomes UserValidationException so callers can
                        // tell it apart, and every other error goes through the converter.
                        it is ParseException && it.code == ParseException.VALIDATION_ERROR -> UserValidationException()
                        else -> converter.convertErrors(it)
                    }
                )
            }
    }

    override fun terminateGuestBroadcast(guestBroadcastId: String): Single<SnsVideoGuestBroadcast> {
        val request = ParseFunctionRequest<ParseSnsVideoGuestBroadcast>("sns-video:terminateGuestBroadcast")
        request.mParams["guestBroadcastId"] = guestBroadcastId
        return request.single(videoGuestApi.parseClient)
            .map { converter.convert(it) }
            .onErrorResumeNext(converter.convertErrorsSingle())
    }

    override fun removeAllGuests(broadcastId: String, status: String?): Single<Boolean> {
        val request = ParseFunctionRequest<Boolean>("sns-video:removeGuestsFromBroadcast")
        request.mParams["broadcastId"] = broadcastId
        // guestsStatus is sent only when a status is given; with null the parameter is left out.
        if (status != null) {
            request.mParams["guestsStatus"] = status
        }
        // The Boolean result and any error come back as the cloud function yields them.
        return request.single(videoGuestApi.parseClient)
    }

    override fun replaceGuestBroadcast(broadcastId: String, currentGuestBroadcastId: String, newGuestBroadcastId: String): Single<Boolean> {
        val request = ParseFunctionRequest<Boolean>("sns-video:replaceActiveGuest")
        request.mParams["broadcastId"] = broadcastId
        request.mParams["currentGuestId"] = currentGuestBroadcastId
        request.mParams["newGuestId"] = newGuestBroadcastId
        return request.single(videoGuestApi.parseClient)
            .onErrorResumeNext {
                Single.error(
                    when {
                        // Maps errors the same way as acceptGuestBroadcastRequest, with validation
                        // errors becoming UserValidationException.
                        it is ParseException && it.code == ParseException.VALIDATION_ERROR -> UserValidationException()
                        else -> converter.convertErrors(it)
                    }
                )
            }
    }

    override fun updateMuteGuestStatus(broadcastId: String, newMuteStatus: Map<String, Boolean>): Single<Unit> {
        val request = ParseFunctionRequest<Any>("sns-video:updateGuestsMuteStatus")
        request.mParams["broadcastId"] = broadcastId
        // The whole map of guest id to mute flag goes as one parameter, so several guests are
        // updated in a single call.
        request.mParams["guestsMuteMap"] = newMuteStatus
        // The function's result value is dropped and each success is mapped to Unit.
        return request.single(videoGuestApi.parseClient)
            .map { /* Return unit */ }
    }
}
