/*
 * Dispatches on classId to one of thirty branches that make up NextGuestLiveViewModel's reactive
 * next-guest logic. Some branches are predicates that gate streams by broadcaster role and feature
 * support, some are side effects that log while debugging or write shared flags, and the rest
 * build Observable chains of NextGuestState. Branches build on each other by constructing new
 * instances with other ids and wrapping them before handing them to RxJava operators: 9 uses 21,
 * 25 and 26; 21 uses 23 and 24; 23 uses 28 and the else branch. Shared state lives in
 * model.currentGameState and model.isStartContestantMessagePostponed. An input of the wrong type
 * for its branch throws ClassCastException at the cast.
 */
package io.wondrous.sns.nextguest

import android.util.Log

import androidx.room.`AmbiguousColumnResolver$$ExternalSyntheticLambda1`

import com.meetme.utils.rxjava.switchIfTrue
import com.meetme.utils.rxjava.toResult
import com.meetme.utils.rxjava.toUnit
import com.parse.`ParseSettings$$ExternalSyntheticLambda4`

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.mixed.ObservableSwitchMapSingle
import io.reactivex.internal.operators.observable.ObservableDoFinally
import io.reactivex.internal.operators.observable.ObservableFilter
import io.reactivex.internal.operators.observable.ObservableInternalHelper
import io.reactivex.internal.operators.observable.ObservableMap
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.data.config.NextGuestConfig
import io.wondrous.sns.data.model.nextdate.NextDateContestantEndReason
import io.wondrous.sns.data.model.nextguest.NextGuestHostSettings
import io.wondrous.sns.data.model.nextguest.SnsNextGuestFeature
import io.wondrous.sns.data.model.nextguest.realtime.NextGuestContestantEndMessage
import io.wondrous.sns.data.model.nextguest.realtime.NextGuestContestantStartMessage
import io.wondrous.sns.data.model.nextguest.realtime.NextGuestRealtimeMessage
import io.wondrous.sns.data.model.nextguest.realtime.NextGuestStartedMessage
import io.wondrous.sns.live.SimpleSnsLiveBuilderLambda7
import io.wondrous.sns.live.SimpleSnsLiveBuilderLambda9
import io.wondrous.sns.oauth.OAuthInterceptorLambda0
import io.wondrous.sns.paging.PaginationDataSourceLambda4

import okhttp3.`CertificatePinner$$ExternalSyntheticLambda0`

import sns.option.Option

/**
 * Runs one of the [NextGuestLiveViewModel] lambdas, selected by [classId].
 */
