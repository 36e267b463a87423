/*
 * Drives the Next Guest live feature for both the broadcaster and viewers as a graph of RxJava
 * streams. UI callbacks push into subjects, and those combine with the broadcast id, config and
 * game controller calls into the game state, join state, queue count, tooltip and error streams
 * the view observes. The broadcast id enters through subscribeToBroadcast and is cleared by
 * unsubscribe, and many requests take the latest id before calling the controller. gameState
 * stores each state it emits in currentGameState, which the contestant-end logic and
 * isValidStreamUid read back synchronously. isBroadcaster is read inside filters as items arrive,
 * so setBroadcaster belongs before events flow, and onViewerSubscribed sets the viewer's own uid
 * that contestant checks compare against.
 */
package io.wondrous.sns.nextguest

import android.util.Log

import androidx.lifecycle.ViewModel

import com.meetme.utils.rxjava.error
import com.meetme.utils.rxjava.success
import com.meetme.utils.rxjava.switchIfDefinedOrElseEmpty
import com.meetme.utils.rxjava.switchIfTrue
import com.meetme.utils.rxjava.switchIfTrueOrEmpty
import com.meetme.utils.rxjava.toResult
import com.meetme.utils.rxjava.toUnit
import com.selvetor.sns.features.SnsFeature
import com.selvetor.sns.features.SnsFeatures

import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import io.reactivex.functions.Function4
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.SnsAppSpecifics
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.model.nextdate.NextDateContestantEndReason
import io.wondrous.sns.data.model.nextguest.NextGuestHostSettings
import io.wondrous.sns.data.model.nextguest.SnsNextGuestFeature
import io.wondrous.sns.data.model.nextguest.realtime.NextGuestContestantEndMessage
import io.wondrous.sns.data.model.nextguest.realtime.NextGuestContestantStartMessage
import io.wondrous.sns.data.model.nextguest.realtime.NextGuestRealtimeMessage
import io.wondrous.sns.data.model.nextguest.realtime.NextGuestEndedMessage
import io.wondrous.sns.data.model.nextguest.realtime.NextGuestFavoriteUpdatedPersonalMessage
import io.wondrous.sns.data.model.nextguest.realtime.NextGuestQueueUpdatedMessage
import io.wondrous.sns.data.model.nextguest.realtime.NextGuestQueueUpdatedPersonalMessage
import io.wondrous.sns.data.model.nextguest.realtime.NextGuestStartedMessage
import io.wondrous.sns.data.model.nextguest.realtime.NextGuestUpdatedMessage
import io.wondrous.sns.data.rx.Result
import io.wondrous.sns.nextguest.usecase.NextGuestJoinButtonUseCase

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

import javax.inject.Inject

import sns.option.Option
import sns.option.toOption
import io.wondrous.sns.data.model.nextguest.NextGuestClientStatus

/**
 * Shared streams are built with share() or replay().refCount(), so upstream work such as
 * controller calls runs once per set of subscribers and starts again after all of them leave; the
 * atomic fields keep their values across those restarts.
 */
