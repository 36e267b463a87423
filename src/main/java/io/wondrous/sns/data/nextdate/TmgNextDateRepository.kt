/*
 * Adapts the next-date game HTTP API to the repository interface, turning API response objects
 * into Sns models and turning selected HTTP status codes into domain exceptions. Each public
 * method builds a request object from its arguments, makes one API call and may map the response.
 * Only acceptDate, clientStatus, joinToDateQueue, loveometerVote, nextContestant and getGameStatus
 * replace errors; the first five use a private mapper that checks the HttpException status against
 * the companion constants. The class keeps no mutable state beyond its two injected collaborators.
 */
package io.wondrous.sns.data.nextdate

import io.reactivex.Completable
import io.reactivex.Single
import io.wondrous.sns.api.tmg.nextdate.TmgNextDateApi
import io.wondrous.sns.api.tmg.nextdate.request.TmgAcceptDateNextDateRequest
import io.wondrous.sns.api.tmg.nextdate.request.TmgAcceptRoundNextDateRequest
import io.wondrous.sns.api.tmg.nextdate.request.TmgBlurEndRequest
import io.wondrous.sns.api.tmg.nextdate.request.TmgEndNextDateRequest
import io.wondrous.sns.api.tmg.nextdate.request.TmgJoinNextDateRequest
import io.wondrous.sns.api.tmg.nextdate.request.TmgLeaveNextDateRequest
import io.wondrous.sns.api.tmg.nextdate.request.TmgLoveometerRequest
import io.wondrous.sns.api.tmg.nextdate.request.TmgNextContestantRequest
import io.wondrous.sns.api.tmg.nextdate.request.TmgReportContestantRequest
import io.wondrous.sns.api.tmg.nextdate.request.TmgStartNextDateRequest
import io.wondrous.sns.api.tmg.nextdate.request.TmgUpdateNextDateRequest
import io.wondrous.sns.api.tmg.nextdate.response.TmgDateUser
import io.wondrous.sns.api.tmg.nextdate.response.TmgStartGameResponse
import io.wondrous.sns.data.NextDateRepository
import io.wondrous.sns.data.api.converter.CommonConverter
import io.wondrous.sns.data.exception.LiveForceVerificationException
import io.wondrous.sns.data.exception.Source
import io.wondrous.sns.data.exception.nextdate.NextDateDuplicateDateException
import io.wondrous.sns.data.exception.nextdate.NextDateGameNotFoundException
import io.wondrous.sns.data.exception.nextdate.NextDateInQueueException
import io.wondrous.sns.data.exception.nextdate.NextDateJoinQueueLimitException
import io.wondrous.sns.data.exception.nextdate.NextDateJoinUnsupportedFeatureException
import io.wondrous.sns.data.exception.nextdate.NextDateNoNextContestantException
import io.wondrous.sns.data.exception.nextdate.NextDateNotAvailableException
import io.wondrous.sns.data.exception.nextdate.NextDateOutOfVotesLimitException
import io.wondrous.sns.data.model.Profiles
import io.wondrous.sns.data.model.SnsDateData
import io.wondrous.sns.data.model.SnsDateUser
import io.wondrous.sns.data.model.SnsNextDateAcceptedDate
import io.wondrous.sns.data.model.SnsNextDateAcceptedDateUsers
import io.wondrous.sns.data.model.SnsNextDateClientStatus
import io.wondrous.sns.data.model.SnsNextDateDatesPage
import io.wondrous.sns.data.model.nextdate.SnsNextDateContestantInfo
import io.wondrous.sns.data.model.nextdate.SnsNextDateFeature
import io.wondrous.sns.data.model.nextdate.SnsNextDateQueueInfo
import io.wondrous.sns.data.model.nextdate.SnsNextDateStartGame
import io.wondrous.sns.data.model.userids.TmgUserId
import io.wondrous.sns.data.realtime.UnsupportedFeatureAction
import io.wondrous.sns.data.tmg.converter.TmgConverter
import retrofit2.HttpException
import sns.profile.data.tmg.converter.convertLocation
import java.net.HttpURLConnection
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Held as one instance per injection scope; the instance has no per-call state to share.
 */
