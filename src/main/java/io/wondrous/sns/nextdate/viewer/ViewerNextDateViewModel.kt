/*
 * Runs the viewer's side of a Next Date game in a broadcast. It loads the viewer's queue standing,
 * joins and leaves the date queue through the repository, and combines game data, profile,
 * location, roadblock triggers and config into one integer join status. Realtime callbacks
 * (contestant start and end, game end, queue count, private queue messages) update plain flags and
 * queue info, then set updateJoin so the status is computed again. The UI reads joinStatus for the
 * join button, calls onJoinRequest to get the one-shot event for the current status, and shows a
 * join tooltip throttled through JoinTooltipPreference. setGameData must run before joining or
 * leaving, because both need gameId.
 */
package io.wondrous.sns.nextdate.viewer

import androidx.lifecycle.distinctUntilChanged
import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.meetme.broadcast.event.FaceDetectionEvent
import com.meetme.util.Strings
import com.meetme.util.android.Bundles
import com.meetme.util.androidx.lifecycle.LiveDataUtils
import com.meetme.util.androidx.lifecycle.op.CombineLatestLiveData
import com.meetme.util.time.SnsClock
import com.selvetor.sns.features.SnsFeature
import com.selvetor.sns.features.SnsFeatures
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.wondrous.sns.SnsAppSpecifics
import io.wondrous.sns.androidx.lifecycle.CompositeLiveData
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.MetadataRepository
import io.wondrous.sns.data.NextDateRepository
import io.wondrous.sns.data.ProfileRepository
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.exception.nextdate.NextDateGameNotFoundException
import io.wondrous.sns.data.exception.nextdate.NextDateInQueueException
import io.wondrous.sns.data.exception.nextdate.NextDateJoinQueueLimitException
import io.wondrous.sns.data.exception.nextdate.NextDateJoinUnsupportedFeatureException
import io.wondrous.sns.data.model.LiveDataEvent
import io.wondrous.sns.data.model.Profile
import io.wondrous.sns.data.model.SnsUserDetails
import io.wondrous.sns.data.model.nextdate.SnsNextDateFeature
import io.wondrous.sns.data.model.nextdate.SnsNextDateGameData
import io.wondrous.sns.data.model.nextdate.SnsNextDateGameUser
import io.wondrous.sns.data.model.nextdate.SnsNextDateQueueInfo
import io.wondrous.sns.data.model.nextdate.canJoin
import io.wondrous.sns.logger.SnsLoggedEvent
import io.wondrous.sns.data.model.nextdate.isLocationFilterEnabled
import io.wondrous.sns.data.config.BlindDateConfig
import io.wondrous.sns.data.model.nextdate.realtime.NextDateContestantStartMessage
import io.wondrous.sns.data.model.nextdate.realtime.NextDateQueueUpdatedPersonalMessage
import io.wondrous.sns.data.realtime.RealtimeMessage
import io.wondrous.sns.data.rx.RxTransformer
import io.wondrous.sns.data.rx.filterValue
import io.wondrous.sns.nextdate.NextDateState
import io.wondrous.sns.nextdate.NextDateViewModel
import io.wondrous.sns.profile.roadblock.common.ProfileRoadblockTriggerUseCase
import io.wondrous.sns.tracker.SnsTracker
import io.wondrous.sns.util.SingleEventLiveData
import io.wondrous.sns.util.Users
import io.wondrous.sns.util.extensions.orFalse
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import sns.option.Option

