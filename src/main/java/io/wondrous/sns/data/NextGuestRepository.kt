/*
 * Declares the data-layer contract for the next-guest game and reuses next-date types for
 * contestant info and end reasons. Feature state comes two ways: once as a Single from gameStatus
 * and as an ongoing Observable from featureStatus, both wrapped in Option so they can report that
 * no feature is present. Game and queue actions are Singles or Completables. Two Flowables stream
 * the public and the private realtime messages for a broadcast.
 */
package io.wondrous.sns.data

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.wondrous.sns.data.model.nextdate.NextDateContestantEndReason
import io.wondrous.sns.data.model.nextdate.SnsNextDateContestantInfo
import io.wondrous.sns.data.model.nextguest.NextGuestAllowRepeats
import io.wondrous.sns.data.model.nextguest.NextGuestClientStatus
import io.wondrous.sns.data.model.nextguest.SnsNextGuestFeature
import io.wondrous.sns.data.model.nextguest.realtime.NextGuestRealtimeMessage
import io.wondrous.sns.data.model.userids.TmgUserId
import sns.option.Option

interface NextGuestRepository {

    fun featureStatus(broadcastId: String): Observable<Option<SnsNextGuestFeature>>

    fun gameStatus(
        broadcastId: String,
        @TmgUserId userId: String
    ): Single<Option<SnsNextGuestFeature>>

    /**
     * Unlike the next-date startGame, this returns a plain String, and both settings are optional.
     */
    fun startGame(
            broadcastId: String,
            roundTime: Int?,
            allowRepeats: NextGuestAllowRepeats?
    ): Single<String>

    fun updateGame(
        gameId: String,
        roundTime: Int?,
        allowRepeats: NextGuestAllowRepeats?
    ): Completable

    fun joinToGuestQueue(
            gameId: String,
            streamClientId: String
    ): Single<Int>

    fun acceptRound(
            broadcastId: String,
            gameId: String
    ): Completable

    fun leaveQueue(
        gameId: String
    ): Completable

    fun reportContestant(
        broadcastId: String,
        @TmgUserId reportedUserId: String,
        chatParticipantId: String?,
        streamClientId: String
    ): Completable

    fun clientStatus(broadcastId: String): Single<NextGuestClientStatus>

    fun endGame(broadcastId: String): Completable

    fun nextContestant(
        reason: NextDateContestantEndReason
    ): Single<SnsNextDateContestantInfo>

    /**
     * Flowable lets a slow subscriber apply backpressure to the realtime stream.
     */
    fun nextGuestMessages(
            broadcastId: String
    ): Flowable<NextGuestRealtimeMessage>

    fun nextGuestPrivateMessages(
            broadcastId: String
    ): Flowable<NextGuestRealtimeMessage>
}
