/*
 * Turns either a next-guest feature snapshot or a contestant-start realtime message into
 * next-guest states, depending on classId. For a feature, it builds an Observable that may emit
 * Waiting and then a contestant state. For a message, it returns a single state directly. Both
 * paths compare the contestant's stream client id with the view model's current user id to choose
 * ContestantInBox over Loading. position must be non-null whenever someone other than the current
 * user is the contestant.
 */
package io.wondrous.sns.nextguest

import io.reactivex.Observable
import io.reactivex.internal.operators.observable.ObservableEmpty
import io.wondrous.sns.data.model.nextguest.SnsNextGuestFeature
import io.wondrous.sns.data.model.nextguest.realtime.NextGuestContestantStartMessage
import io.wondrous.sns.util.extensions.orFalse

import kotlin.jvm.functions.Function1

class NextGuestStateMapper(
        private val model: NextGuestLiveViewModel,
        private val position: Int?,
        private val classId: Int
) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        val isCurrentUserContestant: Boolean
        return when (classId) {
            0 -> {
                val feature = p1 as SnsNextGuestFeature
                val contestantData = feature.contestantData
                isCurrentUserContestant = contestantData?.streamClientId == model.currentUserStreamUid.get()

                val waitingFlowable: Observable<Any>
                // Waiting is skipped while a game is active; orFalse treats a null current game
                // state as inactive.
                if (model.currentGameState.get()?.let { NextGuestLiveViewModel.isGameActive(it) }.orFalse()) {
                    waitingFlowable = ObservableEmpty.INSTANCE
                } else {
                    waitingFlowable = Observable.just(NextGuestState.Waiting(feature.gameData.gameId))
                }
                if (contestantData != null) {
                    val statesFlowable = if (isCurrentUserContestant) {
                        Observable.just(NextGuestState.ContestantInBox(feature.gameData.gameId, contestantData, true))
                    } else {
                        Observable.just(NextGuestState.Loading(feature.gameData.gameId, contestantData, position!!))
                    }

                    // concat emits Waiting first and then the contestant state; during an active
                    // game, only the contestant state is emitted.
                    Observable.concat(waitingFlowable, statesFlowable)
                } else {
                    // With no contestant, this emits just Waiting, or completes with nothing if a
                    // game is active.
                    waitingFlowable
                }
            }
            else -> {
                // Any classId other than 0 expects this message type; other input throws
                // ClassCastException.
                val message = p1 as NextGuestContestantStartMessage
                isCurrentUserContestant = message.data.streamClientId == model.currentUserStreamUid.get()
                if (isCurrentUserContestant) {
                    NextGuestState.ContestantInBox(message.gameId, message.data, isCurrentUserContestant)
                } else {
                    // position!! throws if the mapper was built without a position and another
                    // user is the contestant.
                    NextGuestState.Loading(message.gameId, message.data, position!!, isCurrentUserContestant)
                }
            }
        }
    }
}