class NextGuestLiveViewModel @Inject constructor(
    appSpecifics: SnsAppSpecifics,
    snsFeatures: SnsFeatures,
    configRepository: ConfigRepository,
    val gameController: NextGuestGameController,
    private val nuePreference: NextGuestNuePreference,
    val joinTooltipPreference: NextGuestJoinTooltipPreference,
    joinButtonUseCase: NextGuestJoinButtonUseCase,
    snsProfileRepository: SnsProfileRepository
) : ViewModel(), NextGuestViewModel {
    /**
     * Read inside filters when each item arrives rather than when the stream is built, so
     * setBroadcaster changes the routing of later items without rebuilding any stream.
     */
    @JvmField var isBroadcaster = false
    val isDebugging = false
    /**
     * Read once at construction; when false, gameStarted skips the featureStatus path and
     * incompatibleScreenType starts emitting.
     */
    val isNextGuestFeatureSupported = snsFeatures.isActive(SnsFeature.NEXT_GUEST)
    /**
     * Flipped with getAndSet in viewerQueueJoinState so the join line snackbar fires at most once
     * per view model.
     */
    val joinLineSnackbarShown = AtomicBoolean(false)
    /**
     * -1 means no uid yet. isCurrentUserContestant treats -1 as not the contestant, because
     * streamClientId also returns -1 for states without a contestant and the two would otherwise
     * match.
     */
    val currentUserStreamUid = AtomicInteger(-1)
    /**
     * Written only by gameState's doOnNext, so it is current only while gameState has a
     * subscriber; starts as Unknown, which isGameActive treats as inactive.
     */
    val currentGameState = AtomicReference<NextGuestState>(NextGuestState.Unknown)
    /**
     * Written by viewerJoinStateMergeArray for each distinct join state; starts as CanJoin.
     */
    val currentJoinState = AtomicReference<NextGuestJoinState>(NextGuestJoinState.CanJoin)
    /**
     * Set to true when a device without the feature receives a started message; from then on
     * contestantStreamUid ignores contestant start messages.
     */
    val isStartContestantMessagePostponed = AtomicReference(false)
    /**
     * Subscribed on the io scheduler and shared, so the derived streams use one upstream
     * subscription while any of them is subscribed.
     */
    private val nextGuestConfig = configRepository.nextGuestConfig
        .subscribeOn(Schedulers.io())
        .share()
    /**
     * take(1) with replay keeps only the first enabled flag, so later config values don't restart
     * gameStatus or gameStarted.
     */
    private val nextGuestEnabled = nextGuestConfig
        .map { it.enabled }
        .take(1)
        .replay()
        .refCount()
    /**
     * How long a contestant's video may take to load, from the first config value.
     */
    private val loadingTimeout = nextGuestConfig
        .map { it.loadingTimeout }
        .take(1)
        .replay()
        .refCount()
    /**
     * Fed by onBroadcastEnded; each Unit becomes GameEnded in gameEnded.
     */
    private val broadcastEndedSubject = PublishSubject.create<Unit>()
    /**
     * A BehaviorSubject, so a stream that subscribes after subscribeToBroadcast still gets the
     * current Option, including the None pushed by unsubscribe.
     */
    private val broadcastIdSubject = BehaviorSubject.create<Option<String>>()
    /**
     * While connected, a new subscriber receives only the latest Option pushed so far.
     */
    private val broadcastIdOption = broadcastIdSubject
        .hide()
        .observeOn(Schedulers.io())
        .replay(1)
        .refCount()
    /**
     * Drops None, so a request doing take(1) here waits for an actual id instead of acting on a
     * cleared one.
     */
    val broadcastId = broadcastIdOption
        .filter { it.isDefined }
        .map { it.get() }
    /**
     * Typed Option<Unit> so switchIfDefinedOrElseEmpty in broadcasterStartGame can skip empty
     * values; onNextGuestStartClicked pushes a defined one.
     */
    val nextGuestStartSubject = PublishSubject.create<Option<Unit>>()
    private val nextGuestUpdateSubject = PublishSubject.create<NextGuestHostSettings>()
    private val nextGuestEndSubject = PublishSubject.create<Unit>()
    private val onNextContestantClickedSubject = PublishSubject.create<Unit>()
    /**
     * Holds the network id of a loaded contestant, or None when onContestantLoaded got null; None
     * never matches a Loading state in contestantLoaded.
     */
    val contestantLoadedSubject = PublishSubject.create<Option<String>>()
    val loadingTimeoutSubject = PublishSubject.create<Unit>()
    val contestantAnimationEndedSubject = PublishSubject.create<Unit>()
    /**
     * Triggered by onConnectionReconnected for the broadcaster and by onViewerSubscribed.
     */
    private val fetchFeatureSubject = PublishSubject.create<Unit>()
    /**
     * Carries the user network id passed to onAlternateVideoAvailable.
     */
    private val gameStatusSubject = PublishSubject.create<String>()
    private val alternativeBroadcastEndedSubject = PublishSubject.create<Int>() // streamClientId

    /**
     * Emits once per view model: on the first start click made as broadcaster while nuePreference
     * is unset, after a broadcast id is known. streamerNueShown sets the preference, so later view
     * models filter it out.
     */
    override val showNueDialog = nextGuestStartSubject
        .filter { isBroadcaster && !nuePreference.get() }
        .take(1)
        .switchMap { broadcastId.take(1).map { Unit } }
        .doOnNext { if (isDebugging) Log.i("NextGuestViewModel", "showNueDialog") }

    /**
     * throttleFirst keeps the first click in each one-second window, so a click at 0 ms starts a
     * game and one at 400 ms is dropped; share() lets the success and error branches below reuse
     * one startGame call.
     */
    private val broadcasterStartGame = nextGuestStartSubject
        .filter { isBroadcaster }
        .throttleFirst(1, TimeUnit.SECONDS)
        .switchIfDefinedOrElseEmpty { broadcastId.take(1).switchMap { id -> gameController.startGame(id) } }
        .share()
    /**
     * A successful start becomes Waiting with the returned game id.
     */
    private val broadcasterGameStarted: Observable<NextGuestState> = broadcasterStartGame
        .success()
        .map<NextGuestState> { gameId -> NextGuestState.Waiting(gameId) }
    override val broadcasterStartGameFailed = broadcasterStartGame.error()

    /**
     * Uses the id current when finish is clicked; a newer finish click cancels a pending endGame
     * through switchMap, and share() lets gameEnded and generalError use the same call.
     */
    private val broadcasterEndGame = nextGuestEndSubject
        .switchMap { broadcastId.take(1) }
        .switchMap { id -> gameController.endGame(id) }
        .share()
        .doOnNext { if (isDebugging) Log.i("NextGuestViewModel", "broadcasterEndGame result=$it") }

    /**
     * Fetches the feature for the network id of an alternate video against the current broadcast.
     */
    private val alternateVideoFeature = gameStatusSubject
        .switchMap { userNetworkId ->
            broadcastId.take(1).switchMap { id -> gameController.fetchFeature(id, userNetworkId) }
        }
        .doOnNext { if (isDebugging) Log.i("NextGuestViewModel", "alternateVideoFeature $it") }

    // Fetch feature data and turn it into a stream
    private val featureResult = Observable.merge(
        fetchFeatureSubject
            .switchMap { broadcastId.take(1) }
            .switchMap { id ->
                snsProfileRepository.currentUserId()
                    .take(1)
                    .switchMap { userNetworkId -> gameController.fetchFeature(id, userNetworkId) }
            },
        alternateVideoFeature)
        .share()
    val featureDataObservable = featureResult
        .filter { it.isDefined }
        .map { it.get() }
        .doOnNext { if (isDebugging) Log.i("NextGuestViewModel", "featureData $it") }
        .share()
    /**
     * An empty result means no feature is running; for viewers gameEndedState turns this into
     * GameEnded.
     */
    private val featureEnded = featureResult
        .filter { it.isEmpty }
        .toUnit()
        .doOnNext { if (isDebugging) Log.i("NextGuestViewModel", "feature ended") }

    /**
     * Each Option from subscribeToBroadcast or unsubscribe switches the message subscription: a
     * new id replaces the previous broadcast's messages and None stops them.
     */
    val realtimeMessages = broadcastIdOption
        .switchMap { broadcast ->
            if (broadcast.isDefined) {
                gameController.gameMessages(broadcast.get())
            } else {
                Observable.empty<NextGuestRealtimeMessage>()
            }
        }
        .share()
    /**
     * For viewers only, any realtime message or fetched feature triggers a fresh getClientStatus;
     * switchMapSingle drops a pending request when the next trigger arrives, and withLatestFrom
     * drops triggers until broadcastId has emitted.
     */
    val clientStatus = Observable.merge<Any>(
        realtimeMessages.filter { !isBroadcaster },
        featureDataObservable.filter { !isBroadcaster })
        .withLatestFrom(broadcastId, BiFunction { _: Any, broadcastId: String -> broadcastId })
        .switchMapSingle { broadcastId -> gameController.getClientStatus(broadcastId) }
        .doOnNext { if (isDebugging) Log.i("NextGuestViewModel", "clientStatus $it") }
        .share()

    /**
     * Three sources of start states: the feature status fetched when the feature is enabled and
     * supported, Waiting from started messages for viewers, and states NextGuestStateMapper builds
     * from contestant start messages paired with the first loading timeout.
     */
    private val gameStarted: Observable<NextGuestState> = Observable.merge(
        nextGuestEnabled.switchMap { enabled ->
            if (enabled && isNextGuestFeatureSupported) {
                broadcastId.switchMap { id -> featureStates(gameController.featureStatus(id)) }
            } else {
                Observable.empty<NextGuestState>()
            }
        },
        realtimeMessages
            .filter { !isBroadcaster }
            .ofType(NextGuestStartedMessage::class.java)
            .map<NextGuestState> { NextGuestState.Waiting(it.gameId) },
        realtimeMessages
            .ofType(NextGuestContestantStartMessage::class.java)
            .withLatestFrom(loadingTimeout, BiFunction { message: NextGuestContestantStartMessage, timeout: Int -> message to timeout })
            .map { (message, timeout) -> NextGuestStateMapper(this, timeout, 1).invoke(message) as NextGuestState })
        .share()
    /**
     * Game end as seen by a viewer: an ended message, or a feature fetch that found no feature.
     */
    private val gameEndedState: Observable<NextGuestState> = Observable.merge(
        realtimeMessages
            .filter { !isBroadcaster }
            .ofType(NextGuestEndedMessage::class.java)
            .map<NextGuestState> { NextGuestState.GameEnded },
        featureEnded
            .filter { !isBroadcaster }
            .map<NextGuestState> { NextGuestState.GameEnded })
        .share()
    /**
     * Every path to GameEnded, including the broadcaster's own successful endGame and the
     * broadcast ending.
     */
    private val gameEnded: Observable<NextGuestState> = Observable.merge(
        broadcastEndedSubject.map<NextGuestState> { NextGuestState.GameEnded },
        broadcasterEndGame.success().map<NextGuestState> { NextGuestState.GameEnded },
        gameEndedState)

    /**
     * Queue size from queue messages and fetched features, reset to 0 on each game end;
     * replay().refCount() lets withLatestFrom subscribers get a count sent before they subscribed.
     */
    override val queueUpdate: Observable<Int> = Observable.merge(
        Observable.merge(
            realtimeMessages
                .ofType(NextGuestQueueUpdatedMessage::class.java)
                .map { it.queueCount },
            featureDataObservable.map { it.queueCount }),
        gameEnded.map { 0 })
        .doOnNext { if (isDebugging) Log.i("NextGuestViewModel", "queueUpdate queueCount = $it") }
        .replay()
        .refCount()
    /**
     * Viewer only; isBroadcaster is checked for each config value.
     */
    override val viewerQueueCountEnabled = nextGuestConfig
        .filter { !isBroadcaster }
        .map { it.viewerQueueCountEnabled }

    /**
     * When the first enabled flag is true, fetches the current user's feature for each broadcast
     * id and maps it through featureStates; unlike gameStarted it doesn't check
     * isNextGuestFeatureSupported.
     */
    private val gameStatus: Observable<NextGuestState> = nextGuestEnabled
        .switchMap { enabled ->
            if (enabled) {
                broadcastId.switchMap { broadcastId ->
                    snsProfileRepository.currentUserId()
                        .take(1)
                        .switchMap { userNetworkId -> featureStates(gameController.fetchFeature(broadcastId, userNetworkId)) }
                }
            } else {
                Observable.empty<NextGuestState>()
            }
        }
        .share()
    /**
     * For each Loading state, waits for the first of two events: onContestantLoaded with the same
     * network id gives ContestantInBox, and any loading timeout gives ContestantLeftBox with
     * LOADING_TIMEOUT. For example, Loading for "a" ignores onContestantLoaded("b"), and a timeout
     * then ends it; a newer Loading cancels the wait through switchMap.
     */
    private val contestantLoaded: Observable<NextGuestState> = Observable.merge(gameStatus, gameStarted)
        .ofType(NextGuestState.Loading::class.java)
        .switchMap { loading ->
            Observable.merge(
                contestantLoadedSubject
                    .filter { it.isDefined && it.get() == loading.contestantData.userNetworkId }
                    .map { true },
                loadingTimeoutSubject.map { false })
                .take(1)
                .map { loaded -> loading to loaded }
        }
        .map { (loading, loaded) ->
            if (loaded) {
                NextGuestState.ContestantInBox(loading.gameId, loading.contestantData, loading.isCurrentUser)
            } else {
                NextGuestState.ContestantLeftBox(
                    loading.gameId,
                    streamClientId(loading),
                    NextDateContestantEndReason.LOADING_TIMEOUT)
            }
        }
        .share()

    /**
     * Ends the contestant only when the ended uid is the one in the current Loading or
     * ContestantInBox state and that state has a game id; other uids emit nothing. Ignored until
     * queueUpdate has emitted, because withLatestFrom needs a value.
     */
    private val alternativeBroadcastEnded: Observable<NextGuestState> = alternativeBroadcastEndedSubject
        .withLatestFrom(queueUpdate, BiFunction { streamUid: Int, queueCount: Int -> streamUid to queueCount })
        .switchMap { (streamUid, queueCount) ->
            val state = currentGameState.get()
            val gameId = state?.gameId
            if (streamClientId(state) == streamUid && gameId != null) {
                Observable.just(createContestantEndState(state, gameId, streamUid,
                    NextDateContestantEndReason.LEAVE, queueCount))
            } else {
                Observable.empty<NextGuestState>()
            }
        }
    /**
     * Viewers rebuild states from each fetched feature; broadcasters get nothing here.
     */
    private val featureGameState: Observable<NextGuestState> = featureDataObservable
        .switchMap { data ->
            if (isBroadcaster) Observable.empty<NextGuestState>() else featureStates(Observable.just(data.toOption()))
        }
    /**
     * End states from contestant end messages and alternate broadcasts, plus the viewer's feature
     * states; createContestantEndState chooses using the stored game state and the latest queue
     * count.
     */
    private val contestantEnded: Observable<NextGuestState> = Observable.merge<NextGuestState>(
        realtimeMessages
            .ofType(NextGuestContestantEndMessage::class.java)
            .withLatestFrom(queueUpdate, BiFunction { message: NextGuestContestantEndMessage, queueCount: Int -> message to queueCount })
            .map { (message, queueCount) ->
                createContestantEndState(currentGameState.get(), message.gameId, message.streamClientId,
                    message.reason, queueCount)
            },
        alternativeBroadcastEnded)
        .mergeWith(featureGameState)
        .share()
    /**
     * Pairs each animation-ended callback with the latest ContestantEndAnimation and queue count
     * and recomputes the end state. gameState has by then stored the animation state rather than
     * ContestantInBox, so the result is Waiting when the queue is 0 and ContestantLeftBox
     * otherwise.
     */
    private val contestantAnimationEnded: Observable<NextGuestState> = contestantAnimationEndedSubject
        .withLatestFrom(
            contestantEnded.ofType(NextGuestState.ContestantEndAnimation::class.java),
            queueUpdate,
            Function3 { _: Unit, animation: NextGuestState.ContestantEndAnimation, queueCount: Int ->
                animation to queueCount
            })
        .switchMap { (animation, queueCount) ->
            Observable.just(createContestantEndState(currentGameState.get(), animation.gameId,
                animation.contestantStreamClientId, animation.endReason, queueCount))
        }
        .share()

    /**
     * Every state passes through here and is stored in currentGameState before subscribers see it;
     * toResult().success() keeps errors away from subscribers, and replay().refCount() gives late
     * subscribers the states emitted while connected.
     */
    override val gameState: Observable<NextGuestState> = Observable.mergeArray(
        broadcasterGameStarted,
        gameStarted,
        gameEnded,
        contestantLoaded,
        gameStatus,
        contestantAnimationEnded,
        contestantEnded)
        .doOnNext { currentGameState.set(it) }
        .doOnError { if (isDebugging) Log.e("NextGuestViewModel", "gameState error", it) }
        .toResult()
        .success()
        .replay()
        .refCount()
    /**
     * Asks the controller about face obscuring on each active state; switchMap drops the previous
     * answer stream.
     */
    override val contestantFaceObscureEnabled = gameState
        .filter { isGameActive(it) }
        .switchMap { gameController.isContestantFaceObscured() }
        .doOnNext { if (isDebugging) Log.i("NextGuestViewModel", "contestantFaceObscureEnabled = $it") }
    /**
     * While a contestant is in the box, emits their uid on the first alternative broadcast end
     * with that uid; a newer in-box state restarts the wait.
     */
    override val contestantStreamEnded: Observable<Int> = gameState
        .ofType(NextGuestState.ContestantInBox::class.java)
        .switchMap { inBox ->
            alternativeBroadcastEndedSubject
                .filter { it == inBox.contestantData.streamClientId }
                .take(1)
        }
    /**
     * Only a broadcaster with an active game can save settings; the settings are paired with the
     * latest state, whose game id is passed with !!.
     */
    override val broadcasterUpdateGameResult: Observable<Result<Boolean>> = nextGuestUpdateSubject
        .doOnNext { if (isDebugging) Log.i("NextGuestViewModel", "saveSettingsChanges $it") }
        .withLatestFrom(gameState, BiFunction { settings: NextGuestHostSettings, state: NextGuestState -> settings to state })
        .filter { (_, state) -> isBroadcaster && isGameActive(state) }
        .switchMap { (settings, state) -> gameController.updateGame(state.gameId!!, settings) }
    /**
     * Emits only on devices without the feature, from a started message's application value or a
     * fetched feature's type, each turned into a screen type by the controller.
     */
    override val incompatibleScreenType: Observable<Int> = Observable.merge(
        realtimeMessages
            .filter { !isNextGuestFeatureSupported && it is NextGuestStartedMessage }
            .map { it.application }
            .doOnNext { isStartContestantMessagePostponed.set(true) },
        featureDataObservable
            .filter { !isNextGuestFeatureSupported }
            .map { it.type }
            .doOnNext { if (isDebugging) Log.i("NextGuestViewModel", "Next Guest unsupported on fetching metadata") })
        .switchMap { featureType -> gameController.getIncompatibleScreenType(featureType) }

    /**
     * Fired by viewerQueueJoinState; exposed through hide() so subscribers can't push into it.
     */
    val showJoinLineSnackbarSubject = PublishSubject.create<Unit>()
    override val showJoinLineSnackbar = showJoinLineSnackbarSubject.hide()
    private val viewerJoinQueueSubject = PublishSubject.create<Unit>()

    /**
     * A viewer in an active game joins with their stream uid written as unsigned, so a negative
     * uid such as -1 is sent as "4294967295".
     */
    private val viewerJoin = viewerJoinQueueSubject
        .withLatestFrom(gameState, BiFunction { _: Unit, state: NextGuestState -> state })
        .filter { !isBroadcaster && isGameActive(it) }
        .switchMap { state -> gameController.joinQueue(state.gameId!!, Integer.toUnsignedString(currentUserStreamUid.get())) }
        .share()
    /**
     * When a broadcaster's game reaches Waiting, waits for the first queue count above 0, then
     * calls the next contestant with NEXT.
     */
    private val waitingNextContestant = gameState
        .filter { isBroadcaster && it is NextGuestState.Waiting }
        .switchMap { queueUpdate.filter { it > 0 }.take(1) }
        .doOnNext { if (isDebugging) Log.i("NextGuestViewModel", "next contestant from waiting queueCount = $it") }
        .switchMapSingle { gameController.nextContestant(NextDateContestantEndReason.NEXT) }
        .share()
    /**
     * After a contestant leaves the box, the broadcaster calls the next one with the same end
     * reason.
     */
    private val contestantLeftNextContestant = Observable.merge(contestantAnimationEnded, contestantEnded)
        .filter { isBroadcaster && it is NextGuestState.ContestantLeftBox }
        .doOnNext { if (isDebugging) Log.i("NextGuestViewModel", "next contestant after contestant left") }
        .switchMapSingle { gameController.nextContestant((it as NextGuestState.ContestantLeftBox).endReason) }
        .share()
    private val nextContestantClicked = onNextContestantClickedSubject
        .doOnNext { if (isDebugging) Log.i("NextGuestViewModel", "onNextContestantBtnClicked") }
        .switchMapSingle { gameController.nextContestant(NextDateContestantEndReason.NEXT) }
        .share()
    /**
     * When a fetched status shows the contestant already left, calls the next contestant only if
     * queueUpdate's first element is above 0; otherwise the Maybe completes empty and nothing is
     * called.
     */
    private val resumedNextContestant = gameStatus
        .filter { isBroadcaster && it is NextGuestState.ContestantLeftBox }
        .switchMapMaybe { queueUpdate.firstElement().filter { it > 0 } }
        .doOnNext { if (isDebugging) Log.i("NextGuestViewModel", "next contestant from game status queueCount = $it") }
        .switchMapSingle { gameController.nextContestant(NextDateContestantEndReason.NEXT) }
        .share()
    /**
     * Successful nextContestant calls from all four triggers.
     */
    override val nextContestantCalled = Observable.merge(
        waitingNextContestant.success(),
        nextContestantClicked.success(),
        contestantLeftNextContestant.success(),
        resumedNextContestant.success())
        .toUnit()

    /**
     * Opens the personal message stream for the current broadcast on each game start.
     */
    private val personalMessages = gameStarted
        .switchMap { broadcastId.take(1) }
        .doOnNext { if (isDebugging) Log.i("NextGuestViewModel", "personal messages broadcastId=$it") }
        .switchMap { id -> gameController.gamePersonalMessages(id) }
        .share()
    /**
     * NoSuchElementException errors are dropped before reporting.
     */
    override val viewerJoinFailed = viewerJoin
        .error()
        .filter { it !is NoSuchElementException }
    private val leaveQueueSubject = PublishSubject.create<Unit>()
    private val viewerLeave = leaveQueueSubject
        .withLatestFrom(gameState, BiFunction { _: Unit, state: NextGuestState -> state })
        .filter { !isBroadcaster && isGameActive(it) }
        .switchMap { state -> gameController.leaveQueue(state.gameId!!) }
        .share()

    /**
     * The current contestant's stream uid for viewers, from start messages unless postponed or
     * from fetched features with contestant data; repeats are dropped.
     */
    private val contestantStreamUid = Observable.merge(
        realtimeMessages
            .ofType(NextGuestContestantStartMessage::class.java)
            .filter { !isStartContestantMessagePostponed.get() }
            .map { it.data.streamClientId },
        featureDataObservable
            .filter { !isBroadcaster && it.contestantData != null }
            .map { it.contestantData!!.streamClientId })
        .filter { !isBroadcaster }
        .doOnNext { if (isDebugging) Log.i("NextGuestViewModel", "contestant streamUid = $it") }
        .distinctUntilChanged()
    /**
     * Personal queue messages give InQueue for a position above 0 and CanJoin otherwise; client
     * statuses pass only InQueue, and the first such one also fires the join line snackbar.
     */
    private val viewerQueueJoinState: Observable<NextGuestJoinState> = Observable.merge(
        personalMessages
            .ofType(NextGuestQueueUpdatedPersonalMessage::class.java)
            .map { if (it.numberInQueue > 0) NextGuestJoinState.InQueue(it.numberInQueue) else NextGuestJoinState.CanJoin },
        clientStatus
            .success()
            .map { if (it.numberInQueue > 0) NextGuestJoinState.InQueue(it.numberInQueue) else NextGuestJoinState.CanJoin }
            .filter { it is NextGuestJoinState.InQueue }
            .doOnNext {
                // The join line snackbar is shown only once
                if (!joinLineSnackbarShown.getAndSet(true)) {
                    showJoinLineSnackbarSubject.onNext(Unit)
                }
            })
        .distinctUntilChanged()
    /**
     * True only when the stored uid is set and matches the contestant in the current state: uid 42
     * against ContestantInBox with streamClientId 42 gives true, while Waiting yields -1 and
     * false.
     */
    private val isCurrentUserContestant = gameState
        .filter { !isBroadcaster }
        .map { state -> currentUserStreamUid.get() != -1 && streamClientId(state) == currentUserStreamUid.get() }
        .distinctUntilChanged()
        .doOnNext { if (isDebugging) Log.i("NextGuestViewModel", "isCurrentUserContestant = $it") }
        .share()
    /**
     * In line after a successful join, while being the contestant, or when a client status shows a
     * queue position while not the contestant; leaving sets false. Client statuses are dropped
     * until isCurrentUserContestant has emitted.
     */
    private val isInLine = Observable.merge(
        isCurrentUserContestant,
        viewerJoin.map { it.isSuccess },
        viewerLeave.map { false },
        clientStatus
            .success()
            .withLatestFrom(isCurrentUserContestant, BiFunction { status: NextGuestClientStatus, isContestant: Boolean -> status to isContestant })
            .filter { (_, isContestant) -> !isContestant }
            .map { (status, _) -> status.numberInQueue > 0 })
        .distinctUntilChanged()
    /**
     * startWith(false) lets contestantJoinState combine before any game state arrives; each game
     * start resets it to false.
     */
    private val isWaitingForContestant = Observable.merge(
        isCurrentUserContestant
            .map { isContestant -> !isContestant }
            .switchIfTrue { gameState.map { it is NextGuestState.Waiting } },
        gameStarted.map { false })
        .startWith(false)
        .distinctUntilChanged()
    /**
     * Favorite flag from client statuses and personal updates, starting false.
     */
    private val isFavorite = Observable.merge(
        clientStatus
            .success()
            .map { it.isFavorited },
        personalMessages
            .ofType(NextGuestFavoriteUpdatedPersonalMessage::class.java)
            .map { it.isFavorite })
        .startWith(false)
        .distinctUntilChanged()
        .doOnNext { if (isDebugging) Log.i("NextGuestViewModel", "isFavorite = $it") }
    /**
     * combineLatest waits until the stream uid and isInLine have emitted; after that, StreamingNow
     * is emitted when the contestant uid is the user's own, not waiting, and in line or favorited.
     * For example uid 42 with currentUserStreamUid 42, waiting false and favorite true gives
     * StreamingNow even with inLine false.
     */
    private val contestantJoinState = Observable.combineLatest(
        contestantStreamUid,
        isFavorite,
        isWaitingForContestant,
        isInLine,
        Function4 { streamUid: Int, favorite: Boolean, waiting: Boolean, inLine: Boolean ->
            streamUid == currentUserStreamUid.get() && !waiting && (inLine || favorite)
        })
        .filter { it }
        .map<NextGuestJoinState> { NextGuestJoinState.StreamingNow }

    /**
     * Merges all join state sources; distinctUntilChanged means currentJoinState only sees
     * changes, and toResult().success() keeps errors away from subscribers.
     */
    val viewerJoinStateMergeArray: Observable<NextGuestJoinState> = Observable.mergeArray<NextGuestJoinState>(
        viewerJoin.success().map { NextGuestJoinState.InQueue(it) },
        isCurrentUserContestant.filter { it }.map { NextGuestJoinState.StreamingNow },
        viewerQueueJoinState,
        gameStarted.filter { it is NextGuestState.Loading }.map { NextGuestJoinState.CanJoin },
        gameEndedState.map { NextGuestJoinState.CanJoin },
        contestantJoinState,
        gameState.filter { !isGameActive(it) }.map { NextGuestJoinState.CanJoin })
        .distinctUntilChanged()
        .doOnNext { currentJoinState.set(it) }
        .doOnError { if (isDebugging) Log.e("NextGuestViewModel", "viewerJoinState error", it) }
        .toResult()
        .success()
        .share()
    /**
     * Passes join states only while the config's joinButtonEnabled flag is true, through
     * switchIfTrueOrEmpty.
     */
    override val viewerJoinState: Observable<NextGuestJoinState> = joinButtonUseCase.configRepository.nextGuestConfig
        .map { it.joinButtonEnabled }
        .switchIfTrueOrEmpty { viewerJoinStateMergeArray }
        .replay()
        .refCount()
    /**
     * Errors from leaving, ending, next contestant calls and client status, with
     * NoSuchElementException dropped from all but the first two.
     */
    override val generalError = Observable.mergeArray(
        viewerLeave.error(),
        broadcasterEndGame.error(),
        waitingNextContestant.error().filter { it !is NoSuchElementException },
        nextContestantClicked.error().filter { it !is NoSuchElementException },
        contestantLeftNextContestant.error().filter { it !is NoSuchElementException },
        resumedNextContestant.error().filter { it !is NoSuchElementException },
        clientStatus.error().filter { it !is NoSuchElementException })
        .doOnNext { if (isDebugging) Log.e("NextGuestViewModel", "generalError", it) }
    /**
     * On each CanJoin, shows the tooltip when the join button and tooltip are enabled and it was
     * never shown or was last shown at least the interval ago, then stores the current time. With
     * a 30-minute interval (1,800,000 ms), last shown at 1,000,000 and now 2,900,000, the gap of
     * 1,900,000 shows it.
     */
    override val showJoinBtnTooltip: Observable<Unit> = viewerJoinState
        .ofType(NextGuestJoinState.CanJoin::class.java)
        .switchMap {
            gameController.joinTooltipUseCase.configRepository.nextGuestConfig
                .take(1)
                .map { config ->
                    config.joinButtonEnabled && config.joinTooltip.enabled &&
                        (!joinTooltipPreference.isSet() ||
                            joinTooltipPreference.clock.currentTime() - joinTooltipPreference.get() >=
                            TimeUnit.MINUTES.toMillis(config.joinTooltip.intervalInMin.toLong()))
                }
        }
        .filter { it }
        .doOnNext { joinTooltipPreference.set(joinTooltipPreference.clock.currentTime()) }
        .toUnit()
        .share()
    /**
     * After each shown tooltip, skips the first join state the replayed stream delivers and checks
     * the next; any value other than CanJoin hides it, and completion without one gives false.
     */
    override val hideJoinBtnTooltip = showJoinBtnTooltip
        .switchMapSingle {
            viewerJoinState
                .skip(1)
                .map { it !is NextGuestJoinState.CanJoin }
                .first(false)
        }
        .filter { it }
        .toUnit()

    /**
     * The states a fetched feature stands for (Waiting, then the contestant's Loading or
     * ContestantInBox), through the tree's NextGuestStateMapper; no feature gives no state.
     */
    private fun featureStates(feature: Observable<Option<SnsNextGuestFeature>>): Observable<NextGuestState> =
        loadingTimeout.switchMap { timeout ->
            feature.switchIfDefinedOrElseEmpty { data ->
                @Suppress("UNCHECKED_CAST")
                (NextGuestStateMapper(this, timeout, 0).invoke(data) as Observable<NextGuestState>)
            }
        }

    /**
     * True when streamUid matches the contestant in the box; outside ContestantInBox the
     * comparison is with -1, so only -1 matches.
     */
    override fun isValidStreamUid(streamUid: Int): Boolean {
        val state = currentGameState.get()
        return streamUid == if (state is NextGuestState.ContestantInBox) state.contestantData.streamClientId else -1
    }

    /**
     * Acts only for an active game, a known network id and a uid other than the current
     * contestant's: with contestant uid 7, a call with 9 and "u1" fetches that user's feature,
     * while uid 7 is ignored.
     */
    override fun onAlternateVideoAvailable(streamUid: Int, userNetworkId: String?) {
        val state = currentGameState.get()
        if (state != null && isGameActive(state)) {
            if (userNetworkId != null) {
                if (streamClientId(state) != streamUid) {
                    if (isDebugging) Log.i("NextGuestViewModel", "onAlternateVideoAvailable streamUid = $streamUid userNetworkId = $userNetworkId")
                    gameStatusSubject.onNext(userNetworkId)
                }
            }
        }
    }

    /**
     * Feeds both alternativeBroadcastEnded and contestantStreamEnded.
     */
    override fun onAlternativeBroadcastEnded(streamUid: Int) {
        if (isDebugging) Log.i("NextGuestViewModel", "onAlternativeBroadcastEnded streamUid = $streamUid")
        alternativeBroadcastEndedSubject.onNext(streamUid)
    }

    override fun onBroadcastEnded() {
        broadcastEndedSubject.onNext(Unit)
    }

    /**
     * Only the broadcaster refetches the feature after reconnecting.
     */
    override fun onConnectionReconnected() {
        if (isBroadcaster) {
            if (isDebugging) Log.i("NextGuestViewModel", "onConnectionReconnected")
            fetchFeatureSubject.onNext(Unit)
        }
    }

    override fun onContestantAnimationEnded() {
        if (isDebugging) Log.i("NextGuestViewModel", "onContestantAnimationEnded")
        contestantAnimationEndedSubject.onNext(Unit)
    }

    /**
     * A null id becomes None and can't match any Loading state.
     */
    override fun onContestantLoaded(userNetworkId: String?) {
        contestantLoadedSubject.onNext(userNetworkId.toOption())
    }

    override fun onContestantLoadingTimeout() {
        loadingTimeoutSubject.onNext(Unit)
    }

    override fun onNextContestantBtnClicked() {
        onNextContestantClickedSubject.onNext(Unit)
    }

    override fun onNextGuestFinishClicked() = nextGuestEndSubject.onNext(Unit)

    override fun onNextGuestStartClicked() = nextGuestStartSubject.onNext(Unit.toOption())

    override fun onViewerJoinQueue() {
        viewerJoinQueueSubject.onNext(Unit)
    }

    override fun onViewerLeaveQueue() {
        leaveQueueSubject.onNext(Unit)
    }

    /**
     * Stores the uid before triggering the fetch, so the comparisons with currentUserStreamUid
     * that follow see it.
     */
    override fun onViewerSubscribed(streamClientUid: Int) {
        if (isDebugging) Log.i("NextGuestViewModel", "Viewer subscribed. streamClientUid=$streamClientUid")
        currentUserStreamUid.set(streamClientUid)
        fetchFeatureSubject.onNext(Unit)
    }

    override fun saveSettingsChanges(newSettingsData: NextGuestHostSettings) {
        nextGuestUpdateSubject.onNext(newSettingsData)
    }

    /**
     * Filters read the flag per item, so items already emitted are not rerouted.
     */
    override fun setBroadcaster(isBroadcaster: Boolean) {
        this.isBroadcaster = isBroadcaster
    }

    /**
     * showNueDialog filters on this preference.
     */
    override fun streamerNueShown() {
        nuePreference.set(true)
    }

    /**
     * Replaces the broadcast id; realtimeMessages switches to the new broadcast.
     */
    override fun subscribeToBroadcast(broadcastId: String) {
        if (isDebugging) Log.i("NextGuestViewModel", "NextGuest subscribed to Live Queue broadcastId=$broadcastId")
        this.broadcastIdSubject.onNext(broadcastId.toOption())
    }

    /**
     * Pushes None, which stops realtimeMessages; broadcastId filters it out, so id-based requests
     * wait for the next id.
     */
    override fun unsubscribe() {
        if (isDebugging) Log.i("NextGuestViewModel", "NextGuest unsubscribe")
        broadcastIdSubject.onNext(Option.None)
    }

    companion object {
        /**
         * A contestant in the box first gets an end animation; otherwise an empty queue returns to
         * Waiting, and a non-empty one gives ContestantLeftBox so the broadcaster calls the next
         * contestant. For example, state Loading with queue 3 gives ContestantLeftBox.
         */
        fun createContestantEndState(state: NextGuestState?, gameId: String, streamUid: Int,
                                             reason: NextDateContestantEndReason, queueCount: Int): NextGuestState {
            return if (state is NextGuestState.ContestantInBox) {
                NextGuestState.ContestantEndAnimation(gameId, streamUid, reason)
            } else if (queueCount == 0) {
                NextGuestState.Waiting(gameId)
            } else {
                NextGuestState.ContestantLeftBox(gameId, streamUid, reason)
            }
        }

        /**
         * Every state except GameEnded and Unknown counts as active.
         */
        fun isGameActive(state: NextGuestState) =
            state !is NextGuestState.GameEnded && state !is NextGuestState.Unknown

        /**
         * Only Loading and ContestantInBox carry a contestant; all other states and null give -1.
         */
        fun streamClientId(state: NextGuestState?): Int {
            var streamId = -1
            if (state is NextGuestState.ContestantInBox) {
                streamId = state.contestantData.streamClientId
            } else if (state is NextGuestState.Loading) {
                streamId = state.contestantData.streamClientId
            }
            return streamId
        }
    }
}
