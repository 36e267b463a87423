/*
 * Wraps another NextGuestRepository and passes every call through, while keeping one shared game
 * id that decides which realtime messages reach subscribers. featureStatus and gameStatus set that
 * id from their results, and nextGuestMessages moves it forward on started and ended messages.
 * nextGuestPrivateMessages only reads the id, so its filtering depends on one of the other streams
 * or calls having set it first.
 */
package io.wondrous.sns.nextguest

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.wondrous.sns.data.NextGuestRepository
import io.wondrous.sns.data.model.nextdate.NextDateContestantEndReason
import io.wondrous.sns.data.model.nextdate.SnsNextDateContestantInfo
import io.wondrous.sns.data.model.nextguest.NextGuestAllowRepeats
import io.wondrous.sns.data.model.nextguest.NextGuestClientStatus
import io.wondrous.sns.data.model.nextguest.SnsNextGuestFeature
import io.wondrous.sns.data.model.nextguest.realtime.NextGuestEndedMessage
import io.wondrous.sns.data.model.nextguest.realtime.NextGuestRealtimeMessage
import io.wondrous.sns.data.model.nextguest.realtime.NextGuestStartedMessage
import io.wondrous.sns.data.model.userids.TmgUserId
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject
import sns.option.Option

/**
 * Filters out NextGuest realtime messages whose gameId doesn't match the current game.
 * The current gameId is taken from the feature and game status responses and from a
 * NextGuestStartedMessage; it is cleared on a NextGuestEndedMessage or when the message
 * stream terminates.
 */

class NextGuestRepositoryWithGameIdValidation @Inject constructor(
    private val repository: NextGuestRepository
) : NextGuestRepository {

    /**
     * Starts as null and is shared by every stream from this instance, so setting or clearing it
     * in one stream changes what the others let through.
     */
    private val currentGameId = AtomicReference<String>()

    /**
     * startGame does not record the id its Single returns, so currentGameId changes only through
     * featureStatus, gameStatus or the public message stream.
     */
    override fun endGame(broadcastId: String): Completable {
        return repository.endGame(broadcastId)
    }

    override fun startGame(
        broadcastId: String,
        roundCount: Int?,
        allowRepeats: NextGuestAllowRepeats?
    ): Single<String> {
        return repository.startGame(broadcastId, roundCount, allowRepeats)
    }

    /**
     * Every emission overwrites the id, and an empty Option clears it, so a feature stream that
     * reports no game also blocks later messages.
     */
    override fun featureStatus(broadcastId: String): Observable<Option<SnsNextGuestFeature>> =
        repository.featureStatus(broadcastId)
            .doOnNext { option ->
                if (option.isDefined) currentGameId.set(option.get().gameData.gameId)
                else currentGameId.set(null)
            }

    /**
     * Only a successful result changes the id; if the Single errors, the previous value stays.
     */
    override fun gameStatus(broadcastId: String, userId: String): Single<Option<SnsNextGuestFeature>> =
        repository.gameStatus(broadcastId, userId)
            .doOnSuccess { option ->
                if (option.isDefined) currentGameId.set(option.get().gameData.gameId)
                else currentGameId.set(null)
            }

    override fun joinToGuestQueue(gameId: String, streamClientId: String): Single<Int> =
        repository.joinToGuestQueue(gameId, streamClientId)

    override fun leaveQueue(gameId: String): Completable {
        return repository.leaveQueue(gameId)
    }

    override fun reportContestant(
        broadcastId: String,
        @TmgUserId
        reportedUserId: String,
        reason: String?,
        streamClientId: String
    ): Completable {
        return repository.reportContestant(broadcastId, reportedUserId, reason, streamClientId)
    }

    override fun clientStatus(broadcastId: String): Single<NextGuestClientStatus> {
        return repository.clientStatus(broadcastId)
    }

    override fun updateGame(gameId: String, roundCount: Int?, allowRepeats: NextGuestAllowRepeats?): Completable {
        return repository.updateGame(gameId, roundCount, allowRepeats)
    }

    override fun nextContestant(reason: NextDateContestantEndReason): Single<SnsNextDateContestantInfo> {
        return repository.nextContestant(reason)
    }

    override fun acceptRound(broadcastId: String, gameId: String): Completable {
        return repository.acceptRound(broadcastId, gameId)
    }

    /**
     * Order matters here. A started message sets the id before the filter runs, so that message
     * passes. For example, with current "a", a started message for "b" passes and later "a"
     * messages are dropped. An ended message goes through the filter first, so an end for another
     * game is dropped and does not clear the current id.
     */
    override fun nextGuestMessages(broadcastId: String): Flowable<NextGuestRealtimeMessage> =
        repository.nextGuestMessages(broadcastId)
            .doOnNext {
                if (it is NextGuestStartedMessage) currentGameId.set(it.gameId)
            }
            .filter { it.gameId == currentGameId.get() }
            .doOnNext {
                if (it is NextGuestEndedMessage) currentGameId.set(null)
            }
            .doFinally {
                // Runs on complete, error or cancel, which also makes the private stream filter
                // against null.
                currentGameId.set(null)
            }

    /**
     * There is no started or ended handling here. While no id is set, messages with a non-null
     * gameId are dropped.
     */
    override fun nextGuestPrivateMessages(broadcastId: String): Flowable<NextGuestRealtimeMessage> =
        repository.nextGuestPrivateMessages(broadcastId)
            .filter {
                it.gameId == currentGameId.get()
            }
}