@Singleton
class TmgNextDateRepository @Inject constructor(
    private val nextDateApi: TmgNextDateApi,
    private val converter: TmgConverter
) : NextDateRepository {

    override fun acceptDate(participantId: String): Single<SnsNextDateAcceptedDate> {
        // Keeps only the square image URLs. Each may be null when the response has no broadcaster
        // or participant image.
        return nextDateApi.acceptDate(TmgAcceptDateNextDateRequest(participantId))
            .map { response ->
                val snsAcceptDateUsers = SnsNextDateAcceptedDateUsers(
                    response.images.broadcaster?.square,
                    response.images.participant?.square
                )
                SnsNextDateAcceptedDate(snsAcceptDateUsers)
            }
            .onErrorResumeNext {
                // onErrorResumeNext swaps the failure for the mapped throwable, so a 429 reaches
                // subscribers as NextDateDuplicateDateException and every other error passes
                // through unchanged.
                Single.error(mapAcceptDateException(it))
            }
    }

    override fun acceptRound(broadcastId: String, gameId: String): Completable {
        return nextDateApi.acceptRound(TmgAcceptRoundNextDateRequest(broadcastId, gameId))
    }

    override fun clientStatus(broadcastId: String): Single<SnsNextDateClientStatus> {
        // A 404 turns into NextDateGameNotFoundException. The response is reduced to whether the
        // caller was a participant and their queue number.
        return nextDateApi.clientStatus(broadcastId)
            .map { SnsNextDateClientStatus(it.wasParticipant, it.numberInQueue) }
            .onErrorResumeNext { Single.error(mapClientStatusException(it)) }
    }

    override fun deleteDate(userId: String): Completable {
        return nextDateApi.deleteDate(userId)
    }

    override fun endGame(broadcastId: String): Completable {
        return nextDateApi.endGame(TmgEndNextDateRequest(broadcastId))
    }

    /**
     * Pages through dates using the server's cursor: the next call passes back nextPage from the
     * previous result. createdDate goes to the java.util.Date constructor, which reads it as
     * milliseconds since the epoch. Errors are not mapped.
     */
    override fun getDates(loadSize: Int, cursor: String?): Single<SnsNextDateDatesPage> {
        return nextDateApi.getDates(loadSize, cursor)
            .map { nextDateDatesPage ->
                SnsNextDateDatesPage(
                    list = nextDateDatesPage.dates.map { element ->
                        SnsDateData(
                            createdDate = Date(element.createdDate),
                            status = element.status,
                            userInfo = element.user.toSnsDateUser()
                        )
                    },
                    nextPage = nextDateDatesPage.metadata.nextCursor
                )
            }
    }

    /**
     * Any failure becomes a bare NextDateNotAvailableException and the original cause is dropped.
     * This covers HTTP errors, network errors and exceptions thrown inside the converter calls in
     * map.
     */
    override fun getGameStatus(broadcastId: String, @TmgUserId userId: String): Single<SnsNextDateFeature> {
        return nextDateApi.getNextDateGameStatus(broadcastId, userId)
                .map { gameStatusResponse ->
                    val game = converter.convertNextDateGameData(gameStatusResponse.nextDateGame)
                    val contestant = converter.convertNextDateContestantData(gameStatusResponse.participantInfo)
                    val queueCount = gameStatusResponse.queueCount
                    val unsupportedFeatureAction = UnsupportedFeatureAction.from(gameStatusResponse.incompatibleAction)
                    // The constructor takes the converted game, the contestant, the queue count,
                    // the literal "nextDate" and the incompatible-action value, in that order.
                    SnsNextDateFeature(game, contestant, queueCount, "nextDate", unsupportedFeatureAction)
                }
                .onErrorResumeNext {
                    Single.error(NextDateNotAvailableException())
                }
    }

    override fun joinToDateQueue(
        gameId: String,
        streamClientId: String,
        blindModeActivated: Boolean?
    ): Single<SnsNextDateQueueInfo> {
        // blindModeActivated stays nullable and goes into the request unchanged. A successful join
        // yields only the caller's position in the queue.
        return nextDateApi.joinToDateQueue(
            TmgJoinNextDateRequest(
                gameId,
                streamClientId,
                blindModeActivated
            )
        )
            .map { SnsNextDateQueueInfo(it.positionInQueue) }
            .onErrorResumeNext { Single.error(mapJoinGameException(it)) }
    }

    override fun leaveDateQueue(gameId: String): Completable {
        return nextDateApi.leaveDateQueue(TmgLeaveNextDateRequest(gameId))
    }

    /**
     * votes is forwarded as given, without a range check. A 429 from the server becomes
     * NextDateOutOfVotesLimitException.
     */
    override fun loveometerVote(votes: Int, broadcastId: String, @TmgUserId broadcasterId: String): Completable {
        return nextDateApi.loveometer(TmgLoveometerRequest(votes, broadcastId, broadcasterId))
            .onErrorResumeNext {
                Completable.error(mapLoveOmeterVoteException(it))
            }
    }

    override fun nextContestant(reason: String): Single<SnsNextDateContestantInfo> {
        // A null queueCount becomes 0. streamClientId is passed by name in the middle of
        // positional arguments, which Kotlin allows because it keeps its position. A 404 means no
        // contestant is waiting.
        return nextDateApi.next(TmgNextContestantRequest(reason))
            .map { SnsNextDateContestantInfo(it.userNetworkId, streamClientId = it.streamClientId, it.queueCount ?: 0) }
            .onErrorResumeNext {
                Single.error(mapNextContestantException(it))
            }
    }

    override fun notifyBlurEnded(broadcastId: String): Completable {
        return nextDateApi.notifyBlurEnded(TmgBlurEndRequest(broadcastId))
    }

    override fun reportContestant(
            broadcastId: String,
            reportedUserId: String,
            chatParticipantId: String?,
            streamClientId: String
    ): Completable {
        // The request takes its arguments in a different order from this method: reportedUserId,
        // chatParticipantId, streamClientId, then broadcastId last. Errors are not mapped.
        return nextDateApi.reportContestant(TmgReportContestantRequest(reportedUserId, chatParticipantId, streamClientId, broadcastId))
    }

    /**
     * Only the new gameId is kept from the response. Failures reach callers unmapped.
     */
    override fun startGame(broadcastId: String, ageFilterEnabled: Boolean, locationFilterEnabled: Boolean, gender: String?, roundTime: Int?, isBlindDateEnabled: Boolean): Single<SnsNextDateStartGame> {
        return nextDateApi.startGame(TmgStartNextDateRequest(broadcastId, ageFilterEnabled, locationFilterEnabled, gender, roundTime, isBlindDateEnabled))
            .map { response: TmgStartGameResponse -> SnsNextDateStartGame(response.gameId) }
    }

    override fun updateGame(
        gameId: String,
        ageFilterEnabled: Boolean,
        locationFilterEnabled: Boolean,
        gender: String?,
        roundTime: Int?,
        isBlindDateEnabled: Boolean
    ): Completable {
        // Named arguments let the Boolean filters line up with their request fields;
        // isBlindDateEnabled is stored as blindDateModeEnabled. gameId is passed separately from
        // the request body.
        return nextDateApi.updateGame(
            gameId = gameId,
            params = TmgUpdateNextDateRequest(
                ageFilterEnabled = ageFilterEnabled,
                locationFilterEnabled = locationFilterEnabled,
                gender = gender,
                roundTime = roundTime,
                blindDateModeEnabled = isBlindDateEnabled
            )
        )
    }

    private fun mapAcceptDateException(throwable: Throwable): Throwable {
        // For acceptDate, 429 means the date already exists. The same code means a different thing
        // for the join and vote calls.
        return if (throwable is HttpException && throwable.code() == TOO_MANY_REQUESTS_EXCEPTION_CODE) {
            NextDateDuplicateDateException()
        } else {
            throwable
        }
    }

    private fun mapNextContestantException(throwable: Throwable): Throwable {
        // Only an HttpException with status 404 is mapped. Non-HTTP errors, such as IO failures,
        // are returned as they are.
        return if (throwable is HttpException && throwable.code() == HttpURLConnection.HTTP_NOT_FOUND) {
            // When there is no contestant to get.
            NextDateNoNextContestantException()
        } else {
            throwable
        }
    }

    private fun mapLoveOmeterVoteException(throwable: Throwable): Throwable {
        // The literal 429 here has the same value as TOO_MANY_REQUESTS_EXCEPTION_CODE. For voting
        // it means the vote allowance is used up.
        return if (throwable is HttpException && throwable.code() == 429) {
            // When there are no more votes
            NextDateOutOfVotesLimitException()
        } else {
            throwable
        }
    }

    private fun mapJoinGameException(throwable: Throwable): Throwable {
        // A non-HTTP throwable skips the when block and is returned at the end unchanged.
        if (throwable is HttpException) {
            return when (throwable.code()) {
                LIVE_FORCE_VERIFICATION -> {
                    // The original HttpException is kept as the cause and tagged with
                    // Source.NEXT_DATE, unlike the other branches, which create exceptions without
                    // a cause.
                    LiveForceVerificationException(throwable, Source.NEXT_DATE)
                }
                QUEUE_DEPTH_LIMIT_REACHED -> {
                    NextDateJoinQueueLimitException()
                }
                JOIN_UNSUPPORTED_FEATURE -> {
                    NextDateJoinUnsupportedFeatureException()
                }
                TOO_MANY_REQUESTS_EXCEPTION_CODE -> {
                    NextDateInQueueException()
                }
                else -> {
                    throwable
                }
            }
        }
        return throwable
    }

    private fun mapClientStatusException(throwable: Throwable): Throwable {
        // A 404 on client status means no game for the broadcast; other statuses and errors pass
        // through.
        return if (throwable is HttpException && throwable.code() == HttpURLConnection.HTTP_NOT_FOUND) {
            NextDateGameNotFoundException()
        } else {
            throwable
        }
    }

    /**
     * HTTP status codes that the join, accept and vote mappers treat as specific next-date
     * outcomes. 429 is shared: acceptDate maps it to a duplicate date and joinToDateQueue maps it
     * to already queued.
     */
    companion object {
        private const val JOIN_UNSUPPORTED_FEATURE = 409
        private const val LIVE_FORCE_VERIFICATION = 400
        private const val QUEUE_DEPTH_LIMIT_REACHED = 406
        private const val TOO_MANY_REQUESTS_EXCEPTION_CODE = 429
    }

    /**
     * Converts one API date entry into the Sns model. photo is the first image's square URL, or
     * null when the image list is empty. The name is formatted by Profiles.formatFullName and
     * gender by CommonConverter.genderFromApi.
     */
    private fun TmgDateUser.toSnsDateUser(): SnsDateUser {
        return SnsDateUser(
            userId = userId,
            fullName = Profiles.formatFullName(firstName, lastName),
            photo = images.firstOrNull()?.square,
            age = age,
            location = location.convertLocation(),
            gender = CommonConverter.genderFromApi(gender)
        )
    }
}
