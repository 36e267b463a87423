/*
 * Dispatches on an integer id to one of many small callbacks for the next-guest live view model.
 * The branches build configuration and realtime-message streams, test game, join and message
 * state, store values, and log. Each branch that uses its argument casts it to the one type it
 * expects, so passing the wrong kind of value for an id fails with a cast exception. Branches read
 * and write shared model state such as currentJoinState, joinTooltipPreference and
 * nextGuestStartSubject. They return a stream, a Boolean, a state value or Unit, and the logging
 * branches only log when model.isDebugging is true.
 */
package io.wondrous.sns.nextguest

import android.util.Log
import com.meetme.utils.rxjava.RxUtilsFunction76
import com.meetme.utils.rxjava.RxUtilsFunction77
import com.meetme.utils.rxjava.toResult
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.internal.operators.observable.ObservableEmpty
import io.reactivex.internal.operators.observable.ObservableFilter
import io.reactivex.internal.operators.observable.ObservableFlatMapSingle
import io.reactivex.internal.operators.observable.ObservableFromPublisher
import io.reactivex.internal.operators.observable.ObservableMap
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.data.model.nextguest.NextGuestAllowRepeats
import io.wondrous.sns.data.model.nextguest.NextGuestHostSettings
import io.wondrous.sns.data.model.nextguest.SnsNextGuestFeature
import io.wondrous.sns.data.model.nextguest.realtime.NextGuestContestantEndMessage
import io.wondrous.sns.data.model.nextguest.realtime.NextGuestQueueUpdatedPersonalMessage
import io.wondrous.sns.data.model.nextguest.realtime.NextGuestRealtimeMessage
import io.wondrous.sns.data.rx.Result
import io.wondrous.sns.live.SimpleSnsLiveBuilderLambda9
import io.wondrous.sns.nextguest.usecase.NextGuestShowJoinTooltipUseCase
import io.wondrous.sns.oauth.OAuthInterceptorLambda0
import io.wondrous.sns.paging.PaginationDataSourceLambda4
import sns.option.Option

/**
 * Shared function object for the view model's callbacks; [id] selects which one runs.
 */
