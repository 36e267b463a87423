package io.wondrous.sns.nextguest

import io.reactivex.Observable
import io.wondrous.sns.data.model.nextguest.NextGuestHostSettings
import io.wondrous.sns.data.model.userids.TmgUserId
import io.wondrous.sns.data.rx.Result

/**
 * Contract for the next-guest game. State and one-off UI signals come out as observables, and user
 * or stream events go in through the methods.
 */
interface NextGuestViewModel {

    val gameState: Observable<NextGuestState>

    val viewerJoinState: Observable<NextGuestJoinState>

    val queueUpdate: Observable<Int>

    val viewerQueueCountEnabled: Observable<Boolean>

    /**
     * The blur radius for the contestant's face while the game obscures it.
     */
    val contestantFaceObscureEnabled: Observable<Int>

    val showJoinBtnTooltip: Observable<Unit>

    val hideJoinBtnTooltip: Observable<Unit>

    val showJoinLineSnackbar: Observable<Unit>

    val showNueDialog: Observable<Unit>

    /**
     * Triggers a next contestant call
     */
    val nextContestantCalled: Observable<Unit>

    /**
     * Triggers when the next contestant video ends
     */
    val contestantStreamEnded: Observable<Int>

    /**
     * The errors of the viewer's requests to join the queue.
     */
    val viewerJoinFailed: Observable<Throwable>

    val broadcasterStartGameFailed: Observable<Throwable>

    val broadcasterUpdateGameResult: Observable<Result<Boolean>>

    val generalError: Observable<Throwable>

    /**
     * A broadcast whose game this app can't take part in, as an unsupported screen type.
     */
    val incompatibleScreenType: Observable<Int>

    /**
     * Ties this model to one broadcast by its id.
     */
    fun subscribeToBroadcast(broadcastId: String)

    /**
     * Verifies if the given stream is suposed to have an active video
     */
    fun isValidStreamUid(streamUid: Int): Boolean

    /**
     * Signals that an alternate video is available
     */
    fun onAlternateVideoAvailable(streamUid: Int, @TmgUserId userId: String?)

    /**
     * Signals that an alternate video state changed to not available
     */
    fun onAlternativeBroadcastEnded(streamUid: Int)

    /**
     * Signals that the broadcast ended
     */
    fun onBroadcastEnded()

    /**
     * Signals that the connection was dropped and reconnected
     */
    fun onConnectionReconnected()

    /**
     * Triggers a change in next contestant
     */
    fun onNextContestantBtnClicked()

    fun onNextGuestStartClicked()

    fun onNextGuestFinishClicked()

    /**
     * Notifies that the next contestant animation ended
     */
    fun onContestantAnimationEnded()

    /**
     * Notifies that the next contestant video loaded its first frame
     */
    fun onContestantLoaded(uid: String?)

    /**
     * Notifies that the next contestant loading video timed out
     */
    fun onContestantLoadingTimeout()

    fun onViewerJoinQueue()

    fun onViewerLeaveQueue()

    /**
     * Triggered when a viewer subscribes to host's channel
     */
    fun onViewerSubscribed(viewerUid: Int)

    /**
     * One model serves both roles, so the flag picks host or viewer behaviour.
     */
    fun setBroadcaster(isBroadcaster: Boolean)

    fun saveSettingsChanges(settings: NextGuestHostSettings)

    /**
     * Counterpart to subscribeToBroadcast.
     */
    fun unsubscribe()

    /**
     * Reports that the host's first-use dialog was shown.
     */
    fun streamerNueShown()
}
