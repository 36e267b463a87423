/*
 * Handles many LiveData streams of a live-broadcast screen with one Observer class, choosing the
 * handler by the classId fixed at construction. Each branch casts the untyped value to the type it
 * expects and then changes state on the shared LiveBroadcastActivityHelper: its views, view
 * models, Rx subjects, next-date helper and fragment manager. The branches cover the next-guest
 * label, challenges onboarding, free gifts, battle requests and challenges, battle start and
 * challenger video, bouncer state and next-date games. Several branches call requireMainThread
 * before they touch fragments or views. Battle start does its work through Rx chains whose
 * disposables go into the helper's service disposables.
 */
package io.wondrous.sns

import android.view.View

import androidx.lifecycle.Observer

import com.meetme.util.OptionalBoolean
import com.meetme.util.android.Toaster
import com.meetme.util.android.helper.InputHelper

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.battles.OpenBattlesData
import io.wondrous.sns.battles.challenges.BattlesChallengesFragment
import io.wondrous.sns.battles.maintenance.BattlesMaintenanceFragment
import io.wondrous.sns.battles.pending.BattlesPendingDialog
import io.wondrous.sns.battles.start.BattlesStartDialog
import io.wondrous.sns.bouncers.BouncerModalDialogUtils
import io.wondrous.sns.broadcast.BroadcastMode
import io.wondrous.sns.challenges.onboarding.data.ChallengesOnboardingBroadcastMode
import io.wondrous.sns.data.exception.TemporarilyUnavailableException
import io.wondrous.sns.data.exception.battles.InvalidBattleChallengeException
import io.wondrous.sns.data.model.SnsFreeGift
import io.wondrous.sns.data.model.SnsVideo
import io.wondrous.sns.data.model.battles.SnsBattle
import io.wondrous.sns.data.model.goals.Goal
import io.wondrous.sns.data.model.goals.GoalAction
import io.wondrous.sns.data.model.nextdate.SnsNextDateFeature
import io.wondrous.sns.data.model.nextdate.SnsNextDateGameData
import io.wondrous.sns.data.model.nextdate.realtime.NextDateContestantStartMessage
import io.wondrous.sns.data.model.nextdate.realtime.NextDateQueueUpdatedMessage
import io.wondrous.sns.data.model.nextdate.realtime.NextDateStartedMessage
import io.wondrous.sns.data.model.nextdate.realtime.NextDateUpdatedMessage
import io.wondrous.sns.interceptor.ActionType
import io.wondrous.sns.liveonboarding.viewer.cooldown.ViewerOnboardingState
import io.wondrous.sns.nextdate.viewer.ViewerNextDateHelper
import io.wondrous.sns.tracking.TrackingEvent

import java.util.concurrent.TimeUnit

import sns.core.R
import sns.option.Option

/**
 * Each instance serves one classId for its whole life, so the caller must pair the id with a
 * LiveData whose value type matches that branch's cast, or onChanged fails with
 * ClassCastException; every id outside 0..28 reaches the contestant-start branch.
 */