class NextGuestLiveViewModelLambda10(
    val model: NextGuestLiveViewModel,
    val id: Int
) : Function1<Any?, Any?> {

    /**
     * Branches 0, 1, 7, 9, 19 to 22, 24 and 27 ignore the argument, so it can be anything,
     * including null, for those ids.
     */
    override fun invoke(o: Any?): Any? {
        // Any id outside 0 to 28, negative ids included, reaches the else branch and is treated as
        // a Result.
        return when (id) {
            0 -> {
                // The config stream goes through a map, a filter and a second map, using callbacks
                // built from NextGuestLiveViewModelLambda6 ids 24 to 26, and is subscribed on the
                // io scheduler rather than the caller's thread.
                val nextGuestConfig = model.gameController.faceObscureUseCase.configRepository.getNextGuestConfig()
                val map = ObservableMap(nextGuestConfig, OAuthInterceptorLambda0(NextGuestLiveViewModelLambda6(24), 13))
                val filter = ObservableFilter(map, OAuthInterceptorLambda0(NextGuestLiveViewModelLambda6(25), 14))
                ObservableMap(filter, OAuthInterceptorLambda0(NextGuestLiveViewModelLambda6(26), 15))
                    .subscribeOn(Schedulers.io())
            }
            // True for viewers and false for the broadcaster.
            1 -> !model.isBroadcaster
            2 -> {
                val repeats = o as NextGuestAllowRepeats
                if (model.isDebugging) {
                    Log.i("NextGuestViewModel", "Allowed repeats: " + repeats.apiValue)
                }
                Unit
            }
            3 -> {
                val message = o as NextGuestQueueUpdatedPersonalMessage
                if (model.isDebugging) {
                    Log.i("NextGuestViewModel", "Personal position in queue was updated = " + message.numberInQueue)
                }
                // The position from the personal queue message is copied unchanged into the
                // InQueue join state, so message position 3 becomes InQueue(3).
                NextGuestJoinState.InQueue(message.numberInQueue)
            }
            4 -> {
                val s = o as String
                val gameController = model.gameController
                // GameEnded is emitted only after the endGame completable finishes; if it fails,
                // andThen skips the emission and the error goes to toResult instead.
                gameController.nextGuestRepository.endGame(s)
                    .andThen(Observable.just(NextGuestState.GameEnded))
                    .toResult()
            }
            5 -> {
                val queue = o as NextGuestJoinState.InQueue
                if (model.isDebugging) {
                    Log.i("NextGuestViewModel", "Client status updates personal position in queue = " + queue.position)
                }
                Unit
            }
            6 -> {
                // A viewer's own Loading state or anyone's own ContestantInBox state passes. For
                // example, a broadcaster with ContestantInBox and isCurrentUser true passes, but a
                // broadcaster with Loading and isCurrentUser true does not.
                val state = o as NextGuestState
                (!model.isBroadcaster && state is NextGuestState.Loading && state.isCurrentUser) ||
                    (state is NextGuestState.ContestantInBox && state.isCurrentUser)
            }
            7 -> {
                if (model.isDebugging) {
                    Log.i("NextGuestViewModel", "Next Guest NUE dialog shown")
                }
                Unit
            }
            8 -> {
                val b = o as Boolean
                if (model.isDebugging) {
                    Log.i("NextGuestViewModel", "Viewer streaming now: " + b)
                }
                Unit
            }
            9 -> {
                // Emits Option.None on nextGuestStartSubject; subscribers to that subject see an
                // empty value rather than a start payload.
                model.nextGuestStartSubject.onNext(Option.None)
                Unit
            }
            10 -> {
                val integer = o as Int
                if (model.isDebugging) {
                    Log.i("NextGuestViewModel", "contestantFaceObscureEnabled blurRadius = " + integer)
                }
                Unit
            }
            11 -> {
                val b = o as Boolean
                if (model.isDebugging) {
                    Log.i("NextGuestViewModel", "User is in streamer's favorites list = " + b)
                }
                Unit
            }
            12 -> {
                val userNetworkId = o as String
                // The current game state chooses the path. During ContestantEndAnimation the work
                // waits for contestantAnimationEndedSubject, and switchMap cancels the pending
                // inner stream whenever the subject emits again. Otherwise it runs against the
                // broadcast id right away.
                val observable = if (model.currentGameState.get() is NextGuestState.ContestantEndAnimation) {
                    // wait for the contestant end animation before continuing
                    model.contestantAnimationEndedSubject.switchMap(
                        NextGuestLiveViewModelLambda29(NextGuestLiveViewModelLambda293(model, userNetworkId, 1), 9)
                    )
                } else {
                    // take(1) limits this to the first broadcast id, so the Single runs at most
                    // once, and the false flag means errors are not delayed.
                    ObservableFlatMapSingle(
                        model.broadcastId.take(1L),
                        NextGuestLiveViewModelLambda29(NextGuestLiveViewModelLambda293(model, userNetworkId, 2), 10),
                        false
                    )
                }
                // Errors from either path are routed to the resume function built from
                // NextGuestLiveViewModelGameStatusErrorComplete instead of reaching the subscriber
                // directly.
                observable.onErrorResumeNext(RxUtilsFunction77(NextGuestLiveViewModelGameStatusErrorComplete()))
            }
            13 -> {
                val box = o as NextGuestState.ContestantInBox
                val gameState = model.gameState
                // Waits for the first game state accepted by the predicate built from this box,
                // then maps that one state using the model and box; later states are ignored
                // because of take(1).
                val take = ObservableFilter(
                    gameState,
                    NextGuestLiveViewModelLambda29(SimpleSnsLiveBuilderLambda9(box, 17), 17)
                ).take(1L)
                ObservableMap(take, NextGuestLiveViewModelLambda29(PaginationDataSourceLambda4(1, model, box), 18))
            }
            14 -> {
                val state = o as NextGuestJoinState
                // The join state is stored before the debug check, so currentJoinState stays
                // current even when logging is off.
                model.currentJoinState.set(state)
                if (model.isDebugging) {
                    Log.i("NextGuestViewModel", "Viewer Join state changed: " + state)
                }
                Unit
            }
            15 -> {
                val e = o as Throwable
                if (model.isDebugging) {
                    Log.e("NextGuestViewModel", "Viewer Join state unhandled error", e)
                }
                Unit
            }
            16 -> {
                val option = o as Option<*>
                if (model.isDebugging) {
                    Log.i("NextGuestViewModel", "gameStatusObservable = " + option)
                }
                Unit
            }
            17 -> {
                val settings = o as NextGuestHostSettings
                if (model.isDebugging) {
                    Log.i("NextGuestViewModel", "NextGuest save new settings: " + settings)
                }
                Unit
            }
            18 -> {
                val e = o as Throwable
                if (model.isDebugging) {
                    Log.e("NextGuestViewModel", "Caught next guest error: " + e)
                }
                Unit
            }
            19 -> {
                val joinTooltipUseCase: NextGuestShowJoinTooltipUseCase = model.gameController.joinTooltipUseCase
                val nextGuestConfig = joinTooltipUseCase.configRepository.getNextGuestConfig()
                // Reads the next-guest config on the io scheduler and maps it through a callback
                // built from the join-tooltip use case.
                ObservableMap(nextGuestConfig, OAuthInterceptorLambda0(SimpleSnsLiveBuilderLambda9(joinTooltipUseCase, 19), 20))
                    .subscribeOn(Schedulers.io())
            }
            20 -> {
                val joinTooltipPreference = model.joinTooltipPreference
                // Records the current time from the preference's own clock as the moment the join
                // tooltip was shown.
                joinTooltipPreference.set(joinTooltipPreference.clock.currentTime())
                Unit
            }
            21 -> model.broadcastId
            // Yields a Single of the first join state; if viewerJoinState completes without
            // emitting, the Single fails with NoSuchElementException.
            22 -> model.viewerJoinState.firstOrError()
            23 -> {
                val feature = o as SnsNextGuestFeature
                if (model.isDebugging) {
                    Log.i("NextGuestViewModel", "NextGuest feature = " + feature)
                }
                Unit
            }
            24 -> {
                if (model.isDebugging) {
                    Log.i("NextGuestViewModel", "No NextGuest feature")
                }
                Unit
            }
            25 -> {
                val option = o as Option<*>
                // With a broadcast id present, the stream subscribes to that broadcast's realtime
                // messages. With none, it returns an empty observable that completes at once
                // without emitting.
                if (option.isDefined()) {
                    val gameController = model.gameController
                    val broadcastId = option.get() as String
                    val flowable: Flowable<NextGuestRealtimeMessage> =
                        gameController.nextGuestRepository.nextGuestMessages(broadcastId)
                    // A realtime stream error is handed to a resume function built from the game
                    // controller instead of terminating the subscriber with that error.
                    val next = flowable.onErrorResumeNext(
                        RxUtilsFunction76(NextGuestGameControllerRealtimeMessagesErrorComplete(gameController))
                    )
                    // Wraps the Flowable as an Observable so both branches return the same stream
                    // type.
                    ObservableFromPublisher(next)
                } else {
                    ObservableEmpty.INSTANCE
                }
            }
            26 -> {
                val message = o as NextGuestRealtimeMessage
                // Only a contestant end message for this user's own stream passes; an end message
                // carrying another client's streamClientId, or any other message type, yields
                // false.
                message is NextGuestContestantEndMessage &&
                    message.streamClientId == model.currentUserStreamUid.get()
            }
            // True only for a viewer when the next-guest feature is supported; the broadcaster
            // always gets false.
            27 -> !model.isBroadcaster && model.isNextGuestFeatureSupported
            28 -> {
                val broadcastId = o as String
                val gameController = model.gameController
                // Fetches the viewer's client status for the given broadcast id and wraps it with
                // toResult.
                gameController.nextGuestRepository.clientStatus(broadcastId).toResult()
            }
            else -> {
                val result = o as Result<*>
                // Failed results are never logged here, and successful ones are logged only in
                // debug mode.
                if (model.isDebugging && result.isSuccess()) {
                    Log.i("NextGuestViewModel", "Client status: " + result.data)
                }
                Unit
            }
        }
    }
}
