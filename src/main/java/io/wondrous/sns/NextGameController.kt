package io.wondrous.sns

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.wondrous.sns.data.model.nextdate.NextDateContestantEndReason
import io.wondrous.sns.data.rx.Result

/**
 * The server side of a queue game played in a broadcast (a host calls contestants from a queue of
 * viewers into a box). The game view model talks to the game through this controller only.
 *
 * [S] host settings, [M] realtime message, [F] feature status (an Option of the game's feature),
 * [C] next contestant info, [CS] the viewer's client status.
 *
 * Request results are wrapped in [Result] so a failed call doesn't end the view model's streams;
 * the message and feature streams log their errors and complete instead.
 */
interface NextGameController<S, M, F, C : Any, CS : Any> {

    /** Starts a game with the host's current settings; emits the new game's id. */
    fun startGame(broadcastId: String): Observable<Result<String>>

    /** Saves changed host settings for the running game; emits true once saved. */
    fun updateGame(gameId: String, settings: S): Observable<Result<Boolean>>

    fun endGame(broadcastId: String): Observable<Result<Unit>>

    /** The game's feature status of the broadcast as seen by [userId]. */
    fun fetchFeature(broadcastId: String, userId: String): Observable<F>

    /** The game's feature status of the broadcast while it is live. */
    fun featureStatus(broadcastId: String): Observable<F>

    fun gameMessages(broadcastId: String): Observable<M>

    fun gamePersonalMessages(broadcastId: String): Observable<M>

    fun getClientStatus(broadcastId: String): Single<Result<CS>>

    /** Puts the current viewer in the queue; emits the position in it. */
    fun joinQueue(gameId: String, streamClientId: String): Observable<Result<Int>>

    fun leaveQueue(gameId: String): Observable<Result<Unit>>

    /** The host calls the next contestant, the current one leaving for [reason]. */
    fun nextContestant(reason: NextDateContestantEndReason): Single<Result<C>>

    /** The contestant's video is shown: the round starts. */
    fun acceptRound(broadcastId: String, gameId: String): Completable

    /** Blur radius for the contestant's face, emitted only while face obscuring is on. */
    fun isContestantFaceObscured(): Observable<Int>

    /** The unsupported-screen type for a game feature this app can't show. */
    fun getIncompatibleScreenType(featureType: String): Observable<Int>
}
