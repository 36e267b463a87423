/*
 * Routes values emitted to a BroadcastFragment into its views, child fragments and fields, one
 * instance per value source. classId is fixed at construction and picks which branch of invoke
 * runs; o is then cast to the type that branch expects. The branches cover next-guest game states,
 * loading tips, timed contest icons, battle widgets, broadcast-mode switches, guest mute, gift and
 * VIP settings, and layout bounds. Most branches push state into fragment.guestHelper,
 * fragment.battlesView or fragment.broadcastModeView and return Unit. An instance fed a value of
 * the wrong type throws ClassCastException.
 */
package io.wondrous.sns

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.meetme.util.android.Animations
import com.meetme.util.android.Fragments
import com.meetme.utils.rxjava.RxViewUtils
import com.my.target.`x$$ExternalSyntheticLambda0`
import io.wondrous.sns.androidx.core.toast
import io.wondrous.sns.broadcast.BroadcastMode
import io.wondrous.sns.broadcast.BroadcastTimedIconFragment
import io.wondrous.sns.broadcast.contest.results.ContestResultsFragment
import io.wondrous.sns.broadcast.contest.view.DisplayMode
import io.wondrous.sns.broadcast.guest.GuestContentStatus
import io.wondrous.sns.broadcast.guest.getStreamUid
import io.wondrous.sns.data.model.SnsVideo
import io.wondrous.sns.data.model.battles.SnsBattle
import io.wondrous.sns.data.model.broadcast.guest.GuestDisplay
import io.wondrous.sns.feed2.BattleSide
import io.wondrous.sns.nextguest.NextGuestState
import io.wondrous.sns.views.NextGameContestantView
import java.util.Random
import sns.core.R

/**
 * Shared callback for the [BroadcastFragment] observers; [classId] selects which observer body runs.
 */
