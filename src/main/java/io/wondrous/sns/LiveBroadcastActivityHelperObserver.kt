/*
 * Routes values from many LiveData sources into the live broadcast screen. Each instance carries a
 * numeric classId, and onChanged switches on it to cast the incoming value and drive the shared
 * LiveBroadcastActivityHelper. The observer keeps no state beyond its two constructor parameters.
 * Every branch reads or changes the helper's views, view models, handler and disposable
 * containers, so the helper holds all shared state and links the branches; for example, the
 * countdown message scheduled for a game start is cleared again when a battle ends. Rx
 * subscriptions made here are handed to the helper's disposable containers. Each branch relies on
 * its classId being paired with a LiveData of the matching value type, since a mismatched value
 * fails its cast.
 */
package io.wondrous.sns

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.Interpolator
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer

import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.meetme.util.Strings
import com.meetme.util.android.Bundles
import com.meetme.util.android.Toaster
import com.meetme.util.android.Views
import com.meetme.util.android.ui.HeartView
import com.meetme.utils.rxjava.emit
import com.selvetor.sns.features.SnsFeature

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.battles.challenges.BattlesChallengesFragment
import io.wondrous.sns.battles.end.BattleEnd
import io.wondrous.sns.broadcast.BroadcastMode
import io.wondrous.sns.broadcast.NextBroadcastEvent
import io.wondrous.sns.broadcast.guest.GuestContentStatus
import io.wondrous.sns.broadcast.guest.getStreamUid
import io.wondrous.sns.broadcast.guest.menu.GuestMenuArgs
import io.wondrous.sns.broadcast.guest.menu.GuestMenuBottomSheetFragment
import io.wondrous.sns.broadcast.streamerButtons.StreamerOverflowConfig
import io.wondrous.sns.challenges.onboarding.data.ChallengesOnboardingBroadcastMode
import io.wondrous.sns.data.exception.LiveForceVerificationException
import io.wondrous.sns.data.exception.SnsBannedException
import io.wondrous.sns.data.exception.Source
import io.wondrous.sns.data.model.BotwRank
import io.wondrous.sns.data.model.LiveDataEvent
import io.wondrous.sns.data.model.SnsDiamond
import io.wondrous.sns.data.model.SnsLike
import io.wondrous.sns.data.model.SnsUserDetails
import io.wondrous.sns.data.model.SnsVideoViewer
import io.wondrous.sns.data.model.battles.SnsBattlesFeature
import io.wondrous.sns.data.model.goals.Goal
import io.wondrous.sns.data.model.polls.Poll
import io.wondrous.sns.data.model.rewards.RewardType
import io.wondrous.sns.data.model.spotlight.SpotlightScoreIncreasedMessage
import io.wondrous.sns.data.realtime.RealtimeMessage
import io.wondrous.sns.data.rx.BroadcastViewResult
import io.wondrous.sns.data.rx.Result
import io.wondrous.sns.liveonboarding.viewer.cooldown.ViewerOnboardingState
import io.wondrous.sns.nextdate.streamer.StreamerNextDateHelper
import io.wondrous.sns.nextdate.viewer.ViewerNextDateHelper
import io.wondrous.sns.rewards.RewardMenuUtils
import io.wondrous.sns.rewards.RewardVideoStatusListener
import io.wondrous.sns.rewards.RewardedVideo
import io.wondrous.sns.rewards.SnsRewardedVideoManager
import io.wondrous.sns.tracking.TrackingEvent
import io.wondrous.sns.ui.drawables.GuestBroadcastState
import io.wondrous.sns.ui.views.goals.GoalCompletedView
import io.wondrous.sns.ui.views.goals.GoalView
import io.wondrous.sns.util.SnsUtils

import java.util.concurrent.TimeUnit

import sns.core.R
import sns.rewards.RewardProvider

/**
 * Adapts one Observer<Any?> to many value types. The classId fixed at construction picks the
 * branch of onChanged that runs on every emission. Ids 0 through 28 have their own branches; any
 * other id falls to the final branch, which expects a Boolean.
 */
