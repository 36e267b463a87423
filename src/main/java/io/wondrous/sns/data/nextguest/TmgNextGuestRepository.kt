/*
 * Implements the next-guest repository by turning calls on the next-guest and metadata APIs into
 * Rx streams of domain models, and by filtering realtime messages from the metadata repository.
 * Each method builds a request, maps the response to an Sns model, and subscribes on the IO
 * scheduler so that callers never start network work on their own thread. Three of the calls pass
 * errors through helpers that turn chosen HTTP status codes into next-date exceptions. The class
 * keeps no mutable state, so its methods can be called in any order.
 */
package io.wondrous.sns.data.nextguest

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.api.tmg.metadata.TmgMetadataApi
import io.wondrous.sns.api.tmg.nextdate.request.TmgAcceptRoundNextDateRequest
import io.wondrous.sns.api.tmg.nextdate.request.TmgEndNextDateRequest
import io.wondrous.sns.api.tmg.nextdate.request.TmgLeaveNextDateRequest
import io.wondrous.sns.api.tmg.nextdate.request.TmgNextContestantRequest
import io.wondrous.sns.api.tmg.nextdate.request.TmgReportContestantRequest
import io.wondrous.sns.api.tmg.nextguest.TmgNextGuestApi
import io.wondrous.sns.api.tmg.nextguest.request.TmgJoinNextGuestRequest
import io.wondrous.sns.api.tmg.nextguest.request.TmgStartNextGuestRequest
import io.wondrous.sns.api.tmg.nextguest.request.TmgUpdateNextGuestRequest
import io.wondrous.sns.api.tmg.nextguest.response.TmgJoinToGuestQueueResponse
import io.wondrous.sns.data.MetadataRepository
import io.wondrous.sns.data.NextGuestRepository
import io.wondrous.sns.data.exception.LiveForceVerificationException
import io.wondrous.sns.data.exception.Source
import io.wondrous.sns.data.exception.nextdate.NextDateGameNotFoundException
import io.wondrous.sns.data.exception.nextdate.NextDateInQueueException
import io.wondrous.sns.data.exception.nextdate.NextDateJoinQueueLimitException
import io.wondrous.sns.data.exception.nextdate.NextDateNoNextContestantException
import io.wondrous.sns.data.model.nextdate.NextDateContestantEndReason
import io.wondrous.sns.data.model.nextdate.SnsNextDateContestantInfo
import io.wondrous.sns.data.model.nextguest.NextGuestAllowRepeats
import io.wondrous.sns.data.model.nextguest.NextGuestClientStatus
import io.wondrous.sns.data.model.nextguest.SnsNextGuestFeature
import io.wondrous.sns.data.model.nextguest.realtime.NextGuestFavoriteUpdatedPersonalMessage
import io.wondrous.sns.data.model.nextguest.realtime.NextGuestQueueUpdatedPersonalMessage
import io.wondrous.sns.data.model.nextguest.realtime.NextGuestRealtimeMessage
import io.wondrous.sns.data.model.userids.TmgUserId
import io.wondrous.sns.data.tmg.converter.TmgConverter
import java.net.HttpURLConnection
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.HttpException
import sns.option.Option
import sns.option.toOption

/**
 * The only fields are injected collaborators, so the single shared instance holds no per-broadcast
 * or per-game data between calls.
 */
