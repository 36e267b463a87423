/*
 * Routes one value, handed in as Any?, to one of thirty reactions on the broadcast screen, all of
 * which act on the BroadcastFragment given at construction. The classId fixed at construction
 * picks the branch. The branch casts the value to the type it expects and then updates views, view
 * models, child fragments or the plugin registry through that fragment. Branches share state only
 * through the fragment. Case 3 replaces guestHelper.guestsData, and cases 4 and 5 later read that
 * list, pairing each entry with the guest view at the same index. Case 15 sets the current battle,
 * which cases 17 to 19 read and skip on when it is null.
 */
package io.wondrous.sns

import android.content.Intent
import android.graphics.Rect
import android.provider.Settings
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.recyclerview.widget.DiffUtil
import com.google.android.material.snackbar.Snackbar
import com.meetme.util.OptionalBoolean
import com.meetme.util.android.FragmentUtils
import com.meetme.util.android.Views
import com.selvetor.sns.features.SnsFeature
import com.selvetor.verification.model.VerificationFlowType
import io.wondrous.sns.androidx.core.longToast
import io.wondrous.sns.androidx.lifecycle.SkippableStartStateLifecycle
import io.wondrous.sns.battles.BattlesStreakCounts
import io.wondrous.sns.broadcast.BroadcastNotificationsToast
import io.wondrous.sns.broadcast.guest.GuestContentStatus
import io.wondrous.sns.broadcast.guest.GuestUserRole
import io.wondrous.sns.broadcast.misc.BroadcastActiveHeadlessFragment
import io.wondrous.sns.challenges.bottomsheet.ChallengesBottomSheetDialogFragment
import io.wondrous.sns.challenges.main.data.UserInfo
import io.wondrous.sns.data.exception.LiveForceVerificationException
import io.wondrous.sns.data.exception.Source
import io.wondrous.sns.data.model.Profiles
import io.wondrous.sns.data.model.battles.BattleRematchStatus
import io.wondrous.sns.data.model.battles.BattleStatusMessage
import io.wondrous.sns.data.model.battles.BattleStreamer
import io.wondrous.sns.data.model.battles.BattlesBroadcastMessage
import io.wondrous.sns.data.model.battles.SnsBattle
import io.wondrous.sns.data.model.battles.SnsBattleTopFansListMessage
import io.wondrous.sns.nextdate.NextDateUserRole
import io.wondrous.sns.nextguest.NextGuestJoinState
import io.wondrous.sns.nextguest.NextGuestUserRole
import io.wondrous.sns.ui.views.SnsBattlesStatusView
import io.wondrous.sns.verification.liveness.LivenessFlowActivity
import sns.live.broadcast.BroadcastUserRoleExtension
import sns.option.Option
import sns.plugins.registerPlugin
import sns.plugins.requirePluginRegistry
import sns.plugins.internal.SnsPluginBuilder

/**
 * Observers of [BroadcastFragment] state; [classId] selects which one this instance runs.
 */