class ViewerNextDateViewModel @Inject constructor(
    nextDateRepository: NextDateRepository,
    configRepository: ConfigRepository,
    rxTransformer: RxTransformer,
    appSpecifics: SnsAppSpecifics,
    snsClock: SnsClock,
    val snsTracker: SnsTracker,
    val metadataRepository: MetadataRepository,
    profileRepository: ProfileRepository,
    snsProfileRepository: SnsProfileRepository,
    private val joinTooltipPreference: JoinTooltipPreference,
    features: SnsFeatures,
    roadblockTriggerUseCase: ProfileRoadblockTriggerUseCase
): NextDateViewModel(nextDateRepository, configRepository, profileRepository, rxTransformer, appSpecifics, snsClock) {

    /**
     * Cleared when any contestant starts and when the game ends; nothing in this class sets it to
     * true.
     */
    var isLoveMeterVotesLimitReached = false
    /**
     * True once the user's own turn ended without further play allowed, or when the client status
     * reports a past participation; it yields join status 4, which onJoinRequest answers with the
     * was-participant dialog.
     */
    private var wasParticipant = false
    /**
     * Flags like this are read inside the join status combiner but are not observable, so each
     * change here is followed by updateJoin.value = null to make the status recompute.
     */
    var joinedQueue = false
    var streamingNow = false
    /**
     * Lets joinToQueue show the join-line snackbar once per game instead of joining;
     * endNextDateGame clears it.
     */
    private var joinLineSnackbarWasShown = false
    /**
     * Once true, join status stays 7 and onJoinBroadcastChannel stops right after storing game
     * data; nothing in this class sets it back to false.
     */
    var gameEnded = false
    /**
     * Set when the client status shows the user neither queued nor a past participant; with
     * unlimited play it lets the user's own turn end without marking them as a participant.
     */
    var couldParticipate = false
    /**
     * Read when canJoin runs, both in setUserLocation and in the canJoinFilters combination, which
     * sees a new value only when game data or the profile emits again.
     */
    private var userLocation: Location? = null
    var faceTrackingDisposable: Disposable? = null

    var privateMetadataDisposable: Disposable? = null
    var blindDateBlurDisposable: Disposable? = null


    /**
     * Lazy, so nextDateConfig is read on first use and the result kept for the view model's
     * lifetime; if the config has not loaded by then, the flag stays false from then on.
     */
    private val queueCountForViewerEnabled by lazy { nextDateConfig.value?.queueCountForViewerEnabled.orFalse() }

    private val isUnlimitedPlayEnabled by lazy { nextDateConfig.value?.isUnlimitedPlayEnabled.orFalse() }

    val currentUserDetails: LiveData<Profile> = LiveDataUtils.toLiveDataStream(
        snsProfileRepository.getCurrentProfile()
            .filterValue()
            .subscribeOn(Schedulers.io())
    )
    /**
     * Emits once when the tooltip is showing and the join status leaves 0, or when the user taps
     * join while the tooltip shows.
     */
    private val _hideJoinTooltip = MediatorLiveData<Void>()
    val hideJoinTooltip: LiveData<Void> = _hideJoinTooltip
    val _activateGame = SingleEventLiveData<Void>()
    val gameId = MutableLiveData<String>()
    val gameData = MutableLiveData<SnsNextDateGameData>()
    /**
     * A BehaviorSubject, so the roadblock and join-enabled streams switch-mapped from it start
     * from the current game as soon as they subscribe.
     */
    val gameDataSubject: BehaviorSubject<SnsNextDateGameData> = BehaviorSubject.create()
    val _queueInfo = MutableLiveData<SnsNextDateQueueInfo?>()
    val queueInfo: LiveData<SnsNextDateQueueInfo?> = _queueInfo
    private val _userAddress = MutableLiveData<String?>()
    val userAddress: LiveData<String?> = _userAddress
    private val _state = MutableLiveData<NextDateState>()
    val viewState: LiveData<NextDateState> = _state
    private val _showJoinQueueToast = SingleEventLiveData<Void>()
    val showJoinQueueToast: LiveData<Void> = _showJoinQueueToast
    private val _wasParticipantDialog = SingleEventLiveData<Void>()
    val wasParticipantDialog: LiveData<Void> = _wasParticipantDialog
    private val _filtersErrorDialog = SingleEventLiveData<Void>()
    val filtersErrorDialog: LiveData<Void> = _filtersErrorDialog
    val _hasStreamingPermissions = SingleEventLiveData<Void>()
    val _showRoadblock = SingleEventLiveData<String>()
    val _leaveGameDialog = SingleEventLiveData<Void>()
    val leaveGameDialog: LiveData<Void> = _leaveGameDialog
    val _leaveQueueDialog = SingleEventLiveData<Void>()
    val leaveQueueDialog: LiveData<Void> = _leaveQueueDialog
    private val _joinLimitReachedError = SingleEventLiveData<Void>()
    val joinQueueLimitReachedError: LiveData<Void> = _joinLimitReachedError
    private val _unsupportedFeatureError = SingleEventLiveData<Void>()
    val unsupportedFeatureError: LiveData<Void> = _unsupportedFeatureError
    val _leaveLineConfirmationDialog = MutableLiveData<LiveDataEvent<Unit>>()
    val leaveLineConfirmationDialog: LiveData<LiveDataEvent<Unit>> = _leaveLineConfirmationDialog
    val _joinLineSnackbar = SingleEventLiveData<Void>()

    // Next Date features
    val _applyVideoPixelation = MutableLiveData<Int>()
    val applyVideoPixelation: LiveData<Int> = _applyVideoPixelation
    val _applyFaceTracking = MutableLiveData<FaceDetectionEvent>()
    val applyFaceTracking: LiveData<FaceDetectionEvent> = _applyFaceTracking

    /**
     * Result of the game's canJoin check with the latest location, set by setUserLocation; it is
     * one of the two inputs that can keep the status away from 1.
     */
    val canJoinUser: MutableLiveData<Boolean>
    /**
     * Its value is ignored by the join status combiner; setting it only triggers a new reading of
     * the non-observable flags.
     */
    val updateJoin: SingleEventLiveData<Void>
    /**
     * Holds 5 or 6 when a roadblock must come first; it stays unset while the roadblock feature is
     * off, and the combiner then skips that branch.
     */
    val roadblockRequired: LiveData<Option<Int>>
    val joinStatus: LiveData<Int>
    val viewerJoinStatusObservable: Observable<Int>
    val showJoinTooltip: MediatorLiveData<Boolean>

    init {
        val canJoinFilters = CombineLatestLiveData(gameData, currentUserDetails) { gameData, profile ->
            gameData.canJoin(
                SnsNextDateGameUser(
                    profile.gender,
                    profile.searchGender,
                    profile.age,
                    userLocation
                )
            )
        }
        canJoinUser = MutableLiveData<Boolean>()

        updateJoin = SingleEventLiveData()

        if (features.isActive(SnsFeature.PROFILE_ROADBLOCK)) {
            val triggerStart = roadblockTriggerUseCase
                .shouldShowRoadblock("streamInteraction")
            val triggerFilter = roadblockTriggerUseCase
                .shouldShowRoadblock("filteredNextDate")

            // Shared between games, connected once for the lifetime of the view model
            val roadblockTriggers = Observable.combineLatest(
                triggerStart,
                triggerFilter,
                BiFunction<Boolean, Boolean, Pair<Boolean, Boolean>> { start, filter -> start to filter }
            ).replay().autoConnect(1) { disposables += it }

            // Each new game data resubscribes to the shared triggers, and replay hands the latest
            // pair to the new subscriber at once.
            roadblockRequired = LiveDataUtils.toLiveDataStream(
                gameDataSubject.switchMap {
                    roadblockTriggers.map { (start, filter) ->
                        when {
                            // Checked first, so when both triggers are true the start roadblock
                            // (5) is required and the filter one (6) is not.
                            start -> Option.of(5)
                            filter -> Option.of(6)
                            else -> Option.empty()
                        }
                    }
                }
            )
        } else {
            // Roadblock feature disabled
            roadblockRequired = MutableLiveData<Option<Int>>()
        }

        // Branches run in order, so a disabled join button or ended game (7) hides every other
        // state. Example: a user who is queued and also a past participant gets 4, not 2, because
        // wasParticipant is tested first. Status 1 needs both the profile filter match and the
        // location check to be false, with null counting as false; either one true gives 0.
        val viewerJoinStatus = CompositeLiveData.zip(
            false,
            updateJoin,
            canJoinFilters,
            canJoinUser,
            roadblockRequired,
            LiveDataUtils.toLiveDataStream(
                gameDataSubject.switchMap { nextDateConfigObservable }.map { it.joinButtonEnabled }
            )
        ) { _, filtersMatched, isJoinable, roadblock, joinEnabled ->
            when {
                joinEnabled == false -> 7
                gameEnded -> 7
                streamingNow -> 3
                wasParticipant -> 4
                joinedQueue -> 2
                // 5 or 6: the roadblock has to be shown before joining
                roadblock != null && roadblock.isDefined() -> roadblock.get()
                // requirements of the game are not met
                !filtersMatched.orFalse() && !isJoinable.orFalse() -> 1
                // ready to join
                else -> 0
            }
        }
        // Drops repeated equal values, since updateJoin fires after many changes that leave the
        // status the same.
        joinStatus = viewerJoinStatus.distinctUntilChanged()

        // replay(1).refCount() gives late subscribers the current status and shares one LiveData
        // subscription among all observers, releasing it when the last one leaves.
        viewerJoinStatusObservable = LiveDataUtils.toObservable(joinStatus)
            .distinctUntilChanged()
            .replay(1)
            .refCount()

        // Both sources call checkTooltipShowing, which removes them itself once it has decided, so
        // the tooltip is shown at most once per view model.
        showJoinTooltip = MediatorLiveData<Boolean>().apply {
            addSource(joinStatus) { checkTooltipShowing(this) }
            addSource(nextDateConfig) { checkTooltipShowing(this) }
        }

        // Acts only while the tooltip shows: the first non-zero status emits hide and detaches
        // this source, so it fires at most once.
        _hideJoinTooltip.addSource(this@ViewerNextDateViewModel.joinStatus) {
            if (showJoinTooltip.value.orFalse()) {
                val joinStatus = this@ViewerNextDateViewModel.joinStatus.value
                if (joinStatus != 0) {
                    _hideJoinTooltip.value = null
                    _hideJoinTooltip.removeSource(this@ViewerNextDateViewModel.joinStatus)
                }
            }
        }
    }

    /**
     * Waits until both config and status are known. If the join button and tooltip are enabled,
     * and the tooltip was never shown or the interval has passed, it shows the tooltip only at
     * status 0, storing the time and detaching. At other statuses it returns with its sources
     * still attached, to keep waiting. In every other case it detaches without showing.
     */
    fun checkTooltipShowing(data: MediatorLiveData<Boolean>) {
        val config = nextDateConfig.value
        val joinStatus = joinStatus.value
        if (config != null && joinStatus != null) {
            if (config.joinButtonEnabled && config.joinTooltipEnabled) {
                val intervalInMinutes = config.joinTooltipIntervalInMinutes
                // Example: with a 60 minute interval and the tooltip last shown 30 minutes ago,
                // 1,800,000 ms have elapsed, below 3,600,000, so both sources are dropped and the
                // tooltip stays hidden.
                if (!joinTooltipPreference.isSet
                    || (joinTooltipPreference.clock.currentTime() - (joinTooltipPreference.get()))
                    >= TimeUnit.MINUTES.toMillis(intervalInMinutes.toLong())
                ) {
                    if (joinStatus == 0) {
                        data.value = true
                        data.removeSource(nextDateConfig)
                        data.removeSource(this.joinStatus)
                        // The stored time starts the next interval for later view models.
                        joinTooltipPreference.set(joinTooltipPreference.clock.currentTime())
                    }
                    return
                }
            }
            data.removeSource(nextDateConfig)
            data.removeSource(this.joinStatus)
        }
    }

    /**
     * Clears the per-game flags but sets gameEnded, so the status recomputed through updateJoin
     * becomes 7.
     */
    override fun endNextDateGame() {
        super.endNextDateGame()
        _queueInfo.value = NO_QUEUE_INFO
        isLoveMeterVotesLimitReached = false
        joinLineSnackbarWasShown = false
        gameEnded = true
        wasParticipant = false
        streamingNow = false
        joinedQueue = false
        updateJoin.value = null
    }

    /**
     * Passes the current profile, cast to SnsUserDetails, to Users.formatUserLocation and
     * publishes the result as userAddress.
     */
    fun getAddressFromUserProfile() {
        val profile = currentUserDetails.value as Profile?
        _userAddress.value = Users.formatUserLocation(currentUserDetails.value as SnsUserDetails?)
    }

    /**
     * When activeContestantStreamId is -1, the value onContestantEnd sets, the first call only
     * shows the join-line snackbar and returns; the next call goes on to join. Without a gameId
     * nothing happens.
     */
    fun joinToQueue(userId: Int) {
        if (activeContestantStreamId == -1 && !joinLineSnackbarWasShown) {
            _joinLineSnackbar.value = null
            joinLineSnackbarWasShown = true
            return
        }

        gameId.value?.let { bId ->
            disposables += Completable
                .fromCallable {
                    // Throwing inside fromCallable sends a zero id to the error handler below
                    // instead of the repository.
                    if (userId == 0) {
                        throw IllegalStateException("Cannot join NextDate queue with userId 0")
                    }
                }
                .andThen(
                    nextDateRepository.joinToDateQueue(
                        bId,
                        Strings.fromUnsignedInt(userId),
                        blindDateActivatedEvent.value
                    ).compose(rxTransformer.composeSingleSchedulers())
                )
                .subscribe(
                    { info ->
                        joinedQueue = true
                        // The flag is set before updateJoin fires, so the recomputed status is 2.
                        updateJoin.value = null
                        _queueInfo.value = info
                        _showJoinQueueToast.value = null
                    },

                    { error ->
                        when (error) {
                            is NextDateInQueueException -> {
                                // no action
                            }
                            is NextDateJoinQueueLimitException -> {
                                _joinLimitReachedError.value = null
                            }
                            is NextDateJoinUnsupportedFeatureException -> {
                                _unsupportedFeatureError.value = null
                            }
                            else -> {
                                // Any other failure, including the zero user id, is published and
                                // the queue position cleared. NextDateInQueueException is ignored
                                // and leaves state unchanged.
                                errorMutable.value = error
                                _queueInfo.value = NO_QUEUE_INFO
                            }
                        }
                    }
                )
        }
    }

    /**
     * Success clears the queue and streaming flags and the position. Failure leaves them as they
     * are and only publishes the error.
     */
    fun leaveDateQueue() {
        gameId.value?.let { bId ->
            disposables += nextDateRepository.leaveDateQueue(bId)
                .compose(rxTransformer.completableSchedulers())
                .subscribe(
                    {
                        joinedQueue = false
                        streamingNow = false
                        _queueInfo.value = NO_QUEUE_INFO
                        updateJoin.value = null
                    },

                    {
                        errorMutable.value = it
                    }
                )
        }
    }

    /**
     * Face tracking is held in its own field rather than in disposables, so it is disposed here
     * before super.onCleared.
     */
    override fun onCleared() {
        faceTrackingDisposable?.dispose()
        faceTrackingDisposable = null
        super.onCleared()
    }

    /**
     * Resets the active contestant for any ending turn. For the current user, wasParticipant
     * becomes false only when unlimited play is on and couldParticipate is set; with unlimited
     * play off it is true, so status 4 blocks joining again.
     */
    override fun onContestantEnd(currentUser: Boolean) {
        activeContestantStreamId = -1
        if (currentUser) {
            _queueInfo.value = NO_QUEUE_INFO
            streamingNow = false
            wasParticipant = !isUnlimitedPlayEnabled || !couldParticipate
            updateJoin.value = null
        }
    }

    /**
     * The love meter limit resets for every new contestant, not only for the current user.
     */
    override fun onContestantStart(message: NextDateContestantStartMessage, isCurrentUser: Boolean) {
        super.onContestantStart(message, isCurrentUser)
        if (isCurrentUser) {
            streamingNow = true
            joinedQueue = false
            updateJoin.value = null
        }
        isLoveMeterVotesLimitReached = false
    }

    /**
     * Game data is stored before the gameEnded check, so gameId is set even for an ended game. A
     * positive queue number wins over wasParticipant: personalNumberInQueue 3 gives joinedQueue
     * and position 3. With unlimited play on, a past participant keeps their current queue info.
     */
    fun onJoinBroadcastChannel(broadcastId: String, nextDateFeature: SnsNextDateFeature, isContestant: Boolean) {
        blindDateActivatedEvent.value = nextDateFeature.gameData.isBlindDateEnabled
        disposables += nextDateRepository.clientStatus(broadcastId)
            .compose(rxTransformer.composeSingleSchedulers())
            .subscribe(
                { clientStatus ->
                    setGameData(nextDateFeature.gameData)

                    if (gameEnded) {
                        return@subscribe
                    }

                    if (clientStatus.personalNumberInQueue > 0) {
                        if (isUnlimitedPlayEnabled && isContestant) {
                            _state.value = NextDateState.VIEWER_IN_NEXT_DATE
                        }
                        joinedQueue = true
                        _queueInfo.value =
                            SnsNextDateQueueInfo(clientStatus.personalNumberInQueue)
                    } else if (clientStatus.wasParticipant) {
                        if (isUnlimitedPlayEnabled && isContestant) {
                            _state.value = NextDateState.VIEWER_IN_NEXT_DATE
                        }
                        wasParticipant = true
                        if (!isUnlimitedPlayEnabled) {
                            _queueInfo.value = NO_QUEUE_INFO
                        }
                    } else {
                        couldParticipate = true
                        _queueInfo.value = NO_QUEUE_INFO
                    }
                    updateJoin.value = null
                },
                { error ->
                    when (error) {
                        is NextDateGameNotFoundException -> {
                            // A missing game deactivates it instead of being reported as an error.
                            deactivateGameEvent.value = null
                        }
                        else -> {
                            errorMutable.value = error
                        }
                    }
                }
            )
    }

    /**
     * Emits the one-shot event for the current status. Statuses 2, 3 and 7 and a null status emit
     * nothing, and a roadblock status passes on the trigger name that produced it.
     */
    fun onJoinRequest() {
        when  {
            joinStatus.value == 4 -> _wasParticipantDialog.value = null
            joinStatus.value == 1 -> _filtersErrorDialog.value = null
            joinStatus.value == 0 -> _hasStreamingPermissions.value = null
            joinStatus.value == 5 -> _showRoadblock.value = "streamInteraction"
            joinStatus.value == 6 -> _showRoadblock.value = "filteredNextDate"
        }
        if (showJoinTooltip.value.orFalse()) {
            _hideJoinTooltip.value = null
        }
    }

    override fun onNextDateGameStatus(
        broadcastId: String,
        isStreaming: Boolean,
        feature: SnsNextDateFeature,
        currentUserId: Int
    ) {
        // _activateGame fires only when the contestant is not streaming.
        if (!isStreaming) {
            _activateGame.value = null
        }
        nextDateFeatureData.value = feature
        // The viewer counts as contestant only when the contestant's stream client id equals
        // currentUserId; missing contestant data means false.
        val isContestant = feature.contestantData?.let {
            it.streamClientId == currentUserId
        } ?:false
        // onJoinBroadcastChannel applies the client status inside its subscription callback, while
        // setContestantData is called right after the request is started.
        onJoinBroadcastChannel(broadcastId, feature, isContestant)
        setContestantData(isStreaming, feature.contestantData)
    }

    /**
     * gameDataSubject is pushed last, and its switchMaps rebuild the roadblock and join-enabled
     * streams for the new game.
     */
    fun setGameData(gameData: SnsNextDateGameData) {
        gameId.value = gameData.gameId
        blindDateActivatedEvent.value = gameData.isBlindDateEnabled
        this.gameData.value = gameData
        gameDataSubject.onNext(gameData)
    }

    override fun setQueueCount(queueCount: Int) {
        // Queue counts reach the base class only when the config allows showing them to viewers.
        if (queueCountForViewerEnabled) {
            super.setQueueCount(queueCount)
        }
    }

    /**
     * Stores the location even when game data or the profile is missing, so later canJoin checks
     * use it.
     */
    fun setUserLocation(location: Location) {
        this.userLocation = location
        when {
            gameData.value == null || currentUserDetails.value == null -> return
            gameData.value!!.isLocationFilterEnabled() && userLocation == null -> {
                _state.value = NextDateState.USER_LOCATION_REQUEST
            }
            else -> {
                val profile: Profile = currentUserDetails.value as Profile
                val gameData = gameData.value!!
                val canJoinUser = gameData.canJoin(
                    SnsNextDateGameUser(
                        profile.gender,
                        profile.searchGender,
                        profile.age,
                        userLocation
                    )
                )
                // Feeds the isJoinable input of the join status.
                this.canJoinUser.value = canJoinUser
            }
        }
    }

    /**
     * The blind date blur of the contestant's video: the config's radius while more of the round
     * is left than its unblurred end ([BlindDateConfig.notBlurredSecondsInRound]), else none (0).
     * [timeLeftSeconds] is the round's remaining time at [currentTime], when the blur is set up.
     */
    fun getBlindDateBlurRadius(config: BlindDateConfig, currentTime: Long, timeLeftSeconds: Long): Int =
        if (config.enabled && timeLeftSeconds > config.notBlurredSecondsInRound) config.blurRadius else 0

    /**
     * Private realtime messages while the user waits in the queue: a personal queue update moves
     * the user's position (0 = no longer in the queue).
     */
    fun onPrivateMetadata(message: RealtimeMessage) {
        // Other message types are ignored.
        if (message is NextDateQueueUpdatedPersonalMessage) {
            // Example: numberInQueue 2 gives position 2, while 0 or a negative number clears the
            // position to NO_QUEUE_INFO.
            _queueInfo.value = if (message.numberInQueue > 0) {
                SnsNextDateQueueInfo(message.numberInQueue)
            } else {
                NO_QUEUE_INFO
            }
        }
    }

    fun onPrivateMetadataError(error: Throwable) {
        // Only tracked; the UI gets no error.
        snsTracker.trackException(error)
    }

    /**
     * Reports the exception, then a realtime_error event carrying the message type and the error
     * text.
     */
    fun trackRealtimeEventError(message: RealtimeMessage, error: Throwable) {
        snsTracker.trackException(error)
        val builder = Bundles.Builder()
        builder.bundle.putString("event.type", message.type.toString())
        builder.bundle.putString("error", error.message)
        snsTracker.track(object : SnsLoggedEvent { override val eventName = "realtime_error" }, builder.build())
    }

    companion object {
        /**
         * Position 0 marks the viewer as not in a queue; it is the reset value used throughout.
         */
        val NO_QUEUE_INFO = SnsNextDateQueueInfo(0)
    }
}