@Singleton
class TmgNextGuestRepository @Inject constructor(
    private val nextGuestApi: TmgNextGuestApi,
    private val metadataRepository: MetadataRepository,
    private val metadataApi: TmgMetadataApi,
    private val converter: TmgConverter
) : NextGuestRepository {
    // Errors from accepting a round are ignored
    override fun acceptRound(broadcastId: String, gameId: String): Completable =
        nextGuestApi.acceptRound(TmgAcceptRoundNextDateRequest(broadcastId = broadcastId, gameId = gameId))
            .onErrorResumeNext { Completable.complete() }
            .subscribeOn(Schedulers.io())

    /**
     * A 404 from the client status call becomes NextDateGameNotFoundException through
     * mapClientStatusException, applied after the map. Any other error reaches the subscriber
     * unchanged.
     */
    override fun clientStatus(broadcastId: String): Single<NextGuestClientStatus> =
        nextGuestApi.clientStatus(broadcastId = broadcastId)
            .map {
                NextGuestClientStatus(
                    wasParticipant = it.wasParticipant,
                    isFavorited = it.isFavorited,
                    numberInQueue = it.numberInQueue
                )
            }
            .mapClientStatusException()
            .subscribeOn(Schedulers.io())

    override fun endGame(broadcastId: String): Completable =
        nextGuestApi.endGame(TmgEndNextDateRequest(broadcastId))
            .subscribeOn(Schedulers.io())

    /**
     * Each emission from the metadata API is mapped on its own, so this stream can switch between
     * None and Some as the feature data appears or disappears.
     */
    override fun featureStatus(broadcastId: String): Observable<Option<SnsNextGuestFeature>> =
        metadataApi.getNextGuestFeature(broadcastId)
            .map {
                // An empty result becomes Option.None, and only a present value goes through the
                // converter.
                if (it.isEmpty()) {
                    Option.None
                } else {
                    Option.Some(converter.convertToSnsNextGuestFeature(it.get()))
                }
            }
            .subscribeOn(Schedulers.io())

    /**
     * The explicit type argument on map makes the Single emit Option of SnsNextGuestFeature, which
     * matches the declared return type.
     */
    override fun gameStatus(broadcastId: String, @TmgUserId userId: String): Single<Option<SnsNextGuestFeature>> =
        nextGuestApi.gameStatus(broadcastId, userId)
            .map<Option<SnsNextGuestFeature>> { converter.convertToSnsNextGuestFeature(it).toOption() }
            .subscribeOn(Schedulers.io())

    /**
     * Emits the queue position from the join response. Errors are rewritten by
     * mapJoinGameException, so callers can tell a verification demand, a full queue or an existing
     * place in the queue apart from other failures.
     */
    override fun joinToGuestQueue(gameId: String, streamClientId: String): Single<Int> =
        nextGuestApi.joinToGuestQueue(
            TmgJoinNextGuestRequest(
                gameId = gameId,
                streamClientId = streamClientId
            )
        )
            .map(TmgJoinToGuestQueueResponse::positionInQueue)
            .onErrorResumeNext { throwable: Throwable -> Single.error(mapJoinGameException(throwable)) }
            .subscribeOn(Schedulers.io())

    override fun leaveQueue(gameId: String): Completable =
        nextGuestApi.leaveQueue(TmgLeaveNextDateRequest(gameId = gameId))
            .subscribeOn(Schedulers.io())

    /**
     * A 404 becomes NextDateNoNextContestantException through mapNextContestantException. The
     * response fields are copied in order: user network id, stream client id, then queue count.
     */
    override fun nextContestant(reason: NextDateContestantEndReason): Single<SnsNextDateContestantInfo> =
        nextGuestApi.next(TmgNextContestantRequest(reason.apiValue))
            .map { SnsNextDateContestantInfo(it.userNetworkId, it.streamClientId, it.queueCount) }
            .mapNextContestantException()
            .subscribeOn(Schedulers.io())

    /**
     * ofType both drops every metadata message that is not a NextGuestRealtimeMessage and casts
     * the rest to that type.
     */
    override fun nextGuestMessages(broadcastId: String): Flowable<NextGuestRealtimeMessage> =
        metadataRepository.broadcastMetadata(broadcastId)
            .ofType(NextGuestRealtimeMessage::class.java)
            .subscribeOn(Schedulers.io())

    /**
     * On the private channel, only favorite-updated and queue-updated personal messages get
     * through. Other next-guest message types are filtered out here.
     */
    override fun nextGuestPrivateMessages(broadcastId: String): Flowable<NextGuestRealtimeMessage> =
        metadataRepository.privateBroadcastMetadata(broadcastId)
            .ofType(NextGuestRealtimeMessage::class.java)
            .filter { it is NextGuestFavoriteUpdatedPersonalMessage || it is NextGuestQueueUpdatedPersonalMessage }
            .subscribeOn(Schedulers.io())

    /**
     * The return type is inferred from the API call. The request takes broadcastId as its last
     * argument, unlike this method's parameter order.
     */
    override fun reportContestant(
        broadcastId: String,
        reportedUserId: String,
        chatParticipantId: String?,
        streamClientId: String
    ) =
        nextGuestApi
            .reportContestant(TmgReportContestantRequest(reportedUserId, chatParticipantId, streamClientId, broadcastId))
            .subscribeOn(Schedulers.io())

    /**
     * A null allowRepeats sends a null API value, and a null roundTime is passed on as null. The
     * Single emits the game id of the new game.
     */
    override fun startGame(broadcastId: String, roundTime: Int?, allowRepeats: NextGuestAllowRepeats?): Single<String> =
        nextGuestApi.startGame(TmgStartNextGuestRequest(broadcastId, roundTime, allowRepeats?.apiValue))
            .map { it.gameId }
            .subscribeOn(Schedulers.io())

    override fun updateGame(gameId: String, roundTime: Int?, allowRepeats: NextGuestAllowRepeats?): Completable =
        nextGuestApi.updateGame(gameId, TmgUpdateNextGuestRequest(roundTime, allowRepeats?.apiValue))
            .subscribeOn(Schedulers.io())

    /**
     * Only an HttpException with code 404 is replaced. Other HTTP codes and errors that are not
     * HTTP errors are re-emitted unchanged.
     */
    private fun Single<NextGuestClientStatus>.mapClientStatusException(): Single<NextGuestClientStatus> =
        this.onErrorResumeNext {
            when (it) {
                is HttpException -> {
                    when (it.code()) {
                        HttpURLConnection.HTTP_NOT_FOUND -> {
                            Single.error(NextDateGameNotFoundException())
                        }
                        else -> Single.error(it)
                    }
                }
                else -> Single.error(it)
            }
        }

    /**
     * Returns the Throwable to emit instead of the original error. For example, an HttpException
     * with code 429 becomes NextDateInQueueException and one with 406 becomes
     * NextDateJoinQueueLimitException. A 500, or any error that is not an HTTP error, is returned
     * as it is.
     */
    private fun mapJoinGameException(throwable: Throwable) =
        if (throwable is HttpException) {
            when (throwable.code()) {
                // For a 400 response, the original exception is kept as the cause and tagged with
                // the NEXT_GUEST source.
                LIVE_FORCE_VERIFICATION_EXCEPTION_CODE ->
                    LiveForceVerificationException(throwable, Source.NEXT_GUEST)
                QUEUE_DEPTH_LIMIT_REACHED ->
                    NextDateJoinQueueLimitException()
                TOO_MANY_REQUESTS_EXCEPTION_CODE ->
                    NextDateInQueueException()
                else -> throwable
            }
        } else {
            throwable
        }

    /**
     * This mirrors mapClientStatusException, but here a 404 means that no next contestant is
     * available.
     */
    private fun Single<SnsNextDateContestantInfo>.mapNextContestantException(): Single<SnsNextDateContestantInfo> =
        this.onErrorResumeNext {
            when (it) {
                is HttpException -> {
                    when (it.code()) {
                        HttpURLConnection.HTTP_NOT_FOUND -> {
                            Single.error(NextDateNoNextContestantException())
                        }
                        else -> Single.error(it)
                    }
                }
                else -> Single.error(it)
            }
        }

    /**
     * These codes are checked only in mapJoinGameException. A 400 from other calls in this class
     * is not turned into a verification error.
     */
    companion object {
        private const val QUEUE_DEPTH_LIMIT_REACHED = 406
        private const val TOO_MANY_REQUESTS_EXCEPTION_CODE = 429
        private const val LIVE_FORCE_VERIFICATION_EXCEPTION_CODE = 400
    }
}
