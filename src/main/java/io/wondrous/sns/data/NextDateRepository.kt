/*
 * Declares the data-layer contract for the next-date game, and every call returns an RxJava Single
 * for a result or a Completable for a bare outcome. Some calls are scoped to a broadcast, such as
 * getGameStatus, endGame and clientStatus. Others are keyed by a gameId, such as updateGame and
 * the queue calls, and acceptRound takes both. Parameters marked TmgUserId tag user ids of that
 * kind, and getDates pages the date history by an optional cursor.
 */
package io.wondrous.sns.data

import androidx.annotation.CheckResult
import io.reactivex.Completable
import io.reactivex.Single
import io.wondrous.sns.data.model.SnsNextDateAcceptedDate
import io.wondrous.sns.data.model.SnsNextDateClientStatus
import io.wondrous.sns.data.model.SnsNextDateDatesPage
import io.wondrous.sns.data.model.nextdate.SnsNextDateContestantInfo
import io.wondrous.sns.data.model.nextdate.SnsNextDateFeature
import io.wondrous.sns.data.model.nextdate.SnsNextDateQueueInfo
import io.wondrous.sns.data.model.nextdate.SnsNextDateStartGame
import io.wondrous.sns.data.model.userids.TmgUserId

interface NextDateRepository {

    /**
     * CheckResult makes lint warn when a caller discards the returned Single.
     */
    @CheckResult
    fun getGameStatus(
            broadcastId: String,
            @TmgUserId userId: String
    ): Single<SnsNextDateFeature>

    /**
     * gender and roundTime may be null, while the three Boolean flags must always be supplied.
     */
    fun startGame(
            broadcastId: String,
            ageFilterEnabled: Boolean,
            locationFilterEnabled: Boolean,
            gender: String?,
            roundTime: Int?,
            isBlindDateEnabled: Boolean
    ): Single<SnsNextDateStartGame>

    /**
     * Takes the same settings as startGame but addresses the game by gameId and returns no body.
     */
    fun updateGame(
            gameId: String,
            ageFilterEnabled: Boolean,
            locationFilterEnabled: Boolean,
            gender: String?,
            roundTime: Int?,
            isBlindDateEnabled: Boolean
    ): Completable

    /**
     * blindModeActivated is nullable here, unlike isBlindDateEnabled in startGame.
     */
    fun joinToDateQueue(
            gameId: String,
            streamClientId: String,
            blindModeActivated: Boolean?
    ): Single<SnsNextDateQueueInfo>

    fun acceptRound(
            broadcastId: String,
            gameId: String
    ): Completable

    fun acceptDate(
            @TmgUserId participantId: String
    ): Single<SnsNextDateAcceptedDate>

    fun loveometerVote(
            votes: Int,
            broadcastId: String,
            @TmgUserId broadcasterId: String
    ): Completable

    /**
     * Notify about blur time ended.
     */
    fun notifyBlurEnded(broadcastId: String): Completable

    /**
     * The end reason is a raw String here, whereas NextGuestRepository.nextContestant takes a
     * NextDateContestantEndReason.
     */
    fun nextContestant(reason: String): Single<SnsNextDateContestantInfo>

    fun endGame(broadcastId: String): Completable

    fun leaveDateQueue(
            gameId: String
    ): Completable

    /**
     * chatParticipantId may be null; the reported user id is tagged TmgUserId while the stream
     * client id is not.
     */
    fun reportContestant(
        broadcastId: String,
        @TmgUserId reportedUserId: String,
        chatParticipantId: String?,
        streamClientId: String
    ): Completable

    /**
     * Get date history for current user.
     */
    fun getDates(
            loadSize: Int,
            cursor: String? = null
    ): Single<SnsNextDateDatesPage>

    fun deleteDate(
            userId: String
    ): Completable

    fun clientStatus(broadcastId: String): Single<SnsNextDateClientStatus>
}