class LiveBroadcastActivityHelperObserver2(
    private val helper: LiveBroadcastActivityHelper,
    private val classId: Int
) : Observer<Any?> {

    /**
     * LiveData delivers values on the main thread; the method returns nothing, and all of its
     * effects are writes to the helper's views, view models, fields and subjects.
     */
    override fun onChanged(obj: Any?) {
        when (classId) {
            0 -> {
                // The cast is non-null, so a null count throws.
                val count = obj as Int
                helper.mNextGuestJoinBtnContainer.run {
                    canJoinLabel.run {
                        // Any positive count, for example 1, shows the be-next label; 0 or a
                        // negative count shows the join-me label.
                        if (count > 0) {
                            setText(R.string.sns_next_guest_viewer_be_next_label)
                        } else {
                            setText(R.string.sns_next_guest_viewer_join_me_label)
                        }
                    }
                }
            }
            1 -> {
                // Only the broadcaster path uses the name; the viewer path ignores it and emits
                // Unit.
                val guestFirstName = obj as String
                helper.mGuestNavViewModel.run {
                    if (helper.mIsBroadcaster) {
                        // Broadcaster removes the active guest
                        removeActiveGuestSubject.onNext(guestFirstName)
                    } else {
                        // Viewer ends own guest broadcast
                        endGuestBroadcastSubject.onNext(Unit)
                    }
                }
            }
            2 -> {
                // Unlike most branches, a null Boolean is accepted here and passed through
                // OptionalBoolean.from.
                helper.mLiveBroadcastTooltipsHelper.setChallengesOnboarding(OptionalBoolean.from(obj as Boolean?))
            }
            3 -> {
                // The anchor depends on the role: the streamer menu's overflow entry for the
                // broadcaster, the input bar's overflow button for a viewer; a null lookup result
                // is passed on as it is.
                helper.showChallengesOnboarding(
                    if (helper.mIsBroadcaster) {
                        helper.mStreamerMenuView.findViewById<View>(R.id.sns_streamer_overflow_menu)
                    } else {
                        helper.mInputContainer.findViewById<View>(R.id.overflowMenuBtn)
                    }
                )
            }
            4 -> {
                // If the lookup finds no view, onboarding is not shown and the miss is reported
                // through anchorNotFoundSubject.
                val anchorView: View? = if (helper.mIsBroadcaster) {
                    helper.mStreamerMenuView.overflowMenuChallengesView
                } else {
                    helper.mViewerOverflowMenuView.findViewById<View>(R.id.challengesBtn)
                }
                if (anchorView != null) {
                    helper.showChallengesOnboarding(anchorView)
                } else {
                    helper.mChallengesOnboardingViewModel.anchorNotFoundSubject.onNext(Unit)
                }
            }
            5 -> {
                // Only true opens an overflow menu; false does nothing, and null throws on the
                // cast.
                if (obj as Boolean) {
                    if (helper.mIsBroadcaster) {
                        helper.mStreamerMenuView.overflowView.callOnClick()
                    } else {
                        // The viewer path needs an input fragment that is present and visible;
                        // otherwise the request is dropped.
                        helper.mInputFragment?.takeIf { it.isVisible }?.let {
                            it.inputView.setOverflowMenuVisibility(0, true)
                        }
                    }
                }
            }
            6 -> {
                val snsFreeGift = obj as SnsFreeGift
                helper.isActionBlocked(ActionType.SEND_GIFT)
                // The gift is shown only when its product id resolves through the gifts
                // repository; an unknown id leaves the view as it was.
                val videoGiftProduct = helper.mGiftsRepository.getGiftById(snsFreeGift.productId)
                if (videoGiftProduct != null) {
                    // Standard is checked first, so a gift tagged both standard and free is
                    // tracked as standard; a gift with neither tag is not tracked.
                    if (videoGiftProduct.categoryTags.contains("standard")) {
                        helper.mTracker.track(TrackingEvent.STANDARD_GIFT_DISPLAYED)
                    } else if (videoGiftProduct.categoryTags.contains("free")) {
                        helper.mTracker.track(TrackingEvent.FREE_GIFT_DISPLAYED)
                    }
                    // The listener captures this gift and product and replaces any listener set by
                    // an earlier emission.
                    helper.mFreeGiftView.setOnClickListener {
                        helper.onGiftBtnClicked(snsFreeGift, videoGiftProduct)
                    }
                    val productImageUrl: String? = videoGiftProduct.productImageUrl
                    helper.mFreeGiftView.run {
                        // Listener cleanup runs before the image check, so it happens even when
                        // the new gift has no image URL; in that case visibility is not changed.
                        removeAnimationsListeners()
                        if (!productImageUrl.isNullOrEmpty()) {
                            visibility = View.VISIBLE
                            // The view becomes visible first, and the bitmap reaches
                            // onGiftBitmapLoaded later through the asynchronous loader.
                            helper.mImageLoader.getBitmapAsync(productImageUrl) { bitmap ->
                                onGiftBitmapLoaded(bitmap)
                            }
                        }
                    }
                }
            }
            7 -> {
                if (helper.mIsBroadcaster) {
                    // Both roles open challenges: the broadcaster through the streamer menu item
                    // handler, a viewer through the challenges button handler.
                    helper.handleOnStreamerMenuItemClicked("challenges")
                } else {
                    helper.onChallengesBtnClicked()
                }
            }
            8 -> {
                // The emitted Boolean is forwarded unchanged, with a fixed first argument of -1.
                helper.doOnBroadcastEnded(-1, obj as Boolean)
            }
            9 -> {
                // Only the size of the list is used; the element type is never checked.
                val requests = obj as List<*>
                helper.mStreamerMenuView.setBattlesRequestsCount(requests.size)
                // A broadcaster who is in a battle and has no requests left gets the battles
                // button order back; for example, going from 2 requests to 0 triggers the reorder,
                // while going from 2 to 1 does not.
                if (helper.mIsBroadcaster && helper.isInBattle && requests.isEmpty()) {
                    helper.reorderBottomMenu(helper.battlesViewModel.battlesStreamerButtonsOrder)
                }
            }
            10 -> {
                // The overflow icon is animated only while the battle button sits inside the
                // overflow menu.
                if (helper.mStreamerMenuView.isBattleBtnInOverflowMenu) {
                    helper.mBroadcastViewModel.streamerOverflowMenuIconUseCase.showStreamerOverflowAnimationSubject.onNext(true)
                }
            }
            11 -> {
                // The battle challenge tooltip is not queued in poll, next-date or next-guest
                // mode; any other mode, and also a null mode, passes these checks.
                val mode = helper.currentBroadcastMode
                if (mode !is BroadcastMode.Poll
                    && mode !is BroadcastMode.NextDate
                    && mode !is BroadcastMode.NextGuest
                ) {
                    helper.mStreamerMenuView.run {
                        // tooltipHelper must exist when the tooltip is queued, and the queued
                        // lambda reads it again with a null-safe call when it runs; the lambda
                        // returns null.
                        if (tooltipHelper != null) {
                            val queueHelper = liveBroadcastTooltipsHelper
                            queueHelper?.addTooltipToQueue(
                                R.id.sns_tooltip_battle_challenge,
                                context,
                                {
                                    tooltipHelper?.showBattleChallengeTooltip(
                                        R.id.sns_tooltip_battle_challenge
                                    )
                                    null
                                },
                                null
                            )
                        }
                    }
                }
            }
            12 -> {
                @Suppress("UNCHECKED_CAST")
                val optional = obj as Option<SnsBattle>
                // The option is relayed unchanged; its generic type is unchecked, so a wrong
                // element type only fails later, wherever the value is read.
                helper.battlesViewModel.setBattleOptionSubject.onNext(optional)
            }
            13 -> {
                val newBattleRemoteUid = obj as Int
                // The uid is stored before any check, so -1 and the user's own uid are recorded as
                // well.
                helper.battleChallengerUid = newBattleRemoteUid

                // The fragment lookup and the view changes below must run on the main thread.
                helper.requireMainThread()
                val fragment = helper.getCurrentStreamingFragment()

                // -1 means there is no challenger
                if (newBattleRemoteUid != -1 && helper.mUserId != newBattleRemoteUid) {
                    // A remote view is added only for a real opponent who is not us, and only
                    // while a streaming fragment exists; for example, uid 42 with our uid 7 adds a
                    // view, while uid 7 does not.
                    fragment?.let { broadcastFragment: BroadcastFragment ->
                        helper.mService.mStreamer.run {
                            // The remote surface is bound to the streamer's current channel and
                            // given to the fragment before onBattleRemoteSvCreated is called.
                            val view = createRemoteSurfaceView(newBattleRemoteUid, mCurrentChannel)
                            broadcastFragment.addChallengerVideoView(view, false)
                        }

                        helper.onBattleRemoteSvCreated(newBattleRemoteUid, false)

                        // set goal of the challengers user
                        val goal: Goal? = helper.mGoalsViewModel.goalRealtime.value
                        if (goal != null) {
                            goal.action = GoalAction.CREATE
                            broadcastFragment.onGoalUpdated(goal)
                        }
                    }
                }

                // This step runs whether or not a view was added: the broadcaster re-emits the
                // local audio mute state, and a null state counts as unmuted.
                if (helper.mIsBroadcaster) {
                    helper.mBroadcastViewModel.run {
                        val isMuted = localeAudioStreamMuteStatus.value == true
                        muteLocaleAudioStreamSubject.onNext(isMuted)
                    }
                }
            }
            14 -> {
                val optional = obj as Option<*>
                // An empty option means there is no battle: the live-bonus flag is set to false
                // and the rest of the branch is skipped.
                val battle = optional.orNull() as SnsBattle?
                helper.mLiveBonusViewModel.isInBattleSubject.onNext(battle != null)
                if (battle != null) {
                    helper.mChallengesOnboardingViewModel.broadcastModeChangedSubject.onNext(
                        ChallengesOnboardingBroadcastMode.BATTLE
                    )
                    helper.mOnboardingViewModel.changeOnboardingState(ViewerOnboardingState.PAUSED)

                    // clear everything that would cover the battle
                    helper.requireMainThread()
                    // Only the broadcaster removes active guests; the clearing steps that follow
                    // run for both roles.
                    if (helper.mIsBroadcaster) {
                        helper.mGuestViewModel.removeActiveGuests()
                    }
                    helper.mLeaderboardBottomSheet.dismiss()
                    helper.dismissSpotlightsDetails()
                    // While a broadcast is resuming, the mini profile and the streamer profile are
                    // left open; otherwise both are closed.
                    if (!helper.mIsResumingBroadcast) {
                        helper.mMiniProfileManager.closeIfFound(helper.mActivity)
                    }
                    if (!helper.mIsResumingBroadcast) {
                        helper.mStreamerProfileViewManager.closeIfFound(helper.mActivity)
                    }
                    InputHelper.hideSoftInput(helper.mActivity)
                    helper.safeHideViewersList()
                    helper.mLiveBroadcastTooltipsHelper.hideAllTooltips()
                    helper.mGuestNavViewModel.hideAllDialogsSubject.onNext(Unit)
                    helper.mInputFragment?.let {
                        it.closeInput(true)
                        it.hideOverflowMenu()
                    }
                    helper.mStreamerMenuView.close()

                    // One of three paths follows, chosen by whether we already watch the left
                    // streamer's broadcast and whether the right streamer's client id is known;
                    // each path ends by pushing a uid to battleChallengerUidSubject.
                    val currentChannel = helper.mService.mStreamer.mCurrentChannel
                    val broadcastFragment = helper.getCurrentStreamingFragment()
                    // Without a streaming fragment nothing after the clearing runs: no battle view
                    // is created, and the waiting indicator, pending dialog and spotlight queue
                    // stay as they are.
                    if (broadcastFragment != null) {
                        val leftStreamer = battle.leftStreamer
                        val ourBattleUid = battle.rightStreamer.streamClientId
                        // Example: current channel A and left broadcast B; the chain joins B,
                        // keeps only a stream that has additionalInfo, resolves the other user's
                        // id to a stream client id and publishes it.
                        if (leftStreamer.broadcastId != currentChannel) {
                            // switch to the left streamer's broadcast to get the opponent's uid
                            helper.mServiceDisposables.add(
                                helper.mStreamingViewModel.joinIfNeeded(leftStreamer.broadcastId, false)
                                    .filter { stream: SnsVideo? -> stream?.additionalInfo != null }
                                    .flatMapSingle { stream: SnsVideo? ->
                                        helper.mStreamingViewModel.getStreamClientIdByUserId(
                                            stream?.additionalInfo?.theirUserId
                                        )
                                    }
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .doOnSubscribe {
                                        // Hiding views and creating the battle happen on
                                        // subscription, on the subscribing thread and before the
                                        // uid is known; the lookup runs on the io scheduler,
                                        // results return on the main thread, and a failure is only
                                        // logged.
                                        helper.setViewsVisibility(View.GONE)
                                        broadcastFragment.onBattleCreated(battle, false)
                                    }
                                    .subscribe(
                                        { uid -> helper.battlesViewModel.battleChallengerUidSubject.onNext(uid) },
                                        { t ->
                                            helper.logError(
                                                helper.TAG,
                                                "ERROR: Failed to get Agora uid for battle",
                                                t
                                            )
                                        }
                                    )
                            )
                        } else if (ourBattleUid == null) {
                            // we are on the proper stream but the opponent's stream info
                            // has not arrived yet, so wait for it
                            helper.mServiceDisposables.add(
                                helper.mStreamingViewModel.onAlternateVideoAvailable()
                                    .timeout(10, TimeUnit.SECONDS)
                                    .firstOrError()
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .doOnSubscribe {
                                        // This path waits at most 10 seconds for the first
                                        // alternate video; a timeout or an empty completion is
                                        // logged and publishes no uid, although the battle view
                                        // has already been created.
                                        helper.setViewsVisibility(View.GONE)
                                        broadcastFragment.onBattleCreated(battle, false)
                                    }
                                    .subscribe(
                                        { uid -> helper.battlesViewModel.battleChallengerUidSubject.onNext(uid) },
                                        { t ->
                                            helper.logError(
                                                helper.TAG,
                                                "ERROR: Failed to get Agora" +
                                                    " uid for battle",
                                                t
                                            )
                                        }
                                    )
                            )
                        } else {
                            // everything is known, the battle can be shown immediately
                            if (!helper.isVideoAdShown) {
                                // With everything known, views are hidden unless a video ad is
                                // showing, and the right streamer's client id is published at
                                // once.
                                helper.setViewsVisibility(View.GONE)
                            }
                            broadcastFragment.onBattleCreated(battle, false)
                            helper.battlesViewModel.battleChallengerUidSubject.onNext(ourBattleUid)
                        }

                        // The waiting indicator is cleared, and an open BattlesPendingDialog has
                        // its status set to 4 before it is dismissed.
                        helper.mStreamerMenuView.setBattlesWaitingIndicator(false)
                        (
                            helper.supportFragmentManager
                                .findFragmentByTag("BattlesPendingDialog") as BattlesPendingDialog?
                            )?.run {
                                battlePendingStatus = 4
                                dismiss()
                            }

                        // Queued spotlight score increases are dropped once the battle has been
                        // set up.
                        helper.mSpotlightsViewModel.scoreIncreasedQueue.clear()
                    }
                }
            }
            15 -> {
                val isBouncer = obj as Boolean
                // The flag is copied to the helper and, if a chat fragment exists, to its view
                // model, so both hold the same value.
                helper.mIsBouncer = isBouncer
                helper.mChatFragment?.apply { mViewModel.mIsBouncer = isBouncer }
            }
            16 -> {
                // A null throwable is accepted and, like any unlisted exception type, maps to the
                // generic try-again message.
                val throwable = obj as Throwable?
                val errorMessageRes = when (throwable) {
                    is InvalidBattleChallengeException -> sns.battles.res.R.string.sns_battles_invalid_challenge
                    is TemporarilyUnavailableException -> sns.common.ui.R.string.sns_maintenance_message
                    else -> sns.common.ui.R.string.sns_errors_generic_default_try_again
                }
                Toaster.toast(helper.mActivity, errorMessageRes)
            }
            17 -> {
                helper.battlesViewModel.run {
                    // A rematch order needs all three conditions: broadcaster role, rematch
                    // allowed and at least one challenge.
                    if (helper.mIsBroadcaster &&
                        battleCanRematch &&
                        battleChallengesList.isNotEmpty()
                    ) {
                        // The battles button is put first; for example, an order [x, y] becomes
                        // [battles, x, y].
                        val battlesButtonsOrder =
                            arrayListOf("battles").apply {
                                addAll(helper.battlesViewModel.battlesStreamerButtonsOrder)
                            }
                        helper.reorderBottomMenu(battlesButtonsOrder)
                    }
                }
            }
            18 -> {
                // An open pending dialog takes precedence and shows the rejection itself; without
                // it, a toast appears unless the challenges fragment is open, in which case
                // nothing is shown.
                val dialog =
                    helper.supportFragmentManager.findFragmentByTag("BattlesPendingDialog") as BattlesPendingDialog?
                val challengesFragment = helper.supportFragmentManager
                    .findFragmentByTag("BattlesChallengesFragment") as BattlesChallengesFragment?
                if (dialog != null) {
                    dialog.run {
                        pendingBattleMessage.visibility = View.INVISIBLE
                        rejectedChallengeMessage.visibility = View.VISIBLE
                        // The delayed dismiss is posted on the dialog's view, 1000 ms later; if
                        // the view is already gone, this branch does not dismiss the dialog.
                        view?.postDelayed({
                            dismiss()
                        }, 1000)
                    }
                } else if (challengesFragment == null) {
                    Toaster.toast(
                        helper.mActivity,
                        sns.battles.res.R.string.sns_battles_challenge_rejected
                    )
                }
                // The waiting indicator is cleared in every case.
                helper.mStreamerMenuView.setBattlesWaitingIndicator(false)
            }
            19 -> {
                // A new maintenance fragment is created and shown under its tag each time this
                // branch runs.
                BattlesMaintenanceFragment().show(
                    helper.supportFragmentManager,
                    "BattlesMaintenanceFragment"
                )
            }
            20 -> {
                val data: OpenBattlesData = obj as OpenBattlesData
                // Three cases are checked in order: challenges present opens the challenges list,
                // no challenges but an outgoing challenge opens the pending dialog, and neither
                // opens the start dialog; each one is skipped when a fragment with its tag is
                // already present.
                if (data.challenges.isNotEmpty()) {
                    if (helper.supportFragmentManager
                        .findFragmentByTag("BattlesChallengesFragment") == null
                    ) {
                        val outgoingChallengeId: String? = data.outgoingChallengeId
                        // The instant-match flag counts only with an outgoing id; for example, a
                        // null id with the flag true still takes the first case.
                        val isPendingBattleInstantMatch = !outgoingChallengeId.isNullOrEmpty() && data.isPendingBattleInstantMatch
                        when {
                            outgoingChallengeId.isNullOrEmpty() -> {
                                // With no outgoing challenge the list gets the real in-battle flag
                                // and no outgoing id; broadcast!! throws if no broadcast is set,
                                // and the same holds for the two cases below.
                                BattlesChallengesFragment
                                    .createInstance(
                                        helper.broadcast!!.objectId,
                                        data.challenges,
                                        data.isInBattle,
                                        null,
                                        null
                                    )
                                    .show(
                                        helper.supportFragmentManager,
                                        R.id.sns_request_battle_challenges
                                    )
                            }
                            isPendingBattleInstantMatch -> {
                                // Instant-match and ordinary outgoing challenges both pass false
                                // for in-battle and differ in the numeric argument; only the
                                // ordinary case passes the outgoing id.
                                BattlesChallengesFragment
                                    .createInstance(
                                        helper.broadcast!!.objectId,
                                        data.challenges,
                                        false,
                                        1,
                                        null
                                    )
                                    .show(
                                        helper.supportFragmentManager,
                                        R.id.sns_request_battle_challenges
                                    )
                            }
                            else -> {
                                BattlesChallengesFragment
                                    .createInstance(
                                        helper.broadcast!!.objectId,
                                        data.challenges,
                                        false,
                                        2,
                                        outgoingChallengeId
                                    )
                                    .show(
                                        helper.supportFragmentManager,
                                        R.id.sns_request_battle_challenges
                                    )
                            }
                        }
                    }
                } else if (!data.outgoingChallengeId.isNullOrEmpty()) {
                    if (helper.supportFragmentManager
                        .findFragmentByTag("BattlesPendingDialog") == null
                    ) {
                        // The pending dialog receives the instant-match flag from the same data.
                        helper.showBattlePendingDialog(data.isPendingBattleInstantMatch)
                    }
                } else if (helper.supportFragmentManager
                    .findFragmentByTag("BattlesStartDialog") == null
                ) {
                    BattlesStartDialog().apply {
                        // The start dialog has no target fragment, only the
                        // sns_request_battle_match_start request code.
                        setTargetFragment(null, R.id.sns_request_battle_match_start)
                    }.show(helper.supportFragmentManager, "BattlesStartDialog")
                }
            }
            21 -> {
                val isPendingInstantMatch = obj as Boolean
                // Unlike the open-battles branch, no tag check is made before the dialog is shown.
                helper.showBattlePendingDialog(isPendingInstantMatch)
            }
            22 -> {
                // Same setup as the start dialog in the open-battles branch, but shown without a
                // tag check.
                BattlesStartDialog().apply {
                    setTargetFragment(null, R.id.sns_request_battle_match_start)
                }.show(helper.supportFragmentManager, "BattlesStartDialog")
            }
            23 -> {
                // Null data with an active game means the broadcast ended the game; non-null data
                // starts the viewer game only when the helper is a ViewerNextDateHelper; every
                // other combination does nothing.
                val gameData = obj as SnsNextDateFeature?
                if (gameData == null && helper.broadcastHasActiveNextDateGame()) {
                    // broadcast ended game, reset view
                    helper.mNextDateHelper.endNextDateGame()
                } else if (helper.mNextDateHelper is ViewerNextDateHelper && gameData != null) {
                    (helper.mNextDateHelper as ViewerNextDateHelper).run {
                        // Activation is set before the game data is emitted to the subject.
                        setNextDateActivated(true)
                        onJoinBroadcastWithActiveGameDataSubject.onNext(gameData)
                    }
                }
            }
            24 -> {
                // A null message, or a helper that is not a ViewerNextDateHelper, is ignored.
                val message = obj as NextDateStartedMessage?
                message?.let {
                    (helper.mNextDateHelper as? ViewerNextDateHelper)?.run {
                        val snsNextDateGameData: SnsNextDateGameData = message.nextDateGameData
                        // The game is started before the view model receives the game data.
                        helper.mNextDateHelper.startNextDateGame()
                        viewModel.setGameData(snsNextDateGameData)
                    }
                }
            }
            25 -> {
                helper.broadcast?.userDetails?.let {
                    if (!it.isDataAvailable) {
                        helper.addDisposable(
                            it.fetchIfNeeded()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({ userDetails ->
                                    BouncerModalDialogUtils
                                        .buildBouncerInfoDialog(
                                            helper.mActivity,
                                            userDetails.firstName,
                                            userDetails.getGender()
                                        )
                                        .show(helper.supportFragmentManager, "bouncerDialog")
                                }, { t ->
                                    helper.logError(
                                        helper.TAG,
                                        "ERROR: Failed to fetch user details",
                                        t
                                    )
                                })
                        )
                    } else {
                        BouncerModalDialogUtils
                            .buildBouncerInfoDialog(
                                helper.mActivity,
                                it.firstName,
                                it.gender
                            )
                            .show(helper.supportFragmentManager, "bouncerDialog")
                    }
                }
            }
            26 -> {
                val message = obj as NextDateUpdatedMessage?
                message?.let {
                    (helper.mNextDateHelper as? ViewerNextDateHelper)?.run {
                        val snsNextDateGameData: SnsNextDateGameData = message.nextDateGameData
                        // An update replaces the game data without starting or ending the game.
                        viewModel.setGameData(snsNextDateGameData)
                    }
                }
            }
            27 -> {
                helper.mNextDateHelper.run {
                    // The null check covers a missing helper; the animation status is reset for
                    // both roles, but only a viewer ends the game and refreshes the options menu.
                    if (this != null) {
                        heartBreakAnimationStatus = 0
                        if (!helper.mIsBroadcaster) {
                            endNextDateGame()
                            helper.refreshLiveOptionsMenu()
                        }
                    }
                }
            }
            28 -> {
                val nextDateQueueUpdatedMessage = obj as NextDateQueueUpdatedMessage?
                helper.mNextDateHelper?.run {
                    // A null message sets the queue count to 0.
                    val queueCount =
                        nextDateQueueUpdatedMessage?.let { nextDateQueueUpdatedMessage.queueCount }
                            ?: 0
                    viewModel.setQueueCount(queueCount)
                }
            }
            else -> {
                // Every classId above 28 ends up here, so all of them use the contestant-start
                // cast.
                val contestantMessage = obj as NextDateContestantStartMessage?
                contestantMessage?.let {
                    val data = it.data
                    // A stored earlier message that names a different stream client is handled by
                    // who that client was: for example, previous client 5 and new client 9 stop
                    // our video if our user id is 5, and mute client 5's remote audio if our id is
                    // 3.
                    helper.mNextDateContestantStartMessage?.let { previousMessage ->
                        val currentContestant = previousMessage.data.streamClientId
                        if (currentContestant.toInt() != data.streamClientId) {
                            if (helper.mUserId.toInt() == currentContestant) {
                                // we lost date
                                helper.stopProvidingNextGameContestantVideo()
                            } else {
                                // mute the previous contestant
                                helper.mService?.mStreamer?.run {
                                    mEngine?.muteRemoteAudioStream(currentContestant, true)
                                }
                            }
                        }
                    }

                    // The date counts as accepted only when dateMatch is exactly Boolean TRUE;
                    // null and false both give false.
                    helper.mIsDateAccepted = data.dateMatch != null && java.lang.Boolean.TRUE == data.dateMatch
                    helper.mCurrentGameContestantUserId = data.userNetworkId
                    helper.requireMainThread()
                    // The rest runs only when a next-date helper exists and is activated.
                    if (helper.mNextDateHelper != null &&
                        helper.mNextDateHelper.isNextDateActivated
                    ) {
                        helper.mNextDateHelper.run {
                            // The second argument is true only when the listener's user id equals
                            // the incoming contestant's stream client id.
                            viewModel.onContestantStart(
                                contestantMessage,
                                if (isNextDateActivated &&
                                    nextDateListener.getUserId() == contestantMessage.data.streamClientId
                                ) {
                                    true
                                } else {
                                    false
                                }
                            )
                            // wait for the heart break animation before switching contestants
                            if (helper.mNextDateHelper.heartBreakAnimationStatus == 1) {
                                // While the status is 1 the message is only stored, and on the
                                // next emission it becomes the earlier message compared at the top
                                // of this branch.
                                helper.mNextDateContestantStartMessage = contestantMessage
                            } else if (helper.mNextDateHelper != null && helper.mNextDateHelper.isNextDateActivated) {
                                // Otherwise the helper connects to the new contestant right away,
                                // after checking again that the next-date helper exists and is
                                // activated.
                                helper.connectToNextDateContestant(contestantMessage.data)
                            }
                        }
                    }
                }
            }
        }
    }
}
