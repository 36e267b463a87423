/*
 * Declares the navigation view model's contract: streams that ask the view to show or hide
 * dialogs, plus input methods for clicks and join-state changes. The fragment subscribes to the
 * streams and reacts to each emission.
 */
package io.wondrous.sns.nextguest.navigation

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.data.model.nextguest.NextGuestHostSettings
import io.wondrous.sns.nextguest.NextGuestJoinState

interface NextGuestNavigationViewModel {

    /**
     * Typed as PublishSubject rather than Observable, so holders of this reference can also emit
     * into it.
     */
    val showEndGameDialog: PublishSubject<Unit>
    val showBroadcasterNueDialog: Observable<Unit>

    val showNextGuestSettingsDialog: Observable<NextGuestHostSettings>

    /**
     * Both click streams emit a NextGuestJoinState, which the fragment matches to pick a dialog.
     */
    val onHandleViewerJoinClick: Observable<NextGuestJoinState>
    val onHandleContestantExitClick: Observable<NextGuestJoinState>

    val hideLeaveGameDialogs: Observable<Unit>
    val hideAllDialogs: Observable<Unit>

    fun onBroadcasterEndGameBtnClicked()
    fun onBroadcasterShowNueDialog()
    fun onBroadcasterSettingsBtnClicked()

    fun onViewerJoinClicked()
    fun onContestantBackPressedClicked()
    fun hideLeaveGameDialogs()
    fun hideAllDialogs()
    fun onGuestStateChanged(gameState: NextGuestJoinState)
}