class BroadcastFragmentExternalSyntheticLambda57(
    @JvmField val fragment: BroadcastFragment,
    @JvmField val classId: Int
) : (Any?) -> Any? {

    /**
     * Runs the branch chosen by classId on the emitted value o. Every branch except 17 returns
     * Unit, so callers can only use the result of branch 17.
     */
    override fun invoke(o: Any?): Any? {
        // Only branch 11 uses this counter. It holds the position reached while searching
        // guestsData, or -1 when no guest matched.
        var index = 0
        // Any classId outside 0 to 28 falls through to the else branch, which expects a Pair of
        // BroadcastMode and Rect.
        return when (classId) {
            0 -> {
                val state = o as NextGuestState
                when (state) {
                    is NextGuestState.Waiting -> {
                        // Waiting only switches the content state and leaves the contestant data,
                        // timer and video of any earlier state in the view.
                        fragment.nextGuestContestantView.setContentState(NextGameContestantView.ContentState.WAITING)
                    }
                    is NextGuestState.Loading -> {
                        val nextGuestContestantView = fragment.nextGuestContestantView
                        val loading = state
                        val contestantData = loading.contestantData
                        nextGuestContestantView.setContestantData(contestantData)
                        nextGuestContestantView.setCurrentUserInBox(loading.isCurrentUser)
                        // The avatar is shown while the contestant's video is not yet available.
                        // The timer starts from contestantData.timeLeftSeconds as reported in this
                        // state.
                        nextGuestContestantView.showLoadingWithAvatar(contestantData.image.square)
                        nextGuestContestantView.showTimer(contestantData.timeLeftSeconds)
                        nextGuestContestantView.setName(contestantData.fullName)
                        nextGuestContestantView.setContentState(NextGameContestantView.ContentState.LOADING)
                    }
                    is NextGuestState.ContestantInBox -> {
                        val contestantInBox = state
                        val contestantData = contestantInBox.contestantData
                        val isCurrentUser = contestantInBox.isCurrentUser
                        // The current user gets a local preview view and others get a remote view
                        // keyed by streamClientId. Both come from the provider, which must be a
                        // LiveBroadcastActivityHelper.LbahStreamVideoViewProvider or the cast
                        // throws.
                        val view: View? = if (isCurrentUser) {
                            (fragment.callback.streamVideoViewProvider as LiveBroadcastActivityHelper.LbahStreamVideoViewProvider)
                                .createViewerLocalVideoView()
                        } else {
                            val streamClientId = contestantData.streamClientId
                            (fragment.callback.streamVideoViewProvider as LiveBroadcastActivityHelper.LbahStreamVideoViewProvider)
                                .createViewerRemoteVideoView(streamClientId)
                        }
                        val nextGuestContestantView = fragment.nextGuestContestantView
                        // Contestant data, timer and name are set again here only for the current
                        // user. Other contestants keep whatever an earlier Loading state set.
                        if (isCurrentUser) {
                            nextGuestContestantView.setContestantData(contestantData)
                            nextGuestContestantView.setCurrentUserInBox(isCurrentUser)
                            if (isCurrentUser) {
                                nextGuestContestantView.showTimer(contestantData.timeLeftSeconds)
                            }
                            nextGuestContestantView.setName(contestantData.fullName)
                        }
                        // A null view from the provider is skipped, but the state still moves to
                        // CONTENT_SHOWN.
                        if (view != null) {
                            nextGuestContestantView.addVideoView(view)
                        }
                        nextGuestContestantView.setContentState(NextGameContestantView.ContentState.CONTENT_SHOWN)
                    }
                    is NextGuestState.ContestantEndAnimation -> {
                        fragment.nextGuestContestantView.setContentState(NextGameContestantView.ContentState.CONTESTANT_END_ANIMATION)
                    }
                    is NextGuestState.ContestantLeftBox -> {
                        // Only the video is removed here; the content state is left as the end
                        // animation set it.
                        fragment.nextGuestContestantView.removeVideoView()
                    }
                    is NextGuestState.GameEnded -> {
                        val nextGuestContestantView = fragment.nextGuestContestantView
                        // Ending the game clears the queue count and the video. It also cancels
                        // the end-contestant animation if one exists, so the animation cannot
                        // finish after the game is gone.
                        nextGuestContestantView.setQueueCount(0)
                        nextGuestContestantView.removeVideoView()
                        val endContestantAnimatorSet = nextGuestContestantView.endContestantAnimatorSet
                        if (endContestantAnimatorSet != null) {
                            endContestantAnimatorSet.cancel()
                        }
                    }
                    // Unknown is matched as a single object rather than a type and changes
                    // nothing.
                    NextGuestState.Unknown -> {
                    }
                }
                Unit
            }
            1 -> {
                val show = o as Boolean
                // The tip view is looked up inside the loading overlay on each call. When show is
                // false the tip is left as it was.
                val tipTextView: TextView = fragment.loadingOverlayView.findViewById(R.id.sns_tipTextViewViewer)
                val tipsMessages = LiveUtils.VIEWERS_TIPS_MESSAGES
                if (show) {
                    val random = Random()
                    // nextInt(2) yields 0 or 1. The same index picks the message and its image, so
                    // both arrays need at least two matching entries.
                    val nextInt = random.nextInt(2)
                    tipTextView.setText(tipsMessages[nextInt])
                    tipTextView.setCompoundDrawablesWithIntrinsicBounds(0, LiveUtils.VIEWERS_TIPS_IMAGES[nextInt], 0, 0)
                }
                Unit
            }
            2 -> {
                // Ignores the value and resets the battle goals widget on each emission.
                fragment.battlesView.resetGoalsWidget()
                Unit
            }
            3 -> {
                val snsVideo = o as SnsVideo
                val userDetails = snsVideo.userDetails
                // Videos without userDetails add no icon.
                if (userDetails != null) {
                    val containerId = R.id.sns_timed_icon_container
                    // The container check keeps repeated emissions from stacking a second
                    // timed-icon fragment in the same container.
                    if (fragment.childFragmentManager.findFragmentById(containerId) == null) {
                        val tmgUserId = userDetails.tmgUserId
                        val iconFragment = BroadcastTimedIconFragment.createInstance(tmgUserId, fragment.callback.isBroadcasting)
                        Fragments.commit(fragment.childFragmentManager.beginTransaction().add(containerId, iconFragment))
                    }
                }
                Unit
            }
            4 -> {
                val iconId = o as String
                // The string is passed on as an icon id for the bottom timed-icon row.
                fragment.callback.addBottomTimedIcon(iconId)
                Unit
            }
            5 -> {
                val battle = o as SnsBattle
                // Both battle sides are handled the same way, each in its own container, with a
                // compact timed-icon fragment. A side whose container already holds a fragment is
                // skipped, so a repeated battle emission only fills empty sides.
                val profile = battle.leftStreamer.profile
                val leftContainerId = R.id.sns_battler_left_contests_container
                if (fragment.childFragmentManager.findFragmentById(leftContainerId) == null) {
                    val tmgUserId = profile.tmgUserId
                    val iconFragment = BroadcastTimedIconFragment.createInstance(
                        tmgUserId, fragment.callback.isBroadcasting, DisplayMode.COMPACT
                    )
                    Fragments.commit(fragment.childFragmentManager.beginTransaction().add(leftContainerId, iconFragment))
                }
                val profile2 = battle.rightStreamer.profile
                val rightContainerId = R.id.sns_battler_right_contests_container
                if (fragment.childFragmentManager.findFragmentById(rightContainerId) == null) {
                    val tmgUserId = profile2.tmgUserId
                    val iconFragment = BroadcastTimedIconFragment.createInstance(
                        tmgUserId, fragment.callback.isBroadcasting, DisplayMode.COMPACT
                    )
                    Fragments.commit(fragment.childFragmentManager.beginTransaction().add(rightContainerId, iconFragment))
                }
                Unit
            }
            6 -> {
                // The cast only checks that the value is Unit; the emission itself is the signal
                // to clear both battle contest containers.
                o as Unit
                val childFragmentManager = fragment.childFragmentManager
                Fragments.remove(childFragmentManager, childFragmentManager.findFragmentById(R.id.sns_battler_left_contests_container))
                val childFragmentManager2 = fragment.childFragmentManager
                Fragments.remove(childFragmentManager2, childFragmentManager2.findFragmentById(R.id.sns_battler_right_contests_container))
                Unit
            }
            7 -> {
                val show = o as Boolean
                if (show) {
                    val childFragmentManager3 = fragment.childFragmentManager
                    val isBroadcasting = fragment.callback.isBroadcasting
                    // The fragment is found and removed by the same tag, which is what lets show
                    // and hide pair up. A second show while one is attached does nothing.
                    if (childFragmentManager3.findFragmentByTag("ContestResultsFragment") == null) {
                        val contestResultsFragment = ContestResultsFragment()
                        val bundle = Bundle()
                        bundle.putBoolean("args:isBroadcasting", isBroadcasting)
                        contestResultsFragment.arguments = bundle
                        // This add overload takes no container id, so the results fragment is
                        // attached without a view container of its own.
                        childFragmentManager3.beginTransaction().add(contestResultsFragment, "ContestResultsFragment").commit()
                    }
                } else {
                    val childFragmentManager4 = fragment.childFragmentManager
                    Fragments.remove(childFragmentManager4, childFragmentManager4.findFragmentByTag("ContestResultsFragment"))
                }
                Unit
            }
            8 -> {
                val mode = o as BroadcastMode
                // The mode is stored before any branching, so Battle and Poll are recorded even
                // though they change no views here.
                fragment.currentBroadcastMode = mode
                if (mode !is BroadcastMode.Battle && mode !is BroadcastMode.Poll) {
                    // z is true for SingleGuest. SingleGuest and MultiGuest are both handled by
                    // guestHelper instead of the fragment's own mode view.
                    val z = mode is BroadcastMode.SingleGuest
                    if (z || mode is BroadcastMode.MultiGuest) {
                        val guestHelper = fragment.guestHelper
                        val broadcastModeView = guestHelper.broadcastModeView
                        // guestHelper.currentMode is read before it is overwritten. updateMode
                        // runs only when both the old and new modes are SingleGuest, for example a
                        // change of display within single-guest mode.
                        if (guestHelper.currentMode is BroadcastMode.SingleGuest && z) {
                            broadcastModeView.updateMode(mode)
                        }
                        guestHelper.currentMode = mode
                        if (mode is BroadcastMode.MultiGuest) {
                            // Only MultiGuest gets a click listener on the mode view; the
                            // SingleGuest path clears it.
                            broadcastModeView.setOnClickListener(`x$$ExternalSyntheticLambda0`(guestHelper, 28))
                        } else {
                            broadcastModeView.setOnClickListener(null)
                        }
                        // Only the first guest view is updated. first() throws if guestViews is
                        // empty.
                        val guestView = guestHelper.guestViews.first()
                        if (z) {
                            guestView.updateMode((mode as BroadcastMode.SingleGuest).display)
                            guestView.hideAudioVolumeIndicatorForViewer()
                            val guestMuteCheckBox = guestView.guestMuteCheckBox
                            // A running mute animator is cancelled and the volume level is zeroed.
                            // Otherwise the indicator could keep showing a level after it was
                            // hidden for the viewer.
                            val animator = guestMuteCheckBox.animator
                            if (animator.isRunning) {
                                animator.cancel()
                            }
                            guestMuteCheckBox.audioVolumeIndicatorView.setVolumeLevel(0.0f)
                        } else {
                            guestView.updateMode(GuestDisplay.SMALL)
                        }
                    } else if (mode is BroadcastMode.NextDate) {
                        fragment.viewModel.contestVisibleSubject.onNext(false)
                        // The NextDate frame starts fully transparent and fades in over
                        // fadeAnimationTime. Contests are hidden first by sending false to
                        // contestVisibleSubject.
                        fragment.nextDateBroadcastFrame.alpha = 0.0f
                        Animations.createFadeAnimator(fragment.fadeAnimationTime, 0, fragment.nextDateBroadcastFrame).start()
                        fragment.broadcastModeView.updateMode(mode)
                    } else if (mode is BroadcastMode.NextGuest) {
                        fragment.viewModel.contestVisibleSubject.onNext(false)
                        fragment.broadcastModeView.updateMode(mode)
                    } else {
                        val broadcastModeView = fragment.broadcastModeView
                        // Leaving NextDate for any other mode tears the game down before the mode
                        // view shows the new mode.
                        if (broadcastModeView.currentMode is BroadcastMode.NextDate) {
                            fragment.deactivateNextDateGame()
                        }
                        fragment.broadcastModeView.updateMode(mode)
                        fragment.updateViewVisibility(true)
                    }
                }
                Unit
            }
            9 -> {
                // A null value is stored as is.
                fragment.currentUserId = o as String?
                Unit
            }
            10 -> {
                o as Unit
                // The 0 passed with the message resource is the toast duration argument.
                fragment.toast(R.string.sns_guest_display_layout_change_failed, 0)
                Unit
            }
            11 -> {
                val pair = o as Pair<*, *>
                val guestHelper2 = fragment.guestHelper
                // The pair holds a stream uid and a mute flag. The search below finds the position
                // of the guest with that uid in guestsData and mutes the view at the same position
                // in guestViews, so the two lists must stay in the same order. For example, with
                // uids [5, 9] and the pair (9, true), index becomes 1 and guestViews[1] is muted.
                // An unknown uid leaves index at -1 and nothing changes.
                val intValue = (pair.first as Number).toInt()
                val booleanValue = pair.second as Boolean
                val guestIterator = guestHelper2.guestsData.iterator()
                while (true) {
                    if (!guestIterator.hasNext()) {
                        index = -1
                        break
                    }
                    if (guestIterator.next().getStreamUid() == intValue) {
                        break
                    }
                    index++
                }
                if (index != -1) {
                    guestHelper2.guestViews[index].changeMuteState(booleanValue)
                }
                Unit
            }
            12 -> {
                val muteEnabled = o as Boolean
                val guestHelper3 = fragment.guestHelper
                // The flag is stored first because the loop below reads isMuteEnabled back from
                // guestHelper.
                guestHelper3.isMuteEnabled = muteEnabled
                for ((position, guestContentStatus) in guestHelper3.guestsData.withIndex()) {
                    if (guestContentStatus is GuestContentStatus.Broadcasting) {
                        val guestContentView = guestHelper3.guestViews[position]
                        val broadcasting = guestContentStatus
                        val streamUid = broadcasting.guestData.getStreamUid()
                        val isMuted = broadcasting.guestData.isMuted
                        // Broadcasters get a mute button, and a click listener bound to the
                        // guest's stream uid only while muting is enabled. Viewers only get an
                        // icon. Either way the guest's current mute state is then reapplied.
                        if (guestHelper3.isBroadcaster) {
                            guestContentView.setStreamerMuteBtnEnabled(guestHelper3.isMuteEnabled)
                            if (guestHelper3.isMuteEnabled) {
                                guestContentView.setMuteButtonClickListener(streamUid)
                            }
                        } else {
                            guestContentView.setViewerMuteIconEnabled(guestHelper3.isMuteEnabled)
                        }
                        guestContentView.changeMuteState(isMuted)
                    }
                }
                Unit
            }
            13 -> {
                fragment.guestHelper.isGiftingDismissAnimationEnabled = o as Boolean
                Unit
            }
            14 -> {
                val showGift = o as Boolean
                val guestHelper5 = fragment.guestHelper
                guestHelper5.viewerGiftIconEnabled = showGift
                // The mode view's gift icon depends only on the first guest status. An empty list
                // leaves it unchanged, and the loop below then does nothing.
                val firstStatus = guestHelper5.guestsData.firstOrNull()
                if (firstStatus != null) {
                    guestHelper5.broadcastModeView.setShowViewerGiftIcon(guestHelper5.canShowGiftButton(firstStatus))
                }
                for ((position, guestContentStatus) in guestHelper5.guestsData.withIndex()) {
                    if (guestContentStatus is GuestContentStatus.Broadcasting) {
                        // Only broadcasting guests get a gift button update. Each position in
                        // guestsData is paired with the same position in guestViews.
                        guestHelper5.updateGiftButtonUi(
                            guestHelper5.guestViews[position],
                            guestContentStatus.guestData.getStreamUid(),
                            guestHelper5.canShowGiftButton(guestContentStatus)
                        )
                    }
                }
                Unit
            }
            15 -> {
                val isEnabled = o as Boolean
                val guestHelper6 = fragment.guestHelper
                // The flag is stored before the loop so that updateGuestVipBadge sees the new
                // setting for every broadcasting guest.
                guestHelper6.viewerVipBadgeEnabled = isEnabled
                for (next in guestHelper6.guestsData) {
                    if (next is GuestContentStatus.Broadcasting) {
                        guestHelper6.updateGuestVipBadge(next)
                    }
                }
                Unit
            }
            16 -> {
                val updatedGuest = o as GuestContentStatus.Broadcasting
                val guestHelper7 = fragment.guestHelper
                // updatedList pairs each status with the incoming guest by stream uid and replaces
                // guestsData before the refreshes below.
                val updatedList = guestHelper7.guestsData.map { status ->
                    if (status.getStreamUid() == updatedGuest.getStreamUid()) updatedGuest else status
                }
                guestHelper7.guestsData = updatedList
                guestHelper7.updateGuestVipBadge(updatedGuest)
                // The large-view name is refreshed only when exactly one guest is present.
                if (guestHelper7.guestsData.size == 1) {
                    guestHelper7.updateLargeViewGuestNameIfNeeded(guestHelper7.guestsData)
                }
                Unit
            }
            17 -> {
                o as BroadcastMode
                // The mode value is only checked by the cast. The branch returns the result of
                // locationOnScreen for the video container instead of Unit.
                RxViewUtils.locationOnScreen(fragment.videoContainer)
            }
            18 -> {
                val guidelineBegin = o as Int
                val broadcastModeView2 = fragment.broadcastModeView
                // The new guideline is stored on the view. Constraints are reapplied only if a
                // mode set is active; otherwise the value waits until one is applied.
                broadcastModeView2.headerLeftGuidelineBegin = guidelineBegin
                val currentModeSet = broadcastModeView2.currentModeSet
                if (currentModeSet != null) {
                    broadcastModeView2.applyModeConstraints(currentModeSet)
                }
                Unit
            }
            19 -> {
                val bounds = o as Rect
                // The bounds are passed to the host callback unchanged.
                fragment.callback.updateAnimationBounds(bounds)
                Unit
            }
            20 -> {
                // Right and left mute changes go to separate branches, 20 and 21, each forwarding
                // its flag to the matching side of the battles view.
                fragment.battlesView.onRightMuteAudioChanged(o as Boolean)
                Unit
            }
            21 -> {
                fragment.battlesView.onLeftMuteAudioChanged(o as Boolean)
                Unit
            }
            22 -> {
                val visible = o as Boolean
                fragment.broadcastModeView.changeMuteIconVisibility(visible)
                Unit
            }
            23 -> {
                // Branches 23 to 26 only store flags on the fragment and do not refresh any view.
                fragment.isViewerExtendedEndScreenEnabled = o as Boolean
                Unit
            }
            24 -> {
                fragment.isBattlesCooldownPlacementEnabled = o as Boolean
                Unit
            }
            25 -> {
                fragment.isSubscribedToLeftStreamer = o as Boolean
                Unit
            }
            26 -> {
                fragment.isSubscribedToRightStreamer = o as Boolean
                Unit
            }
            27 -> {
                // False emissions are ignored; only true refreshes the cooldown button.
                if (o as Boolean) {
                    fragment.battlesView.updateCooldownButtonState()
                }
                Unit
            }
            28 -> {
                val side = o as BattleSide
                val battlesView3 = fragment.battlesView
                val leftSubscribeBtnAnimation = battlesView3.leftSubscribeBtnAnimation
                val rightSubscribeBtnAnimation = battlesView3.rightSubscribeBtnAnimation
                when (side) {
                    // The subscribe animation for the chosen side is made visible before it plays.
                    // Otherwise it would run on a hidden view.
                    BattleSide.LEFT -> {
                        leftSubscribeBtnAnimation.visibility = View.VISIBLE
                        leftSubscribeBtnAnimation.playAnimation()
                    }
                    BattleSide.RIGHT -> {
                        rightSubscribeBtnAnimation.visibility = View.VISIBLE
                        rightSubscribeBtnAnimation.playAnimation()
                    }
                }
                Unit
            }
            else -> {
                val pair2 = o as Pair<*, *>
                // Both elements are cast before the call, so a pair of any other types throws.
                fragment.callback.onRemoteVideoContainerLocationChanged(pair2.first as BroadcastMode, pair2.second as Rect)
                Unit
            }
        }
    }
}