class LiveBroadcastActivityHelperObserver(
        private val helper: LiveBroadcastActivityHelper,
        private val classId: Int
) : Observer<Any?> {

    /**
     * Each branch first casts value to the type it expects. A value of another type throws
     * ClassCastException, while the nullable casts (Unit?, Boolean?, Goal?, List?) also accept
     * null.
     */
    override fun onChanged(value: Any?) {
        when (classId) {
            // The Unit value only triggers the next-date join-the-line snackbar; its content is
            // never read.
            0 -> {
                val unit =  value as Unit?

                Snackbar.make(helper.mCoordinatorLayout, helper.mActivity.getString(R.string.sns_next_date_join_the_line_snackbar), Snackbar.LENGTH_LONG)
                        .apply {
                            // The next-date view model learns the snackbar was seen only through
                            // this callback, when the snackbar is dismissed.
                            addCallback(object : Snackbar.Callback() {
                                override fun onDismissed(snackbar: Snackbar?, event: Int) {
                                    // DISMISS_EVENT_CONSECUTIVE means another snackbar replaced
                                    // this one, so that case is not reported as shown; timeout,
                                    // swipe, action and manual dismissals are.
                                    if (event != DISMISS_EVENT_CONSECUTIVE) {
                                        helper.mNextDateViewModel.showUserInLineSnackbarShown()
                                    }
                                }
                            })
                        }
                        .show()
            }
            // Guest slot status. Each of the four handled states cancels or creates the
            // per-stream-uid decoding wait before it updates menus and UI; any other status does
            // nothing.
            1 -> {
                val status =  value as GuestContentStatus
                // The guest's pending decoding wait is cancelled by stream uid first, so no
                // subscription for the ended stream stays alive.
                if (status is GuestContentStatus.ActiveBroadcastEnded) {
                    helper.cancelGuestDisposable(status.streamUid)
                    // When the ended guest is the local user, the user stops guest broadcasting,
                    // and the kicked snackbar is queued unless the end screen is already up.
                    if (status.isCurrentUser) {
                        helper.removeSelfAsGuestBroadcaster()
                        if (!helper.isOnEndScreen()) {
                            helper.mGuestNavViewModel.guestSnackbarSubject.onNext(helper.mCoordinatorLayout to R.string.sns_kicked_as_a_guest)
                        }
                    } else {
                        // A uid of -1 skips the mute. Any other uid has its remote audio muted on
                        // the streamer's engine, but only while mService and the engine are
                        // present.
                        val guestUid = status.streamUid
                        if (guestUid != -1) {
                            helper.mService?.let { it.mStreamer.mEngine?.muteRemoteAudioStream(guestUid, true) }
                        }
                        // Guest menus are closed only when the ended guest is someone else.
                        helper.closeGuestMenus()
                    }
                    // This runs for both kinds of guest: a broadcaster who is in a battle also
                    // gets the battles-specific end-of-guest snackbar.
                    if (helper.mIsBroadcaster && helper.isInBattle()) {
                        helper.mGuestNavViewModel.guestSnackbarSubject.onNext(helper.mCoordinatorLayout to sns.battles.res.R.string.sns_battles_end_guest_broadcast_snackbar)
                    }
                } else if (status is GuestContentStatus.Loading) {
                    // Loading starts a wait for the guest stream's video decoding, but only when a
                    // streaming view model exists. The disposable is stored under the stream uid;
                    // the Empty, Broadcasting and ActiveBroadcastEnded states pass that same uid
                    // to cancelGuestDisposable.
                    if (helper.mStreamingViewModel != null) {
                        val streamUid = status.guestData.getStreamUid()
                        val disposable = helper.mStreamingViewModel.waitForVideoDecoding(streamUid)
                                .subscribeOn(Schedulers.io())
                                .toMaybe()
                                .onErrorResumeNext { u: Throwable ->
                                    Log.e("LiveBroadcastActivityHelper", "waitForVideoDecoding(streamUid=$streamUid) failed: ${u.message}", u)
                                    // Errors are logged and replaced by an empty Maybe, so the
                                    // subscriber never receives an error and the chain simply
                                    // completes.
                                    Maybe.empty()
                                }
                                .doFinally {
                                    // doFinally logs on success, on completion after an error, and
                                    // on disposal alike.
                                    Log.e("LiveBroadcastActivityHelper", "waitForVideoDecoding(streamUid=$streamUid) doFinally ")
                                }
                                .subscribe {
                                    // Success is only logged; nothing else reacts to decoding
                                    // having started.
                                    Log.e("LiveBroadcastActivityHelper", "waitForVideoDecoding(streamUid=$streamUid) onSuccess")
                                }
                        // The same disposable is kept per uid and in mServiceDisposables, so
                        // either a later status for this uid or clearing the service disposables
                        // can end it.
                        helper.mGuestDisposables.put(streamUid, disposable)
                        helper.mServiceDisposables.add(disposable)
                    }
                    // Option menu visibility is recomputed from the guest view model's last
                    // broadcast mode, as it is for Empty.
                    helper.updateOptionMenuVisibility(helper.mGuestViewModel.lastGuestBroadcastMode)
                } else if (status is GuestContentStatus.Empty) {
                    // An empty slot cancels any wait still pending for that uid.
                    helper.cancelGuestDisposable(status.streamUid)
                    helper.updateOptionMenuVisibility(helper.mGuestViewModel.lastGuestBroadcastMode)
                } else if (status is GuestContentStatus.Broadcasting) {
                    // Broadcasting means decoding is no longer awaited, so the wait is cancelled
                    // before the UI is updated.
                    helper.cancelGuestDisposable(status.streamUid)
                    val isGuestPreparedToResume = helper.mGuestViewModel.isGuestPreparedToResume
                    // The local user has just been accepted as a guest and is not resuming an
                    // earlier session. The guest button and broadcast swiping are locked while an
                    // accept snackbar with a cancel action is shown.
                    if (status.isCurrentUser && !isGuestPreparedToResume) {
                        helper.mStreamerMenuView.guestView.isEnabled = false
                        // 0: the pager is idle
                        if (helper.mPageChangedListener.lastScrollState != 0) {
                            // Scrolling to the current item settles a pager that is being dragged
                            // or is settling, so the visible broadcast does not change once the
                            // user becomes a guest.
                            helper.mPager.scrollToItem(helper.mPager.currentItem)
                        }
                        // Swiping stays off until the snackbar's onDismissed re-enables it.
                        helper.onSwipeBetweenBroadcastsEnabled(false)
                        val snackbar = Snackbar.make(helper.mCoordinatorLayout, helper.mActivity.getString(R.string.sns_guest_request_accepted), Snackbar.LENGTH_LONG).apply {
                            // The snackbar uses the guest warning background color instead of the
                            // default one.
                            view.setBackgroundColor(ContextCompat.getColor(helper.mActivity, R.color.sns_broadcast_guest_warning))
                            setAction(sns.common.ui.R.string.sns_cancel) {
                                // The cancel action ends the guest session that was just accepted.
                                helper.mGuestViewModel.terminateActiveGuest()
                            }
                            ((view as ViewGroup).getChildAt(0) as SnackbarContentLayout).actionView.setTextColor(Color.WHITE)
                            addCallback(object : Snackbar.Callback() {
                                override fun onDismissed(snackbar: Snackbar?, event: Int) {
                                    // Every dismissal re-enables the guest button and swiping, and
                                    // posts the guest icon animation to run 3000 ms later.
                                    helper.mStreamerMenuView.guestView.isEnabled = true
                                    helper.mHandler.postDelayed({
                                        helper.startStreamerMenuIconAnimation(helper.mStreamerMenuView.guestView, true)
                                    }, 3000L)
                                    helper.onSwipeBetweenBroadcastsEnabled(true)
                                }

                                override fun onShown(snackbar: Snackbar?) {
                                    // A dismiss is also posted 5000 ms after the snackbar appears;
                                    // both this and the LENGTH_LONG timeout end in the onDismissed
                                    // above.
                                    helper.mHandler.postDelayed({ snackbar?.dismiss() }, 5000L)
                                }
                            })
                        }
                        snackbar.show()
                        // Any rewards menu tooltip is hidden when the accept snackbar shows.
                        helper.hideRewardsMenuTooltip()
                    } else {
                        // This is either another user's stream or a prepared resume. The resume
                        // flag is cleared, so it applies to a single Broadcasting status only.
                        if (isGuestPreparedToResume) {
                            helper.mGuestViewModel.isGuestPreparedToResume = false
                        }
                        // A header that is GONE becomes INVISIBLE, which gives back its layout
                        // space while it stays hidden; a VISIBLE header is not changed.
                        if (helper.mHeader.visibility == View.GONE) {
                            helper.mHeader.visibility = View.INVISIBLE
                        }
                    }
                }
            }
            // Guest button state. Viewers only update the overflow icon; broadcasters also refresh
            // the ad reward UI and may animate for new requests.
            2 -> {
                val state = value as GuestBroadcastState
                // Viewers show the state in the viewer overflow menu, and nothing else runs for
                // them.
                if (!helper.mIsBroadcaster) {
                    helper.mViewerOverflowMenuView.setGuestBroadcastIconState(state)
                } else {
                    // For a broadcaster with an ad video manager whose ad view exists, a reward
                    // item is created, the ad view is hidden, and ad availability is posted if a
                    // status listener is set.
                    helper.mAdVideoManager?.run {
                        val rewardedVideo = mRewardedVideo
                        if (mAdVideoView != null) {
                            if (rewardedVideo is RewardedVideo) {
                                throw NullPointerException()
                            }
                            rewardedVideo.createRewardItem()
                            mAdVideoView?.visibility = View.GONE
                            if (mVideoStatusListener != null) {
                                helper.mLiveBonusViewModel.adAvailabilityStatus.postValue(Unit)
                            }
                        }
                    }
                    // The streamer menu always takes the new state before any animation is chosen.
                    helper.mStreamerMenuView.setGuestViewState(state)
                    // New requests draw attention in one of two ways: through the overflow
                    // animation subject when the guest button sits in the overflow menu, or by
                    // animating the visible guest icon directly.
                    if (state == GuestBroadcastState.BROADCASTER_NEW_REQUESTS) {
                        if (helper.mStreamerMenuView.isGuestBtnInOverflowMenu()) {
                            helper.mBroadcastViewModel.streamerOverflowMenuIconUseCase.showStreamerOverflowAnimationSubject.onNext(true)
                        } else {
                            helper.startStreamerMenuIconAnimation(helper.mStreamerMenuView.guestView, true)
                        }
                    }
                }
            }
            // Opens the gift flow for the given user, identified by tmgUserId and first name,
            // through the guest bottom sheet callback.
            3 -> {
                val details = value as SnsUserDetails

                helper.mGuestBottomSheetMenuCallback.onShowGifts(details.tmgUserId, details.firstName)
            }
            // Battle end. Teardown runs at once; then the end dialog is scheduled through a
            // deferred chain, unless the broadcast has stopped.
            4 -> {
                val end = value as BattleEnd

                // Before any UI work, the battles feature is removed, challenges onboarding goes
                // back to DEFAULT, and pending handler messages with codes 2 and 23 are removed.
                // Code 23 is the same message the game-start branch schedules.
                helper.mBroadcastViewModel.removeFeature(SnsBattlesFeature::class.java)
                helper.mChallengesOnboardingViewModel.broadcastModeChangedSubject.onNext(ChallengesOnboardingBroadcastMode.DEFAULT)
                helper.mHandler.removeMessages(2)
                helper.mHandler.removeMessages(23)
                // A guest request waiting to be terminated is terminated now, with true passed in.
                if (helper.mGuestViewModel.terminateRequestNeeded) {
                    helper.mGuestViewModel.terminatePendingRequest(true)
                }
                // Viewer onboarding is moved back to STARTED once the battle is over.
                helper.mOnboardingViewModel.changeOnboardingState(ViewerOnboardingState.STARTED)
                // Everything after this point touches views.
                helper.requireMainThread()
                helper.mInputFragment?.run {
                    // Input is closed with false and the overflow menu hidden before the chat is
                    // made GONE.
                    closeInput(false)
                    hideOverflowMenu()
                }
                helper.toggleChatVisibility(View.GONE, false, false)
                helper.mStreamerMenuView.setBattlesWaitingIndicator(false)
                // Pending battle gift reveals are dropped and queuing is switched on again.
                helper.mAnimationsViewModel.run {
                    battleGiftRevealQueue.clear()
                    setShouldQueueBattleGiftReveal(true)
                }

                // Scores stay 0 when no streaming fragment is current. Otherwise they are read
                // from the battles view before onBattleEnded(true) runs on that fragment.
                var leftScore = 0
                var rightScore = 0

                helper.getCurrentStreamingFragment()?.run {
                    leftScore = battlesView.totalLeftScore
                    rightScore = battlesView.totalRightScore
                    onBattleEnded(true)

                    // If the broadcast is no longer active, the broadcast-ended flow runs and
                    // onChanged returns. No end dialog is scheduled, and the battles challenges
                    // fragment is not dismissed.
                    if (!broadcast.isActive) {
                        helper.doOnBroadcastEnded(-1, false)
                        return
                    }
                }

                // Completable.defer makes battle rewards clearing and continueBroadcasting run
                // only when the chain is subscribed, and then the overflow dialog is dismissed.
                // The split view reset follows, then a 3000 ms main-thread timer, and only then
                // the end dialog.
                Completable.defer {
                    helper.clearBattleRewards()
                    helper.mBroadcastViewModel.continueBroadcasting()
                    Completable.fromAction { helper.mOverflowDialog?.dismiss() }
                }
                        .andThen(
                                Completable.defer {
                                    // The split view, if present, has its alpha and horizontal
                                    // offset restored and its split renderer released before the
                                    // timer starts.
                                    helper.splitView?.run {
                                        alpha = 1f
                                        translationX = 0f
                                        releaseSplitRenderer()
                                    }

                                    // The 3000 ms delay comes after the split view reset and
                                    // before the end dialog.
                                    Completable.timer(3000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                                }
                        )
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // The dialog shows the scores captured before onBattleEnded, for
                            // example 0 and 0 when no streaming fragment existed. Errors only
                            // print a stack trace.
                            helper.showBattleEndDialog(end, leftScore, rightScore)
                        },
                                { it.printStackTrace() }
                        )
                        .also { helper.mServiceDisposables.add(it) }

                (helper.supportFragmentManager.findFragmentByTag("BattlesChallengesFragment") as? BattlesChallengesFragment)?.dismissAllowingStateLoss()
            }
            // Game start. Schedules handler message 23 for 5000 ms after the start time on the
            // server clock. For example, a start 2000 ms ahead gives a delay of 7000 ms; a start
            // 6000 ms in the past gives -1000, which Handler treats as due at once.
            5 -> {
                val gameStartAt = value as Long
                helper.mHandler.run {
                    // Removing first leaves one pending countdown even if start times are emitted
                    // more than once.
                    removeMessages(23)
                    val startCountDownDelay = 5000L
                    sendEmptyMessageDelayed(
                            23,
                            gameStartAt - helper.mSnsClock.currentTime() + startCountDownDelay
                    )
                }
            }
            6 -> {
                // Join result. A ban or any other failure shows a toast and finishes the screen;
                // success wires the viewer into chat, guests, tracking and the leaderboard rank.
                val result = value as Result<*>
                // A ban is checked before isSuccess, so a banned user sees the suspended message
                // instead of the generic error.
                if (result.error is SnsBannedException) {
                    Toaster.toast(helper.mActivity.applicationContext, R.string.sns_broadcast_suspended_body)
                    helper.finish()
                } else if (!result.isSuccess()) {
                    // Other failures are reported to the tracker before the generic toast and
                    // finish.
                    helper.mTracker.trackException(result.error)
                    Toaster.toast(helper.mActivity.applicationContext, sns.common.ui.R.string.sns_error_unknown)
                    helper.finish()
                } else {
                    // The success path needs both a current streaming fragment and its broadcast;
                    // if either is missing, nothing happens.
                    helper.getCurrentStreamingFragment()?.run fragment@ {
                        broadcast?.run {
                            helper.mBroadcastViewModel.streamDescriptionValue = streamDescription
                            // data is cast to BroadcastViewResult. isViewing is set only when the
                            // result's broadcastId matches this fragment's broadcast, but the
                            // steps below run either way.
                            val result: BroadcastViewResult = result.data as BroadcastViewResult
                            if (objectId == result.broadcastId) {
                                this@fragment.isViewing = true
                            }
                            helper.doOnShowLegacyRewardVideoTooltip()
                            // The rewards menu tooltip is posted 3000 ms later, only when that
                            // feature is active and tooltip data exists.
                            if (helper.mFeatures.isActive(SnsFeature.REWARDS_MENU) && helper.mTooltipData != null) {
                                helper.mHandler.postDelayed(Runnable { helper.doOnShowRewardsMenuTooltip() }, 3000L)
                            }
                            helper.mChallengesOnboardingViewModel.broadcastReadySubject.onNext(false)
                            // The viewer is stored before the chat setup and subscribeToViewer,
                            // which read mViewer.
                            helper.mViewer = result.viewer
                            helper.mChatFragment.setBroadcast(this, helper.mIsBouncer)
                            helper.mBroadcastViewModel.subscribeToViewer(helper.mViewer, result.broadcastId, helper.mIsBroadcaster)

                            // The guest view model gets the viewer id before it subscribes to the
                            // broadcast and fetches active guests, in that order.
                            val guestViewModel = helper.mGuestViewModel
                            val viewerObjectId = helper.mViewer.objectId
                            val isDebugging = guestViewModel.isDebugging
                            if (isDebugging) {
                                Log.i("GuestViewModel", "Load guests on join broadcast. Set video viewer objectId = $viewerObjectId")
                            }
                            guestViewModel.viewerObjectId = viewerObjectId
                            guestViewModel.subscribeToBroadcast(result.broadcastId)
                            guestViewModel.fetchActiveGuestBroadcasts()
                            // Rejoining is one-shot: the request is sent with the local user id,
                            // then the flag is cleared.
                            if (guestViewModel.rejoinRequestNeeded) {
                                if (isDebugging) {
                                    Log.d("GuestViewModel", "Rejoin as guest")
                                }
                                guestViewModel.sendGuestRequest(helper.mUserId)
                                guestViewModel.rejoinRequestNeeded = false
                            }
                            helper.mNextGuestViewModel.onViewerSubscribed(helper.mUserId)

                            helper.mVideoAdsViewModel.subscribedToBroadcast.emit()
                            val builder = Bundles.Builder()
                            builder.bundle.putString("source", helper.getCurrentBroadcasterSourceType())
                            // The stored video change reason is read and cleared, so it goes with
                            // exactly one LIVE_VIEW_BROADCAST event; it may be null.
                            val openingReason = helper.mBroadcastViewModel.lastVideoChangeReason
                            helper.mBroadcastViewModel.lastVideoChangeReason = null
                            builder.bundle.putString("videoChangeReason", openingReason)
                            builder.bundle.putString("broadcastId", result.broadcastId)
                            val bundle = builder.build()
                            helper.mTracker.track(TrackingEvent.LIVE_VIEW_BROADCAST, bundle)

                            // The leaderboard rank is skipped when resuming. zipWith pairs
                            // leaderboard entries in order with GOLD, SILVER and BRONZE, so at
                            // most three pairs come out. Pairs are dropped while the viewer has no
                            // data at emission time.
                            if (!helper.mIsResumingBroadcast && helper.mViewer != null) {
                                val botwViewModel = helper.mBotwViewModel
                                val tmgUserId = this.userDetails.tmgUserId
                                val viewer = helper.mViewer
                                val rankedBroadcasters = botwViewModel.mConfigRepository.leaderboardConfig
                                        .map { config -> config.botwLeaderboardSlug }
                                        .switchMap { slug -> botwViewModel.getBotwLeaderboard(slug, tmgUserId) }
                                        .zipWith(
                                                Observable.fromArray(BotwRank.GOLD, BotwRank.SILVER, BotwRank.BRONZE),
                                                BiFunction { broadcaster, rank -> broadcaster to rank }
                                        )
                                        .filter { viewer.isDataAvailable }
                                // The broadcaster's mini profile is fetched by tmgUserId and
                                // turned into an Observable so it can be zipped with the ranks.
                                val miniProfile = botwViewModel.mProfileRepository
                                        .getMiniProfileFromNetworkUserId(tmgUserId, null)
                                        .toObservable()
                                // Observable.zip pairs the first surviving ranked entry with the
                                // mini profile. Because the profile source ends after its item, at
                                // most one rank plus profile reaches onBotwRankLoaded, and none if
                                // the profile is empty.
                                botwViewModel.addDisposable(
                                        Observable.zip(rankedBroadcasters, miniProfile, BiFunction { ranked, profile -> ranked.second to profile })
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(
                                                        { botwViewModel.onBotwRankLoaded(tmgUserId, it) },
                                                        { botwViewModel.mTracker.trackException(it) }
                                                )
                                )
                            }
                        }
                    }
                }
            }
            // Reward providers. Chooses between the legacy setup, a rewarded video manager for a
            // lone video provider, and a purchase-time check that shows or hides the rewards view.
            7 -> {
                // The list is stored even when null. For the selection below: a list with one
                // video provider yields that provider; two video providers, any non-video
                // provider, or a null or empty list yield null.
                val providers = value as List<Pair<RewardProvider, Any>>?
                helper.mRewardProviderItems = providers
                // A single provider is used only when every provider is a video one
                val videoProvider = providers?.map { it.first }
                        ?.takeIf { items -> items.all { it.type.category == RewardType.CATEGORY_VIDEO } }
                        ?.singleOrNull()

                if (helper.isLegacyRewardedVideo()) {
                    // Nothing is set up here for legacy rewarded videos
                } else if (videoProvider != null) {
                    // The lone video provider gets the live rewards icon and a new
                    // SnsRewardedVideoManager, which is stored in mAdVideoManager for the guest
                    // state branch to use.
                    helper.mSnsRewardsView.setMainIcon(sns.rewards.R.drawable.sns_rewards_live)
                    SnsRewardedVideoManager(
                            helper.mActivity,
                            videoProvider,
                            helper.mSnsRewardsView,
                            helper.mActivity.getString(R.string.sns_reward_video_message_title)
                    )
                            .also { helper.mAdVideoManager = it }
                            .run {
                                // The listener only posts Unit to adAvailabilityStatus; the
                                // broadcaster guest state branch posts the same signal when this
                                // listener is set.
                                mVideoStatusListener = RewardVideoStatusListener { helper.mLiveBonusViewModel.adAvailabilityStatus.postValue(Unit) }
                                // The reward listener is attached before load(), and both run only
                                // when the manager has an activity.
                                if (mActivity != null) {
                                    mRewardedVideo.setRewardListener(this)
                                    mRewardedVideo.load()
                                }
                            }
                    helper.mAppSpecifics.getEconomyManager()
                } else {
                    helper.mAppSpecifics.getEconomyManager()
                    // Without a lone video provider, the rewards view is visible only when enough
                    // time has passed since the last purchase, with schedulers taken from the
                    // helper's transformer.
                    helper.mDisposables.add(
                            RewardMenuUtils.hasRequiredTimeSincePurchaseElapsed(helper.mPurchaseInfoRepository)
                                    .compose(helper.mRxTransformer.composeSingleSchedulers<Boolean>())
                                    .subscribe { hasElapsed ->
                                        Views.setVisible(hasElapsed, helper.mSnsRewardsView)
                                    }
                    )
                }
            }
            // Goal updates. A null goal ends the branch at once.
            8 -> {
                val goal = value as Goal? ?: return

                goal.run {
                    // During a battle, the streaming fragment sees every goal before the action is
                    // handled.
                    if (helper.isInBattle()) {
                        helper.getCurrentStreamingFragment()?.onGoalUpdated(this)
                    }

                    when (action) {
                        Goal.Action.CANCEL -> {
                            // A cancelled goal resets the goal UI and nothing else.
                            helper.resetGoalUi()
                        }
                        Goal.Action.CREATE, Goal.Action.NONE, Goal.Action.UPDATE -> {
                            // An existing GoalView means the chain completes at once. Otherwise a
                            // GoalView is built from the goal, added full-width, stored in
                            // mGoalView, and positioned, and then the container is revealed.
                            val completable = if (helper.mGoalView != null) {
                                Completable.complete()
                            } else {
                                helper.mGoalContainer.visibility = View.VISIBLE
                                GoalView(helper.mActivity)
                                    .apply {
                                        setUp(goal)
                                        helper.mGoalContainer.addView(this,
                                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                                RelativeLayout.LayoutParams.WRAP_CONTENT)
                                        helper.mGoalView = this
                                        helper.adjustGoalContainerPosition()
                                    }
                                    .run {
                                        Completable.create { emitter ->
                                            val interpolator: Interpolator = AccelerateInterpolator()

                                            helper.mGoalContainer.run {
                                                // The container is moved up by its own height. Only
                                                // when it is not fully opaque is alpha reset to 0
                                                // while it slides back to 0 and fades in; an opaque
                                                // container completes at once.
                                                translationY = -height.toFloat()
                                                if (alpha < 1) {
                                                    alpha = 0f
                                                    animate()
                                                            .translationY(0f)
                                                            .alpha(1f)
                                                            .setInterpolator(interpolator)
                                                            .setListener(object : AnimatorListenerAdapter() {
                                                                override fun onAnimationEnd(animation: Animator) {
                                                                    // The Completable completes only at animation end.
                                                                    // On cancel, alpha is still set to 1, but
                                                                    // onGoalUpdated never runs for that emission.
                                                                    emitter.onComplete()
                                                                    alpha = 1f
                                                                }

                                                                override fun onAnimationCancel(animation: Animator) {
                                                                    alpha = 1f
                                                                }
                                                            })
                                                } else {
                                                    emitter.onComplete()
                                                }
                                            }
                                        }
                                    }
                            }

                            // After the reveal, or at once for an existing view, the streaming
                            // fragment gets onGoalUpdated on the main thread.
                            helper.mDisposables.add(
                                    completable.observeOn(AndroidSchedulers.mainThread())
                                            .subscribe {
                                                helper.getCurrentStreamingFragment()?.onGoalUpdated(goal)
                                            })
                        }
                        Goal.Action.SUCCESSFUL -> {
                            // The final amount is shown on the existing view before it is reset or
                            // celebrated.
                            helper.mGoalView?.setProgress(amountReached)

                            // Without a goal view, or during a battle, the UI is reset at once.
                            // Otherwise a full-screen GoalCompletedView plays with the goal title,
                            // and the goal UI resets when its transition ends.
                            if (helper.mGoalView == null || helper.isInBattle()) {
                                helper.resetGoalUi()
                            } else {
                                GoalCompletedView(helper.mActivity).run {
                                    helper.mActivity.findViewById<ViewGroup>(R.id.broadcastOverlaysContainer)
                                            .addView(this,
                                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                                    ViewGroup.LayoutParams.MATCH_PARENT)
                                    // The Completable completes from the view's transition end
                                    // listener; the reset then runs on the main thread.
                                    helper.mDisposables.add(
                                            Completable.create { emitter ->
                                                startAnimation(goal.title)
                                                setOnTransitionEndListener { emitter.onComplete() }
                                            }
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribe { helper.resetGoalUi() })
                                }
                            }
                        }
                        else -> {}
                    }
                }
            }
            // New broadcasts for the pager. Nothing happens when there is no adapter.
            9 -> {
                val newBroadcasts = value as List<Any>?

                val pageChangedListener = helper.mPageChangedListener
                helper.mAdapter?.run {
                    // isNewPageContent is false only while addBroadcastsFiltered runs, and is true
                    // again afterwards.
                    pageChangedListener.isNewPageContent = false
                    addBroadcastsFiltered(newBroadcasts)
                    pageChangedListener.isNewPageContent = true
                }
            }
            // getContentIfNotHandled returns the event only once, so a value redelivered to a new
            // observer does nothing.
            10 -> {
                (value as LiveDataEvent<NextBroadcastEvent?>).getContentIfNotHandled()?.run {
                    var message: String? = null
                    // Timeout, ban and unexpected end share the join error text, and a load error
                    // has its own; any other reason shows no toast.
                    when (reason) {
                        NextBroadcastReason.REASON_TIMED_OUT,
                        NextBroadcastReason.REASON_BANNED,
                        NextBroadcastReason.REASON_UNEXPECTED_END -> message = helper.mActivity.getString(R.string.sns_broadcast_join_error)
                        NextBroadcastReason.REASON_LOAD_ERROR -> message = helper.mActivity.getString(R.string.sns_broadcast_load_error)
                        else -> {}
                    }
                    if (!Strings.isEmpty(message)) {
                        Toaster.toast(helper.mActivity, message)
                    }
                    // AUTO_NEXT records the reason on the page listener, resets the likes count to
                    // 0 and moves on; EXIT finishes with navigation; other destinations do
                    // nothing.
                    when (nextDestination) {
                        NextDestination.AUTO_NEXT -> {
                            helper.mPageChangedListener.reason = reason
                            helper.totalUserLikesCount = 0
                            helper.onNextBroadcast(false)
                        }
                        NextDestination.EXIT -> helper.finishWithNavigation(false)
                        else -> {}
                    }
                }
            }
            // Likes. Hearts animate only for growth over the stored broadcast metrics. For
            // example, stored regular 10, user regular 13 and maxHearts 5 give a delta of 3, sent
            // as message 11 with arg1 3 and arg2 REGULAR.ordinal. A delta of 8 is capped at 5;
            // zero or less sends nothing.
            11 -> {
                val totalLikes = value as SnsLike

                val handler = helper.mHandler
                // getBroadcast() is asserted non-null, so this throws when no broadcast is
                // current.
                val broadcastMetadata = helper.getBroadcast()!!.objectId.run {
                    helper.mBroadcastViewModel.metadataRepository.getBroadcastMetrics(this)
                }
                val userRegularLikes = totalLikes.regularLikes
                val userSubscriberLikes = totalLikes.subscriberLikes
                // A total below the stored total skips the animations, but the stored counts are
                // still overwritten below.
                if (totalLikes.totalLikes >= broadcastMetadata.totalLikesCount) {
                    val deltaRegulars = userRegularLikes - broadcastMetadata.regularLikesCount
                    HeartView.Type.REGULAR.run {
                        minOf(deltaRegulars, helper.mHeartView.maxHearts)
                                .also {
                                    if (it > 0) {
                                        // Any pending message 11 is removed before the new one is
                                        // sent.
                                        handler.removeMessages(11)
                                        handler.sendMessage(handler.obtainMessage(11, it, ordinal))
                                    }
                                }
                    }

                    // Subscriber likes follow the same rule as regular likes, using their own
                    // stored count and HeartView type.
                    val deltaSubscribers = userSubscriberLikes - broadcastMetadata.subscriberLikesCount
                    HeartView.Type.SUBSCRIBER.run {
                        minOf(deltaSubscribers, helper.mHeartView.maxHearts)
                                .also {
                                    if (it > 0) {
                                        handler.removeMessages(11)
                                        handler.sendMessage(handler.obtainMessage(11, it, ordinal))
                                    }
                                }
                    }
                }

                // The stored counts always take the user's latest values, so the next delta is
                // measured from here.
                broadcastMetadata.regularLikesCount = userRegularLikes
                broadcastMetadata.subscriberLikesCount = userSubscriberLikes
            }
            // Broadcast mode. The viewer button order is updated first; Battle stops there, and
            // other modes adjust menus, top fans, goals, onboarding and mode-specific helpers.
            12 -> {
                val broadcastMode = value as BroadcastMode

                // The mode is stored before anything else, so later reads such as the guest menu's
                // SingleGuest check see it.
                helper.currentBroadcastMode = broadcastMode

                if (!helper.mIsBroadcaster) {
                    // Viewer button keys are built per mode. Battle removes free_gift and
                    // watch_video; NextDate and NextGuest put their join key first. For example,
                    // NextDate gives next_date_join, viewer_contests, viewer_button_extension,
                    // free_gift, watch_video; distinct() drops any repeated key.
                    buildList {
                        add("viewer_contests")
                        add("viewer_button_extension")
                        add("free_gift")
                        add("watch_video")
                        when (broadcastMode) {
                            is BroadcastMode.Battle -> {
                                remove("free_gift")
                                remove("watch_video")
                            }
                            is BroadcastMode.NextDate -> {
                                add(0, "next_date_join")
                            }
                            is BroadcastMode.NextGuest -> {
                                add(0, "next_guest_join")
                            }
                            else -> {}
                        }
                    }
                            .distinct()
                            .run {
                                helper.mViewerButtonsContainer.reorder(this.toTypedArray(), broadcastMode)
                            }
                }

                // Battle returns here after the viewer reorder, so menus, onboarding and the top
                // fans view are left unchanged.
                if (broadcastMode === BroadcastMode.Battle) {
                    return
                }

                // The streamer menu is closed before option visibility and goal container position
                // are recomputed for the new mode.
                helper.mStreamerMenuView.close()

                helper.updateOptionMenuVisibility(broadcastMode)
                helper.adjustGoalContainerPosition()

                // Onboarding defaults to STARTED, is set to PAUSED only for NextDate and
                // NextGuest, and is applied at the end of the branch.
                var onboardingState: ViewerOnboardingState = ViewerOnboardingState.STARTED

                // Only Default maps to DEFAULT; every other mode that gets here, including the
                // guest and Poll modes, is sent as NEXT_DATE.
                helper.mChallengesOnboardingViewModel.broadcastModeChangedSubject.onNext(when(broadcastMode) {
                    BroadcastMode.Default -> ChallengesOnboardingBroadcastMode.DEFAULT
                    else -> ChallengesOnboardingBroadcastMode.NEXT_DATE
                })

                when (broadcastMode) {
                    is BroadcastMode.MultiGuest -> {
                        // Multi-guest top fans need both the in-stream and the multi-guest
                        // setting, and they get a mode-specific top margin.
                        helper.mTopFansView.isEnabled = helper.mBroadcastViewModel.isTopFansInStreamEnabled && helper.mBroadcastViewModel.isTopFansInMultiGuestEnabled
                        (helper.mTopFansView.layoutParams as ViewGroup.MarginLayoutParams).let {
                            it.topMargin = helper.mActivity.resources.getDimensionPixelSize(R.dimen.sns_broadcast_multi_guest_top_fans_margin_top)
                            helper.mTopFansView.layoutParams = it
                        }
                    }
                    is BroadcastMode.SingleGuest -> {
                        // A large single-guest display disables top fans; a small one runs the
                        // same game activation updates as NextDate and NextGuest.
                        if (broadcastMode.isLargeGuestDisplay) {
                            helper.mTopFansView.isEnabled = false
                        } else {
                            helper.broadcastUpdatesOnActivateGame()
                        }
                    }
                    is BroadcastMode.NextDate -> {
                        helper.broadcastUpdatesOnActivateGame()
                        helper.onNextDateGameModeChanged()

                        // Only a broadcaster whose next-date helper is the streamer variant gets
                        // the blind date tooltip signal.
                        if (helper.mIsBroadcaster && helper.mNextDateHelper is StreamerNextDateHelper) {
                            (helper.mNextDateHelper as StreamerNextDateHelper).viewModel.blindDateTooltipSubject.onNext(Unit)
                        }

                        onboardingState = ViewerOnboardingState.PAUSED
                    }
                    is BroadcastMode.NextGuest -> {
                        helper.broadcastUpdatesOnActivateGame()
                        onboardingState = ViewerOnboardingState.PAUSED
                    }
                    is BroadcastMode.Poll -> {
                        // Poll actions: NONE and CREATE go to the created subject, VOTE to the
                        // vote subject, and END ends the poll with false; others are ignored.
                        when (broadcastMode.poll.action) {
                            Poll.Action.NONE, Poll.Action.CREATE -> helper.mPollsVoteViewModel.onPollCreatedSubject.onNext(broadcastMode.poll)
                            Poll.Action.VOTE -> helper.mPollsVoteViewModel.onPollVoteSubject.onNext(broadcastMode.poll)
                            Poll.Action.END -> helper.doOnPollEnded(false)
                            else -> {}
                        }
                    }
                    else -> {
                        // Any other mode restores the base layout: guest dialogs are hidden, top
                        // fans follow the stream setting with the quarter-grid margin, and the
                        // animation rect is set from an empty Rect.
                        helper.mGuestNavViewModel.hideAllDialogsSubject.onNext(Unit)
                        helper.mTopFansView.isEnabled = helper.mBroadcastViewModel.isTopFansInStreamEnabled
                        (helper.mTopFansView.layoutParams as ViewGroup.MarginLayoutParams).let {
                            it.topMargin = helper.mActivity.resources.getDimensionPixelSize(sns.common.ui.R.dimen.quarter_grid_padding)
                            helper.mTopFansView.layoutParams = it
                        }
                        Rect().run {
                            helper.mAnimationsManager.updateAnimationViewRect(this)
                        }
                        // The goal container is shown only if a goal view exists, and the
                        // next-date info views are hidden.
                        helper.mGoalContainer.visibility = if (helper.mGoalView == null) View.GONE else View.VISIBLE
                        Views.setVisible(false, helper.mNextDateBroadcasterInfoDecoration, helper.mNextDateBroadcasterInfoSpace)
                        if (helper.mIsBroadcaster) {
                            // Broadcasters reorder the bottom menu using the sort order from the
                            // streamer config, or null if none is set. Viewers show the rewards
                            // view only when there are non-video providers or a legacy rewarded
                            // video.
                            helper.reorderBottomMenu((helper.mBroadcastViewModel.streamerConfig.value as StreamerOverflowConfig?)?.streamerButtonsSortOrder)
                        } else if (helper.hasNonVideoProviders() || helper.mLegacyRewardedVideoAvailable) {
                            Views.setVisible(true, helper.mSnsRewardsView)
                        }
                    }
                }

                // The onboarding state chosen above is applied once per mode change.
                helper.mOnboardingViewModel.changeOnboardingState(onboardingState)
            }
            // Realtime messages are forwarded unchanged to the spotlights view model.
            13 -> {
                val message =  value as RealtimeMessage

                helper.mSpotlightsViewModel.spotlightRealtimeMessages.onNext(message)
            }
            // Spotlight score increase. The tooltip view is filled from the message, aligned to
            // the spotlight rank view, and faded in.
            14 -> {
                val spotlightMessage = value as SpotlightScoreIncreasedMessage

                val anchorView = helper.mSpotlightRank
                helper.mSpotlightScoreIncreasedView.run {
                    scoreMessage = spotlightMessage
                    imageLoader.loadImage(spotlightMessage.spotlightRequester.userImageUrl, userImage, userImageOption)
                    userName.text = spotlightMessage.spotlightRequester.fullName
                    // The text depends on the role: broadcasters are told they were spotlighted,
                    // viewers that the stream was.
                    spotlightedText.setText(
                            if (helper.mIsBroadcaster) R.string.sns_spotlight_spotlighted_you
                            else R.string.sns_spotlight_spotlighted_the_stream
                    )
                    spotlightScore.text = context.getString(R.string.sns_spotlight_score_increased_pattern, spotlightMessage.scoreIncrement)
                    // The arrow is aligned to the rank view before the text's maximum width is set
                    // up.
                    alignArrowToAnchor(anchorView)
                    setUpSpotlightedTextMaxWidth()
                    // The view is made visible at alpha 0 and faded in over 400 ms; classId 15
                    // reverses this.
                    visibility = View.VISIBLE
                    alpha = 0f
                    animate()
                            .setDuration(400L)
                            .alpha(1f)
                }
            }
            // Fades the spotlight view out over 400 ms and sets it to GONE in the end action.
            15 -> {
                val unit =  value as Unit?

                helper.mSpotlightScoreIncreasedView.animate()
                        .setDuration(400L)
                        .alpha(0f)
                        .withEndAction {
                            helper.mSpotlightScoreIncreasedView.visibility = View.GONE
                        }
            }
            // A user id tapped in the spotlight tooltip opens that user's mini profile with the
            // spotlight_tooltip source.
            16 -> {
                val userId = value as String

                helper.showMiniProfile(userId, "spotlight_tooltip", null, false)
            }
            // Diamonds. Skips diamonds meant for another broadcaster, tracks the increase for the
            // broadcaster, stores the new total, and may move the increment view.
            17 -> {
                val diamond = value as SnsDiamond

                // A null recipient is accepted for any broadcast; a non-null recipient must equal
                // this broadcast's network user id.
                val tmgUserId = SnsUtils.getTmgUserNetworkId(helper.getBroadcast())
                // Only proceed if the diamond is meant for `this` broadcast
                if (diamond.recipientNetworkUserId != null &&
                    diamond.recipientNetworkUserId != tmgUserId
                ) {
                    return
                }

                // For example, an old total of 100 and a new total of 130 track value 30 and total
                // 130, for broadcasters only; the stored total updates for everyone.
                val oldTotalDiamonds = helper.mTotalLifetimeDiamonds
                val newTotalDiamonds = diamond.lifetimeBroadcasterDiamonds
                if (helper.mIsBroadcaster) {
                    Bundle().apply {
                        putLong("value", newTotalDiamonds - oldTotalDiamonds)
                        putLong("total", newTotalDiamonds)
                    }.also {
                        helper.mTracker.track(TrackingEvent.ME_RECEIVED_DIAMONDS, it)
                    }
                    helper.mBroadcastTracker.onDiamondsReceived()
                }
                helper.mTotalLifetimeDiamonds = newTotalDiamonds
                // When both badges are GONE, the increment view's left margin is the diamond
                // count's right edge minus the info size; for example, a right edge of 300 px and
                // a size of 48 px give 252.
                if (helper.mTopStreamerBadge.visibility == View.GONE && helper.mTopGifterBadge.visibility == View.GONE) {
                    val viewWidth = helper.mActivity.resources.getDimensionPixelSize(R.dimen.sns_dmd_info_size)
                    val margin = helper.mDiamondCount.right - viewWidth
                    (helper.mDiamondCountIncrement.layoutParams as RelativeLayout.LayoutParams).setMargins(margin, 0, 0, 0)
                }
            }
            // The nullable flag is passed straight to the subscribers-only chat menu item.
            18 -> {
                val subscriberChat = value as Boolean?

                helper.mStreamerMenuView.setSubscribersOnlyChatItemChecked(subscriberChat)
            }
            // The error itself is not inspected; any emission triggers a new fetch of active guest
            // broadcasts.
            19 -> {
                val throwable = value as Throwable
                helper.mGuestViewModel.fetchActiveGuestBroadcasts()
            }
            // A forced-verification error, when live verification is active, is tagged with the
            // GUEST source and opens verification; every other error goes to the guest error
            // subject.
            20 -> {
                val throwable = value as Throwable
                if (throwable is LiveForceVerificationException && helper.mFeatures.isActive(SnsFeature.LIVE_VERIFICATION)) {
                    throwable.setSource(Source.GUEST)
                    helper.errorVerificationRequired(throwable)
                } else {
                    helper.mGuestNavViewModel.guestErrorSubject.onNext(throwable)
                }
            }
            // Any emission tells the next-guest navigation view model to show the broadcaster's
            // NUE dialog.
            21 -> {
                val unit = value as Unit?
                helper.mNextGuestNavViewModel.onBroadcasterShowNueDialog()
            }
            // New guest broadcast tooltip. An open fans dialog is dismissed first, then the
            // tooltip is queued, but only when the streamer menu has a tooltip helper.
            22 -> {
                val unit =  value as Unit?

                (helper.supportFragmentManager.findFragmentByTag("fragments:fans") as? DialogFragment)?.run {
                    dismiss()
                }
                helper.mStreamerMenuView.run {
                    if (tooltipHelper != null) {
                        // The queued tooltip gets the menu's close() as a callback and null as its
                        // last argument.
                        liveBroadcastTooltipsHelper?.addTooltipToQueue(
                                R.id.sns_tooltip_new_guest_broadcast,
                                context,
                                { close() },
                                null
                        )
                    }
                }
            }
            // Resolves the theme attribute to a drawable resource and puts it on both the guest
            // button and the guestBtn overflow item, if that item exists.
            23 -> {
                val doShow =  value as Boolean?

                val mMenuView  = helper.mStreamerMenuView
                mMenuView.run {
                    val typedValue = TypedValue()
                    context.theme.resolveAttribute(R.attr.snsBroadcastMenuGuestNewIcon, typedValue, true)
                    val icon: Int = typedValue.resourceId
                    guestView.setImageDrawable(ContextCompat.getDrawable(context, icon))
                    findOverflowMenuItem(R.id.guestBtn)?.setIcon(icon)
                }
            }
            24 -> {
                // The pair carries two Booleans, friendship required first and subscription
                // required second; both casts throw if either is null.
                val isGuestRequestNeeded = value as Pair<*, *>
                val isFriendshipsRequired = isGuestRequestNeeded.first as Boolean
                val isSubscriptionsRequired = isGuestRequestNeeded.second as Boolean

                // The host's user details may be null when there is no current broadcast.
                helper.mGuestNavViewModel.onViewerGuestBtnClicked(
                        helper.getBroadcast()?.userDetails,
                        isFriendshipsRequired,
                        isSubscriptionsRequired
                )
            }
            // Viewer status. Only a viewer whose data is loaded and who is blocked triggers the
            // exit steps.
            25 -> {
                val viewer =  value as SnsVideoViewer

                // A blocked viewer leaves the date queue when next date is active and the
                // listener's user id equals the active contestant stream id. Any guest session is
                // then ended and the viewer moves on with the banned reason.
                if (viewer.isDataAvailable && viewer.isBlocked) {
                    helper.mNextDateHelper.let {
                        if (it is ViewerNextDateHelper &&
                                it.isNextDateActivated && it.nextDateListener.userId == it.viewModel.activeContestantStreamId) {
                            it.viewModel.leaveDateQueue()
                        }
                    }
                    helper.mGuestViewModel.terminateActiveGuest(viewer.objectId)
                    helper.onNextBroadcast(NextBroadcastReason.REASON_BANNED)
                }
            }
            26 -> {
                // The mode is only forwarded to the broadcast view model; the broadcast mode
                // branch is what reacts to the stored mode.
                val mode = value as BroadcastMode
                helper.mBroadcastViewModel.updateBroadcastMode(mode)
            }
            // Tapped user. The current user opens their own mini profile; anyone else opens the
            // guest menu bottom sheet.
            27 -> {
                val user = value as SnsUserDetails

                // Object ids are compared with TextUtils.equals, which treats two nulls as equal.
                if (TextUtils.equals(user.user.objectId, helper.mProfileRepository.getCurrentUserSync().objectId)) {
                    helper.showMiniProfile(user, false, true, null)
                } else {
                    //host streamer id
                    val currentBroadcastId = helper.getBroadcast().objectId
                    // guestUser id
                    val onGuestUserId = user.user.objectId
                    val supportFragmentManager = helper.supportFragmentManager
                    // The menu args record whether the mode is SingleGuest and whether the local
                    // user is a guest broadcaster, both read when the user is tapped.
                    val args = GuestMenuArgs(
                            currentBroadcastId,
                            onGuestUserId,
                            helper.mIsBroadcaster,
                            user.fullName,
                            helper.currentBroadcastMode is BroadcastMode.SingleGuest,
                            helper.mGuestViewModel.isGuestBroadcaster,
                    )

                    // A sheet is added only if none is present under guest-overflow. commitNow
                    // runs the transaction at once, so a quick second tap finds it.
                    if (supportFragmentManager.findFragmentByTag("guest-overflow") == null) {
                        supportFragmentManager.beginTransaction()
                                .add(GuestMenuBottomSheetFragment().apply { arguments = bundleOf("args_data" to args) }, "guest-overflow")
                                .commitNow()
                    }
                }
            }
            // Any emission toggles the views through the helper.
            28 -> {
                val unit =  value as Unit?

                helper.onToggleViewsClicked()
            }
            else -> {
                // Every classId outside 0 through 28 ends up here: a Boolean mutes or unmutes the
                // local audio stream, only while mService is present.
                val mute = value as Boolean
                helper.mService?.let { it.mStreamer.muteLocalAudioStream(mute) }
            }
        }
    }
}