class BroadcastFragmentExternalSyntheticLambda7(
    val fragment: BroadcastFragment,
    val classId: Int,
) : (Any?) -> Unit {

    /**
     * Each branch trusts its source to emit exactly the expected type. A wrong type or a null
     * where a non-null type is cast throws. Any classId other than 0 to 28 falls into the
     * notifications snackbar branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?) {
        when (classId) {
            0 -> {
                // The Boolean is wrapped in OptionalBoolean before being stored on the fragment; a
                // null value fails the cast instead of becoming an empty OptionalBoolean.
                fragment.isFollowing = OptionalBoolean.from(o as Boolean)
            }
            1 -> {
                // The same Rect goes to every guest view. It is stored on each display manager
                // that exists and is also pushed straight into that manager's animation view when
                // one is already attached; views without a manager are skipped.
                val rect = o as Rect
                val guestHelper = fragment.guestHelper
                for (view in guestHelper.guestViews) {
                    val displayManager = view.displayManager
                    if (displayManager != null) {
                        displayManager.mAnimationClearRect = rect
                        val animationView = displayManager.mAnimationView
                        if (animationView != null) {
                            animationView.setClearClippingRect(rect)
                        }
                    }
                }
            }
            2 -> {
                val broadcastModeView = fragment.broadcastModeView
                // The new guideline offset is always stored, but constraints are reapplied only
                // when a mode set is current; with none, the value simply waits on the view.
                broadcastModeView.headerRightGuidelineBegin = o as Int
                val currentModeSet = broadcastModeView.currentModeSet
                if (currentModeSet != null) {
                    broadcastModeView.applyModeConstraints(currentModeSet)
                }
            }
            3 -> {
                // The list is assigned before the precomputed diff is dispatched, so by the time
                // updateUiCallback receives the change events, guestsData already holds the new
                // list.
                val pair = o as Pair<*, *>
                val guestHelper = fragment.guestHelper
                guestHelper.guestsData = pair.first as List<GuestContentStatus>
                (pair.second as DiffUtil.DiffResult).dispatchUpdatesTo(guestHelper.updateUiCallback)
                guestHelper.updateLargeViewGuestNameIfNeeded(guestHelper.guestsData)
                // The viewer gift icon is decided from the first guest entry alone; an empty list
                // leaves the icon as it was.
                val guestContentStatus = guestHelper.guestsData.firstOrNull()
                if (guestContentStatus != null) {
                    guestHelper.broadcastModeView.setShowViewerGiftIcon(guestHelper.canShowGiftButton(guestContentStatus))
                }
            }
            4 -> {
                // The map is keyed by stream uid and holds audio levels. Levels are drawn only on
                // the broadcaster's side. An entry that is not Broadcasting, or whose uid is
                // missing from the map, gets 0.0.
                val map = o as Map<Int, Float>
                val guestHelper = fragment.guestHelper
                if (guestHelper.isBroadcaster) {
                    // The data index is used directly as the guestViews index, so guestViews must
                    // hold at least as many views as guestsData has entries. Example: map {7: 0.6}
                    // with data [Broadcasting uid 7, Broadcasting uid 9] sets view 0 to 0.6 and
                    // view 1 to 0.0.
                    guestHelper.guestsData.forEachIndexed { index, guestContentStatus ->
                        var volume = 0.0f
                        if (guestContentStatus is GuestContentStatus.Broadcasting) {
                            val level = map[guestContentStatus.streamUid]
                            if (level != null) {
                                volume = level
                            }
                        }
                        guestHelper.guestViews[index].guestMuteCheckBox.setAudioVolumeLevel(volume)
                    }
                }
            }
            5 -> {
                // Viewer side only. A streamUid of 0 is matched against the entry flagged as the
                // current user rather than against any stream uid.
                val streamUid = o as Int
                val guestHelper = fragment.guestHelper
                val guestViews = guestHelper.guestViews
                if (!guestHelper.isBroadcaster) {
                    // index of the guest view already showing the indicator, or -1
                    val visibleIndex = guestViews.indexOfFirst { it.isAudioVolumeIndicatorVisible }
                    guestHelper.guestsData.forEachIndexed { index, guestContentStatus ->
                        if (guestContentStatus is GuestContentStatus.Broadcasting) {
                            // The three conditions are: the guest is not muted, its uid matches
                            // (or 0 matches the current user), and no other view already shows the
                            // indicator. Example: streamUid 5, data [unmuted uid 5, uid 3], no
                            // indicator visible, so visibleIndex is -1 and only view 0 is shown.
                            // If view 1 were already visible, view 0 would be left alone.
                            if (!guestContentStatus.guestData.isMuted &&
                                (streamUid == guestContentStatus.streamUid || (streamUid == 0 && guestContentStatus.isCurrentUser)) &&
                                (visibleIndex < 0 || visibleIndex == index)
                            ) {
                                guestViews[index].showAudioVolumeIndicatorForViewer()
                            }
                        }
                    }
                }
            }
            6 -> {
                // Only the CanJoin state enables joining; every other join state passes false.
                fragment.nextGuestContestantView.setCurrentUserCanJoinGame((o as NextGuestJoinState) is NextGuestJoinState.CanJoin)
            }
            7 -> {
                fragment.nextGuestContestantView.setQueueCount(o as Int)
            }
            8 -> {
                fragment.nextGuestContestantView.setShowQueueCountEnabled(o as Boolean)
            }
            9 -> {
                // Cases 9 and 10 call the same onboarding method with the emitted Boolean and
                // differ only in the constant first argument.
                fragment.battlesView.showGiftOnboarding(true, o as Boolean)
            }
            10 -> {
                fragment.battlesView.showGiftOnboarding(false, o as Boolean)
            }
            11 -> {
                // With live verification active, the liveness flow starts with a request code
                // chosen from the exception's source. That lets the fragment's activity result
                // tell guest, next-date and next-guest flows apart. Any other source gets -1, and
                // Android starts an activity with a negative request code without returning a
                // result.
                val liveForceVerificationException = o as LiveForceVerificationException
                if (fragment.snsFeatures.isActive(SnsFeature.LIVE_VERIFICATION)) {
                    val requestCode = when (liveForceVerificationException.source) {
                        Source.GUEST -> sns.core.R.id.sns_request_liveness_flow_guest
                        Source.NEXT_DATE -> sns.core.R.id.sns_request_liveness_flow_next_date
                        Source.NEXT_GUEST -> sns.core.R.id.sns_request_liveness_flow_next_guest
                        else -> -1
                    }
                    val context = fragment.requireContext()
                    val verificationFlowType = VerificationFlowType.LIVE
                    val intent = Intent(context, LivenessFlowActivity::class.java)
                    intent.putExtra("LIVENESS_FLOW_TYPE", verificationFlowType)
                    fragment.startActivityForResult(intent, requestCode)
                } else {
                    // With the feature off, no verification is offered; the user sees only a
                    // generic error toast.
                    fragment.longToast(sns.common.ui.R.string.sns_error_unknown)
                }
            }
            12 -> {
                // The status message and its accompanying map are unpacked from the pair and
                // forwarded together unchanged.
                val (first, second) = o as Pair<BattleStatusMessage, Map<Int, Float>>
                fragment.battlesView.updateBattleStatus(first, second)
            }
            13 -> {
                // Only the COOL_DOWN status has an effect. It closes open dialogs, stops queueing
                // battle gift reveals and reports the battle gift menu as closed; every other
                // status is ignored here.
                if ((o as SnsBattlesStatusView.Status) == SnsBattlesStatusView.Status.COOL_DOWN) {
                    fragment.dismissDialogs()
                    fragment.animationsViewModel.setShouldQueueBattleGiftReveal(false)
                    fragment.battlesViewModel.battleGiftMenuOpened.onNext(false)
                }
            }
            14 -> {
                val battlesStreakCounts = o as BattlesStreakCounts
                val battlesView = fragment.battlesView
                val rightCount = battlesStreakCounts.rightCount
                val leftCount = battlesStreakCounts.leftCount
                // A side's badge, background and counter are visible only for a streak above 1,
                // and values above 99 show the max-format string filled with 99. Example: left 120
                // shows the max string, left 5 shows "5", and left 1 is hidden although its text
                // is still set to "1".
                val maxCount = 99
                Views.setVisible(leftCount > 1, battlesView.leftStreakCountBackground, battlesView.leftStreakCountBadge, battlesView.leftStreakCounter)
                val leftStreakCounter = battlesView.leftStreakCounter
                if (leftCount > 99) {
                    leftStreakCounter.text = battlesView.resources.getString(sns.battles.res.R.string.sns_battle_streak_counter_max, maxCount)
                } else {
                    leftStreakCounter.text = leftCount.toString()
                }
                Views.setVisible(rightCount > 1, battlesView.rightStreakCountBackground, battlesView.rightStreakCountBadge, battlesView.rightStreakCounter)
                val rightStreakCounter = battlesView.rightStreakCounter
                if (rightCount > 99) {
                    rightStreakCounter.text = battlesView.resources.getString(sns.battles.res.R.string.sns_battle_streak_counter_max, maxCount)
                } else {
                    rightStreakCounter.text = rightCount.toString()
                }
            }
            15 -> {
                // An empty Option unwraps to null, so setBattle also receives null when no battle
                // is present.
                fragment.setBattle((o as Option<*>).orNull() as SnsBattle?)
            }
            16 -> {
                // Scores come in as any Number and are truncated by toInt; a Double 12.9 would
                // display as 12.
                val (leftScore, rightScore) = o as Pair<Number, Number>
                fragment.battlesView.setLeftScore(leftScore.toInt())
                fragment.battlesView.setRightScore(rightScore.toInt())
            }
            17 -> {
                val battlesBroadcastMessage = o as BattlesBroadcastMessage
                val childFragmentManager = fragment.childFragmentManager
                // When the loading fragment is already shown, the message only refreshes its
                // countdown, or ends loading once no time remains. When it is absent, the battle
                // UI is first reset and reconfigured. Both paths do nothing for the battle when
                // currentBattle is null.
                if (childFragmentManager.findFragmentByTag("battles-loading-fragment-tag") != null) {
                    val timeUntilRoundStartsSec = battlesBroadcastMessage.timeUntilRoundStartsSec
                    if (timeUntilRoundStartsSec > 0L) {
                        fragment.battlesLoadingViewModel.cooldownTimeSubject.onNext(timeUntilRoundStartsSec)
                    } else {
                        fragment.appSpecifics
                        val snsBattle = fragment.currentBattle
                        if (snsBattle != null) {
                            fragment.doOnBattlesLoadingEnd(snsBattle)
                        }
                    }
                } else {
                    fragment.appSpecifics
                    val snsBattle = fragment.currentBattle
                    if (snsBattle != null) {
                        fragment.appSpecifics
                        fragment.battlesView.resetBattle()
                        // The gift button is shown only to viewers; while this side is
                        // broadcasting it is hidden.
                        fragment.battlesView.setGiftButtonVisibility(!fragment.callback.isBroadcasting)
                        if (battlesBroadcastMessage.isRematch) {
                            FragmentUtils.dismissDialog(fragment.childFragmentManager, "BattleTopFansTabFragment")
                        }
                        fragment.animationsViewModel.setShouldQueueBattleGiftReveal(true)
                        // Each streamer entry is destructured for its first and fourth components.
                        // Lifetime diamonds go to the left or right side by matching the user id,
                        // and an entry matching neither streamer is ignored.
                        for (streamerInfo in battlesBroadcastMessage.streamIds) {
                            val (userId, _, _, lifetimeDiamonds) = streamerInfo
                            if (userId == snsBattle.leftStreamer.userId) {
                                fragment.battlesView.setLeftLifetimeDiamonds(lifetimeDiamonds)
                            } else if (userId == snsBattle.rightStreamer.userId) {
                                fragment.battlesView.setRightLifetimeDiamonds(lifetimeDiamonds)
                            }
                        }
                        val timeUntilRoundStartsSec = battlesBroadcastMessage.timeUntilRoundStartsSec
                        // A positive time until the round starts shows the loading screen and then
                        // feeds the countdown into it. Zero or a negative time skips loading and
                        // goes straight to the end-of-loading step.
                        if (timeUntilRoundStartsSec > 0L) {
                            fragment.showBattlesLoading(snsBattle, battlesBroadcastMessage.isRematch)
                            fragment.battlesLoadingViewModel.cooldownTimeSubject.onNext(timeUntilRoundStartsSec)
                        } else {
                            fragment.doOnBattlesLoadingEnd(snsBattle)
                        }
                    }
                }
            }
            18 -> {
                val snsBattleTopFansListMessage = o as SnsBattleTopFansListMessage
                val snsBattle = fragment.currentBattle
                if (snsBattle != null) {
                    // The fans list goes to the left adapter only when its broadcastId equals the
                    // left streamer's. Any other id, including one matching neither streamer,
                    // updates the right adapter.
                    if (snsBattle.leftStreamer.broadcastId == snsBattleTopFansListMessage.broadcastId) {
                        fragment.battlesView.leftAdapter.updateItems(snsBattleTopFansListMessage.fansInDescendingOrder)
                    } else {
                        fragment.battlesView.rightAdapter.updateItems(snsBattleTopFansListMessage.fansInDescendingOrder)
                    }
                }
            }
            19 -> {
                val battleRematchStatus = o as BattleRematchStatus
                // Rematch updates matter only while broadcasting. The toast naming the opponent
                // fires on REQUESTED, unless this side already sent its own request.
                if (fragment.callback.isBroadcasting) {
                    val snsBattle = fragment.currentBattle
                    if (fragment.callback.isBroadcasting && !fragment.battlesView.sentRematchRequest &&
                        battleRematchStatus == BattleRematchStatus.REQUESTED && snsBattle != null
                    ) {
                        // the opponent is whichever streamer is not hosting this broadcast
                        val firstName = if (snsBattle.rightStreamer.broadcastId == fragment.broadcast?.objectId) {
                            snsBattle.leftStreamer.profile.firstName
                        } else {
                            snsBattle.rightStreamer.profile.firstName
                        }
                        fragment.longToast(
                            fragment.getString(sns.battles.res.R.string.sns_battles_rematch_snackbar, Profiles.formatFirstName(firstName))
                        )
                    }
                    val rematchView = fragment.battlesView.rematchView
                    // The status message is updated for every status, but only DECLINED hides the
                    // whole rematch view.
                    rematchView.updateMessageForStatus(battleRematchStatus)
                    if (battleRematchStatus == BattleRematchStatus.DECLINED) {
                        rematchView.visibility = View.GONE
                    }
                }
            }
            20 -> {
                // Setting GONE rather than INVISIBLE means the checkbox also gives up its layout
                // space.
                fragment.battlesView.rematchView.autoRematchCheckbox.visibility = if (o as Boolean) View.VISIBLE else View.GONE
            }
            21 -> {
                fragment.battlesView.rematchView.autoRematchCheckbox.isChecked = o as Boolean
            }
            22 -> {
                val enabled = o as Boolean
                // Each call builds three fresh plugins, each carrying a BroadcastUserRoleExtension
                // backed by the guest, next-guest and next-date role sources. When enabled, they
                // are registered bound to the fragment's lifecycle; otherwise these instances are
                // unregistered from the context's registry.
                val descriptor = BroadcastUserRoleExtension.Descriptor
                val guestBuilder = SnsPluginBuilder()
                guestBuilder.addExtension(descriptor, GuestUserRole(fragment.guestViewModel.activeGuestStatuses))
                val guestPlugin = guestBuilder.build()
                val nextGuestBuilder = SnsPluginBuilder()
                nextGuestBuilder.addExtension(descriptor, NextGuestUserRole(fragment.nextGuestViewModel.viewerJoinState))
                val nextGuestPlugin = nextGuestBuilder.build()
                val nextDateBuilder = SnsPluginBuilder()
                nextDateBuilder.addExtension(descriptor, NextDateUserRole(fragment.nextDateViewerViewModel.viewerJoinStatusObservable))
                val nextDatePlugin = nextDateBuilder.build()
                if (enabled) {
                    registerPlugin(fragment.requireContext(), guestPlugin, SkippableStartStateLifecycle.create(fragment))
                    registerPlugin(fragment.requireContext(), nextGuestPlugin, SkippableStartStateLifecycle.create(fragment))
                    registerPlugin(fragment.requireContext(), nextDatePlugin, SkippableStartStateLifecycle.create(fragment))
                } else {
                    requirePluginRegistry(fragment.requireContext()).unregisterPlugin(guestPlugin)
                    requirePluginRegistry(fragment.requireContext()).unregisterPlugin(nextGuestPlugin)
                    requirePluginRegistry(fragment.requireContext()).unregisterPlugin(nextDatePlugin)
                }
            }
            23 -> {
                val rematchView = fragment.battlesView.rematchView
                // Disabling the accept button and setting the sent flag together keep the rematch
                // view from offering a second response after this side has acted.
                rematchView.acceptImageButton.isEnabled = false
                rematchView._sentRequest = true
            }
            24 -> {
                fragment.showBattleProfile(o as BattleStreamer)
            }
            25 -> {
                fragment.battlesView.setGiftingEnabled(o as Boolean)
            }
            26 -> {
                fragment.battlesView.setChallengesViewsVisibility(o as Boolean)
            }
            27 -> {
                ChallengesBottomSheetDialogFragment.show(
                    fragment,
                    source = "sourceBattles",
                    userInfo = o as UserInfo,
                    tag = "ChallengesBottomSheetDialogFragment",
                )
            }
            28 -> {
                val active = o as Boolean
                val childFragmentManager = fragment.childFragmentManager
                // The tag lookup keeps at most one headless fragment. Adding happens only when
                // none exists, and removing only when one does. Removal uses
                // commitAllowingStateLoss, so it does not throw after state is saved; the add uses
                // commit, which would.
                val headlessFragment = childFragmentManager.findFragmentByTag("broadcast-active-headless-fragment")
                if (active) {
                    if (headlessFragment == null) {
                        val beginTransaction = childFragmentManager.beginTransaction()
                        beginTransaction.add(BroadcastActiveHeadlessFragment(), "broadcast-active-headless-fragment")
                        beginTransaction.commit()
                    }
                } else if (headlessFragment != null) {
                    val beginTransaction = childFragmentManager.beginTransaction()
                    beginTransaction.remove(headlessFragment)
                    beginTransaction.commitAllowingStateLoss()
                }
            }
            else -> {
                val broadcastNotificationsToast = o as BroadcastNotificationsToast
                // The notifications prompt appears only when notifications are disabled for the
                // app; otherwise the branch returns without building anything.
                if (NotificationManagerCompat.from(fragment.requireContext()).areNotificationsEnabled()) {
                    return
                }
                // The snackbar starts as LENGTH_LONG, but the duration from the toast message,
                // truncated to Int, replaces it before it is shown.
                val snackbar = Snackbar.make(fragment.callback.topSnackbarView, "", Snackbar.LENGTH_LONG)
                val snackbarView = snackbar.view
                snackbar.setDuration(broadcastNotificationsToast.displayTimeInMillis.toInt())
                val inflate = fragment.layoutInflater.inflate(sns.core.R.layout.sns_broadcast_notifications_snackbar, null)
                // A color of 0 is fully transparent, so only the inflated custom layout, inserted
                // at index 0 of the snackbar layout, is visible.
                snackbarView.setBackgroundColor(0)
                // Tapping anywhere on the snackbar dismisses it and opens this app's notification
                // settings page.
                snackbarView.setOnClickListener {
                    snackbar.dismiss()
                    fragment.startActivity(
                        Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                            .putExtra(Settings.EXTRA_APP_PACKAGE, fragment.requireContext().packageName)
                    )
                }
                (snackbarView as Snackbar.SnackbarLayout).addView(inflate, 0)
                snackbar.show()
                // The fragment keeps a reference to the snackbar now showing; each new prompt
                // overwrites the earlier reference.
                fragment.enableNotificationsSnackbar = snackbar
            }
        }
    }
}
