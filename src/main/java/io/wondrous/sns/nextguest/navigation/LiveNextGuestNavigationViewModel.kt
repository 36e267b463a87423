/*
 * Turns next-guest button presses into one-shot event streams for dialogs and navigation. Each
 * event has a private subject that the public observable reads from. The latest guest join state,
 * pushed in through onGuestStateChanged, is kept so that viewer-join and contestant-exit clicks
 * can be paired with it. Clicks made before any state has been set produce nothing. A settings
 * click switches to a new fetch from the settings use case.
 */
package io.wondrous.sns.nextguest.navigation

import androidx.lifecycle.ViewModel
import com.meetme.utils.rxjava.emit
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.data.model.nextguest.NextGuestHostSettings
import io.wondrous.sns.nextguest.NextGuestJoinState
import io.wondrous.sns.nextguest.usecase.NextGuestSettingsUseCase
import javax.inject.Inject

class LiveNextGuestNavigationViewModel @Inject constructor(
    nextGuestSettingsUseCase: NextGuestSettingsUseCase
) : ViewModel(), NextGuestNavigationViewModel {

    /**
     * A BehaviorSubject keeps only the newest state. The withLatestFrom streams below stay silent
     * until this holds a value.
     */
    private val nextGuestJoinState = BehaviorSubject.create<NextGuestJoinState>()

    private val endNextGuestGameSubject = PublishSubject.create<Unit>()
    /**
     * This returns the subject itself rather than a hide()-wrapped view, unlike the other events,
     * so holders of this property can also push into it.
     */
    override val showEndGameDialog: PublishSubject<Unit>
        get() = endNextGuestGameSubject

    private val showNueDialogSubject = PublishSubject.create<Unit>()
    override val showBroadcasterNueDialog: Observable<Unit> = showNueDialogSubject.hide()

    private val hideAllDialogsSubject = PublishSubject.create<Unit>()
    override val hideAllDialogs: Observable<Unit> = hideAllDialogsSubject.hide()

    private val hideLeaveGameDialogsSubject = PublishSubject.create<Unit>()
    override val hideLeaveGameDialogs: Observable<Unit> = hideLeaveGameDialogsSubject.hide()

    private val nextGuestSettingsSubject: PublishSubject<Unit> = PublishSubject.create()
    /**
     * switchMap disposes any fetch still running from an earlier settings click before calling
     * execute() for the new click. Nothing runs until a subscriber is attached.
     */
    override val showNextGuestSettingsDialog: Observable<NextGuestHostSettings> =
        nextGuestSettingsSubject.switchMap {
            nextGuestSettingsUseCase.execute()
        }

    private val viewerJoinClickSubject: PublishSubject<Unit> = PublishSubject.create()
    /**
     * Each join click emits the join state current at that moment. For example, a click before the
     * first onGuestStateChanged call is dropped, not queued.
     */
    override val onHandleViewerJoinClick = viewerJoinClickSubject.withLatestFrom(
        nextGuestJoinState,
        BiFunction { _: Unit, state: NextGuestJoinState -> state }
    )

    private val contestantExitClickSubject: PublishSubject<Unit> = PublishSubject.create()
    override val onHandleContestantExitClick = contestantExitClickSubject.withLatestFrom(
        nextGuestJoinState,
        BiFunction { _: Unit, state: NextGuestJoinState -> state }
    )

    override fun hideAllDialogs() {
        emit(hideAllDialogsSubject)
    }

    override fun hideLeaveGameDialogs() {
        emit(hideLeaveGameDialogsSubject)
    }

    override fun onBroadcasterEndGameBtnClicked() {
        emit(endNextGuestGameSubject)
    }

    override fun onBroadcasterSettingsBtnClicked() {
        emit(nextGuestSettingsSubject)
    }

    override fun onBroadcasterShowNueDialog() {
        emit(showNueDialogSubject)
    }

    override fun onContestantBackPressedClicked() {
        emit(contestantExitClickSubject)
    }

    /**
     * Both click streams read this value, so callers must report state changes before the matching
     * clicks can be handled.
     */
    override fun onGuestStateChanged(newState: NextGuestJoinState) {
        nextGuestJoinState.onNext(newState)
    }

    override fun onViewerJoinClicked() {
        emit(viewerJoinClickSubject)
    }
}