class NextGuestLiveViewModelLambda(
    val model: NextGuestLiveViewModel,
    val classId: Int
) : Function1<Any?, Any?> {
    /**
     * Returns Unit for side-effect branches, Boolean for filter branches, and an Observable or
     * plain value for mapping branches. Any classId outside 0 to 28 falls through to the else
     * branch, which expects a Disposable.
     */
    override fun invoke(p1: Any?): Any? {
        when (classId) {
            // Stores each new state into currentGameState. Branches 4, 13, 15, 16 and 17 later
            // read that holder instead of receiving the state as input.
            0 -> return p1.let { it ->
                val state = it as NextGuestState
                if (model.isDebugging) {
                    Log.i(
                        "NextGuestViewModel",
                        "NextGuest state changed: $state"
                    )
                }
                model.currentGameState.set(state)
                Unit
            }
            // Keeps feature data only when branch 18 passes, meaning a viewer with the feature
            // supported. switchMap then drops the inner stream built for the previous emission
            // each time new feature data arrives, and loadingTimeout is captured into that inner
            // stream.
            1 -> return p1.let { it ->
                val loadingTimeout = it as Int
                val featureDataObservable = model.featureDataObservable
                val lambda1 = NextGuestLiveViewModelLambda(model, 18)
                val lambda2 = NextGuestLiveViewModelLambda29(lambda1, 2)
                val observable = ObservableFilter(featureDataObservable, lambda2)
                val lambda3 = NextGuestLiveViewModelLambda285(model, loadingTimeout, 0)
                observable.switchMap(NextGuestLiveViewModelLambda29(lambda3, 3))
            }
            // The message is cast but ignored; only the role and feature-support flags decide.
            2 -> return p1.let {
                val msg = (it as NextGuestRealtimeMessage)
                !model.isBroadcaster && model.isNextGuestFeatureSupported
            }
            3 -> return p1.let {
                val msg = (it as NextGuestRealtimeMessage)
                !model.isBroadcaster
            }
            // Passes a picture-in-picture click only while a game is in progress, meaning the
            // state is neither Unknown nor GameEnded. get() is called twice, so the two checks may
            // see different states if another thread writes between them.
            4 -> return p1.let {
                val pipClick = it as Unit
                model.currentGameState.get() !is NextGuestState.Unknown &&
                        model.currentGameState.get() !is NextGuestState.GameEnded
            }
            // Ignores the Option and passes only for the broadcaster.
            5 -> return p1.let {
                val hasActiveNextGuestGame = it as Option<Any>
                model.isBroadcaster
            }
            6 -> return p1.let {
                val participants = it as Pair<NextGuestHostSettings?, NextGuestState>
                // Both the settings and the state's gameId are asserted non-null with !!, so a
                // pair with null settings or a state without a game throws NullPointerException.
                val settings = participants.first!!
                val state = participants.second
                val gameController = model.gameController
                val gameId = state.gameId!!
                val updateGameUseCase = gameController.updateGameUseCase
                val settingsObservable = updateGameUseCase.nextGuestSettingsUseCase.execute()
                val lambda1 = SimpleSnsLiveBuilderLambda9(settings, 21)
                val lambda2 = OAuthInterceptorLambda0(lambda1, 23)
                // Maps the current settings stream and hands switchIfTrue the gameId, use case and
                // host settings it needs to start the inner update call.
                val observable = ObservableMap(settingsObservable, lambda2).switchIfTrue(
                    `CertificatePinner$$ExternalSyntheticLambda0`(18, gameId, updateGameUseCase, settings)
                )
                val lambda3 = PaginationDataSourceLambda4(4, updateGameUseCase, settings)
                // Ends the chain with toResult before subscribeOn, so subscribing and all upstream
                // work start on the io scheduler.
                observable.doOnNext(OAuthInterceptorLambda0(lambda3, 24))
                    .toResult()
                    .subscribeOn(Schedulers.io())
            }
            // Side effect only; the count is logged and nothing else changes.
            7 -> return p1.let { it ->
                val queueCount = it as Int
                if (model.isDebugging) {
                    Log.i(
                        "NextGuestViewModel",
                        "Queue count was updated. $queueCount participants in queue"
                    )
                }
                Unit
            }
            8 -> return p1.let {
                val nextGuestConfig = (it as NextGuestConfig)
                !model.isBroadcaster
            }
            // Merges two sources. The first is game state mapped to a value that branch 21 casts
            // to Boolean, then passed through branch 285's mapper. The second is feature data kept
            // only for the broadcaster (branch 25), switch-mapped with loadingTimeout, and logged
            // by branch 26.
            9 -> return p1.let { it ->
                val loadingTimeout = it as Int
                val gameState = model.gameState
                val lambda1 = NextGuestLiveViewModelLambda6(12)
                val lambda2 = NextGuestLiveViewModelLambda29(lambda1, 12)
                // distinctUntilChanged makes branch 21 rebuild its stream only when the mapped
                // value changes, not on every state emission.
                val observable = ObservableMap(gameState, lambda2)
                    .distinctUntilChanged()
                val lambda3 = NextGuestLiveViewModelLambda(model, 21)
                val observable1 = observable.switchMap(NextGuestLiveViewModelLambda29(lambda3, 13))
                val lambda4 = NextGuestLiveViewModelLambda285(model, loadingTimeout, 1)
                val lambda5 = NextGuestLiveViewModelLambda29(lambda4, 14)
                val map = ObservableMap(observable1, lambda5)
                val featureDataObservable = model.featureDataObservable
                val lambda6 = NextGuestLiveViewModelLambda(model, 25)
                val lambda7 = NextGuestLiveViewModelLambda29(lambda6, 24)
                val observable2 = ObservableFilter(featureDataObservable, lambda7)
                val lambda8 = `AmbiguousColumnResolver$$ExternalSyntheticLambda1`(model, loadingTimeout, 9)
                val observable3 = observable2.switchMap(NextGuestLiveViewModelLambda29(lambda8, 25))
                val lambda9 = NextGuestLiveViewModelLambda(model, 26)
                // An error from either source terminates the merged stream.
                Observable.merge(
                    map,
                    observable3.doOnNext(NextGuestLiveViewModelLambda29(lambda9, 26))
                )
            }
            // take(1) reacts only to the first contestant-loaded signal after this Loading state,
            // and later emissions are ignored. If the subject never emits, no state follows.
            10 -> return p1.let { it ->
                val loadingState = it as NextGuestState.Loading
                val lambda1 = SimpleSnsLiveBuilderLambda7(29, model, loadingState)
                model.contestantLoadedSubject
                    .take(1)
                    .flatMap(NextGuestLiveViewModelLambda29(lambda1, 11))
            }
            11 -> return p1.let {
                val loadingState = it as NextGuestState.Loading
                val gameId = loadingState.gameId
                if (model.isDebugging) {
                    Log.i(
                        "NextGuestViewModel",
                        "Contestant loaded gameId = $gameId"
                    )
                }
                // Promotes Loading to ContestantInBox with the same gameId, contestant data and
                // isCurrentUser flag.
                NextGuestState.ContestantInBox(
                    gameId,
                    loadingState.contestantData,
                    loadingState.isCurrentUser
                )
            }
            // Passes only for a viewer without feature support when the message is a game-start
            // message.
            12 -> return p1.let {
                val msg = (it as NextGuestRealtimeMessage)
                !model.isNextGuestFeatureSupported && !model.isBroadcaster && (msg is NextGuestStartedMessage)
            }
            // Takes a pair of winner id and queue count. For example, a current state with a
            // gameId and streamClientId 42 emits an end state with queueCount 3 for the pair (42,
            // 3), and emits nothing for (7, 3) or when gameId is null.
            13 -> return p1.let {
                val participants = it as Pair<Int, Int>
                val winnerId = participants.first
                val queueCount = participants.second
                val state = model.currentGameState.get()
                val gameId = state.gameId
                val streamClientId = NextGuestLiveViewModel.streamClientId(state)

                if (gameId != null && winnerId == streamClientId) {
                    Observable.just(
                        NextGuestLiveViewModel.createContestantEndState(
                            state,
                            gameId,
                            winnerId,
                            NextDateContestantEndReason.UNKNOWN,
                            queueCount
                        )
                    )
                } else {
                    Observable.empty()
                }
            }
            // Ignores the Option. It loads the next-guest config on the io scheduler, maps it
            // through the use case, filters it, and reduces any passing item to Unit, so only the
            // fact that an item passed matters downstream.
            14 -> return p1.let {
                val option = it as Option<Any>
                val showNueUseCase = model.gameController.showNueUseCase
                val nextGuestConfig = showNueUseCase.configRepository.getNextGuestConfig()
                val lambda1 = SimpleSnsLiveBuilderLambda9(showNueUseCase, 20)
                val lambda2 = OAuthInterceptorLambda0(lambda1, 21)
                val subscribed = ObservableMap(nextGuestConfig, lambda2).subscribeOn(Schedulers.io())
                val lambda3 = NextGuestLiveViewModelLambda6(14)
                val lambda4 = NextGuestLiveViewModelLambda29(lambda3, 16)
                ObservableFilter(subscribed, lambda4)
                    .toUnit()
            }
            15 -> return p1.let {
                val realtimeFeatureData = it as SnsNextGuestFeature
                // Feature data that still carries a contestant emits nothing. Only data without a
                // contestant ends the contestant taken from the current state.
                if (realtimeFeatureData.contestantData != null) {
                    Observable.empty()
                } else {
                    val state = model.currentGameState.get()
                    val gameId = state.gameId
                    val streamClientId = NextGuestLiveViewModel.streamClientId(state)

                    // Emits nothing when there is no game or when streamClientId is -1.
                    if (gameId == null || streamClientId == -1) {
                        Observable.empty<NextGuestState>()
                    } else {
                        Observable.just(
                            NextGuestLiveViewModel.createContestantEndState(
                                state,
                                gameId,
                                streamClientId,
                                NextDateContestantEndReason.UNKNOWN,
                                realtimeFeatureData.queueCount
                            )
                        )
                    }
                }
            }
            // Unlike branches 13 and 15, this one has no null check, because gameId, client id and
            // reason all come from the end message.
            16 -> return p1.let {
                val participants = it as Pair<NextGuestContestantEndMessage, Int>
                val message = participants.first
                val queueCount = participants.second
                val state = model.currentGameState.get()
                NextGuestLiveViewModel.createContestantEndState(
                    state,
                    message.gameId,
                    message.streamClientId,
                    message.reason,
                    queueCount
                )
            }
            17 -> return p1.let {
                val participants = it as Pair<NextGuestState.ContestantEndAnimation, Int>
                val gameId: String = participants.first.gameId
                val queueCount = participants.second

                // The checks run in order. A GameEnded state or a postponed start message
                // suppresses output first. For example, with a running game, the flag false and
                // queueCount 0, it emits Waiting(gameId); with queueCount 2 it emits
                // ContestantLeftBox.
                when {
                    model.currentGameState.get() is NextGuestState.GameEnded -> Observable.empty()
                    // The else branch sets this flag when a delayed start message is subscribed.
                    // While the flag is set, neither Waiting nor ContestantLeftBox is emitted.
                    model.isStartContestantMessagePostponed.get() -> Observable.empty()
                    queueCount == 0 -> Observable.just(NextGuestState.Waiting(gameId))
                    else -> {
                        Observable.just(
                            NextGuestState.ContestantLeftBox(
                                gameId,
                                participants.first.contestantStreamClientId,
                                participants.first.endReason
                            )
                        )
                    }
                }
            }
            18 -> return p1.let {
                val realtimeFeatureData = (it as SnsNextGuestFeature)
                !model.isBroadcaster && model.isNextGuestFeatureSupported
            }
            // Discards the Boolean and returns broadcastId, which branch 20 expects as a String.
            19 -> return p1.let {
                val isNextGuestEnabled = it as Boolean
                model.broadcastId
            }
            20 -> return p1.let {
                val broadcastId = it as String
                val startGameUseCase = model.gameController.startGameUseCase
                val settingsObservable = startGameUseCase.nextGuestSettingsUseCase.execute()
                val lambda1 = PaginationDataSourceLambda4(3, startGameUseCase, broadcastId)
                val lambda2 = OAuthInterceptorLambda0(lambda1, 22)
                // The false argument is delayErrors, so an error from the settings stream or a
                // mapped Single ends the stream at once.
                ObservableSwitchMapSingle(settingsObservable, lambda2, false)
                    .subscribeOn(Schedulers.io())
                    .toResult()
            }
            // The broadcaster gets realtime messages filtered, switch-mapped through branch 23 and
            // logged by branch 24. A viewer gets only contestant-start messages.
            21 -> return p1.let {
                val isBroadcaster = it as Boolean
                model.realtimeMessages.run {
                    if (isBroadcaster) {
                        val lambda1 = NextGuestLiveViewModelLambda6(15)
                        val lambda2 = NextGuestLiveViewModelLambda29(lambda1, 19)
                        val lambda3 = NextGuestLiveViewModelLambda(model, 23)
                        val lambda4 = NextGuestLiveViewModelLambda(model, 24)
                        // Because this is switchMap, a newer message disposes a start message from
                        // branch 23 that is still waiting, which triggers that chain's doFinally.
                        ObservableFilter(this, lambda2)
                            .switchMap(NextGuestLiveViewModelLambda29(lambda3, 21))
                            .doOnNext(NextGuestLiveViewModelLambda29(lambda4, 22))
                    } else {
                        // ofType both filters and casts to NextGuestContestantStartMessage.
                        ofType(NextGuestContestantStartMessage::class.java)
                    }
                }
            }
            22 -> return p1.let { _ ->
                if (model.isDebugging) {
                    Log.i(
                        "NextGuestViewModel",
                        "Next Guest unsupported on start game message"
                    )
                }
                Unit
            }
            // Non-start messages yield an empty stream, so nothing reaches branch 24.
            23 -> return p1.let {
                val message = it as NextGuestRealtimeMessage
                if (message is NextGuestContestantStartMessage) {
                    val lambda1 = NextGuestLiveViewModelLambda(model, 28)
                    val lambda2 = NextGuestLiveViewModelLambda29(lambda1, 27)
                    val lambda3 = NextGuestLiveViewModelLambda(model, 29)
                    val lambda4 = NextGuestLiveViewModelLambda29(lambda3, 28)
                    // itemDelay re-emits the message once branch 28's inner stream emits.
                    // doLifecycle runs the else branch on subscribe, which sets the postponed flag
                    // before any delay starts.
                    val lifecycle = Observable.just(message)
                        .flatMap(ObservableInternalHelper.itemDelay(lambda2))
                        .doOnLifecycle(lambda4, Functions.EMPTY_ACTION)
                    // doFinally runs the model action once, on completion, on error or on disposal
                    // by the outer switchMap.
                    ObservableDoFinally(lifecycle, `ParseSettings$$ExternalSyntheticLambda4`(model, 10))
                } else {
                    Observable.empty()
                }
            }
            24 -> return p1.let { it ->
                val msg = it as NextGuestContestantStartMessage
                if (model.isDebugging) {
                    Log.i(
                        "NextGuestViewModel",
                        "postponeContestantStartMessage $msg"
                    )
                }
                Unit
            }
            25 -> return p1.let {
                val realtimeFeatureData = it as SnsNextGuestFeature
                model.isBroadcaster
            }
            26 -> return p1.let { it ->
                val state = it as NextGuestState
                if (model.isDebugging) {
                    Log.i(
                        "NextGuestViewModel",
                        "contestantStartAfterFeatureStatus = $state"
                    )
                }
                Unit
            }
            27 -> return p1.let {
                val realtimeFeatureData = (it as SnsNextGuestFeature)
                !model.isNextGuestFeatureSupported && !model.isBroadcaster
            }
            // delaySubscription waits until contestantAnimationEndedSubject emits or completes
            // before subscribing to just(message). If the subject never signals, the start message
            // is never emitted.
            28 -> return p1.let {
                val message = it as NextGuestContestantStartMessage
                Observable
                    .just(message)
                    .delaySubscription(model.contestantAnimationEndedSubject)
            }
            else -> return p1.let {
                // Receives the Disposable from doOnLifecycle's onSubscribe in branch 23. It
                // ignores that Disposable and marks the start message as postponed, which branch
                // 17 checks.
                val bool = it as Disposable
                model.isStartContestantMessagePostponed.set(true)
                Unit
            }
        }
    }
}
