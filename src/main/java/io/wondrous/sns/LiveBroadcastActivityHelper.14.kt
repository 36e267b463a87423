package io.wondrous.sns

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.meetme.broadcast.BroadcastService
import com.meetme.util.android.Animations
import com.meetme.util.android.Bundles
import com.meetme.util.android.FragmentBuilder
import com.meetme.util.android.KeyboardChangeListener
import com.meetme.util.android.SimpleDialogFragment
import com.meetme.util.android.Views
import com.meetme.util.android.helper.InputHelper
import com.meetme.utils.rxjava.now
import com.selvetor.sns.features.SnsFeature
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.internal.operators.observable.ObservableRefCount
import io.reactivex.internal.operators.single.SingleCache
import io.wondrous.sns.battles.pending.BattlesPendingDialog
import io.wondrous.sns.broadcast.BroadcastAdapter
import io.wondrous.sns.broadcast.BroadcastMode
import io.wondrous.sns.broadcast.fans.BroadcastTopFansView
import io.wondrous.sns.broadcast.fans.TopFansAdapter
import io.wondrous.sns.broadcast.guest.GuestBroadcasterView
import io.wondrous.sns.challenges.onboarding.ChallengesOnboardingDialogFragment
import io.wondrous.sns.chat.input.ChatInputFragment
import io.wondrous.sns.data.config.EconomyConfig
import io.wondrous.sns.data.model.Gender
import io.wondrous.sns.data.model.Profiles
import io.wondrous.sns.data.model.SnsChatMessage
import io.wondrous.sns.goals.widget.GoalsWidget
import io.wondrous.sns.nextdate.NextDateListener
import io.wondrous.sns.polls.widget.SnsPollWithTimerWidget
import io.wondrous.sns.rewards.SnsRewardsView
import io.wondrous.sns.tracking.TrackingEvent
import io.wondrous.sns.ui.ChatMessagesFragment
import io.wondrous.sns.ui.FreeGiftView
import io.wondrous.sns.ui.views.PollView
import io.wondrous.sns.ui.views.SnsStreamerMenuView
import io.wondrous.sns.ui.views.ViewerOverflowMenuView
import io.wondrous.sns.ui.widgets.SnsBroadcastsViewPager
import io.wondrous.sns.util.extensions.getLocationOnScreen
import io.wondrous.sns.verification.VerificationCallback
import sns.core.R
import sns.option.toOption

open class LiveBroadcastActivityHelper : LiveBroadcastActivityHelperKt(),
    KeyboardChangeListener.OnKeyboardChangedListener,
    TopFansAdapter.TopFansCallback,
    ViewerOverflowMenuView.ViewerOverflowMenuInterface,
    NextDateListener,
    SnsPollWithTimerWidget.VoteCallback,
    GoalsWidget.GoalsCallback,
    VerificationCallback {
    
    lateinit var mActivity: AppCompatActivity
    lateinit var mStreamerMenuView: SnsStreamerMenuView
    lateinit var mFreeGiftView: FreeGiftView
    lateinit var mBroadcasterInfoContainer: View
    lateinit var mDiamondCount: TextView
    lateinit var mLikeCountView: TextView
    lateinit var mViewsCount: TextView
    lateinit var mPager: SnsBroadcastsViewPager
    lateinit var mPollsView: PollView
    lateinit var mSnsRewardsView: SnsRewardsView
    lateinit var mTopFansView: BroadcastTopFansView
    lateinit var mEconomyConfig: ObservableRefCount<EconomyConfig>
    /**
     * This is the same instance as delegate.disposables, so disposing either one clears both.
     */
    val mDisposables: CompositeDisposable = delegate.disposables
    val mHandler: BroadcastHandler = BroadcastHandler()
    var mAdapter: BroadcastAdapter? = null
    var mService: BroadcastService? = null
    var mBroadCasts: ArrayList<*>? = null
    val mPageChangedListener: BroadcastPageChangedListener = BroadcastPageChangedListener()
    var mInputFragment: ChatInputFragment? = null
    var mChatFragment: ChatMessagesFragment? = null
    var mActivityActive: Boolean = false
    var mStreamingFragment: BroadcastFragment? = null
    var mLegacyRewardedVideoAvailable: Boolean = false
    lateinit var mInitStreamerConfig: SingleCache<EconomyConfig>
    var mIsBroadcaster: Boolean = false

    override fun setNextDateUserCanJoinGame(z: Boolean) {
        getCurrentStreamingFragment()?.nextDateContestantView?.setCurrentUserCanJoinGame(
            z
        )
    }

    fun setUserFacingViewsVisibility(i: Int) {
        if (mIsBroadcaster) {
            Views.setVisible(i == View.VISIBLE, mStreamerMenuView.cameraFlipView)
        }
        // The diamond view is only requested, never hidden, here; isEnabled is set from the
        // economy config subscription in setupStream.
        if (mDiamondCount.isEnabled && i == View.VISIBLE) {
            mBroadcastViewModel.showDiamondViewSubject.onNext(true)
        }
        mLikeCountView.visibility = i
        mBroadcastViewModel.onSpotlightPillVisible.onNext(i == View.VISIBLE)
        mViewsCount.visibility = i
        val z = isHeartsEnabled() && i == View.VISIBLE
        mHeartView.setVisible(z)
        // Precedence makes this (drawable loaded && VISIBLE) || GONE, so GONE is always applied,
        // VISIBLE only once the gift image is loaded, and INVISIBLE is never applied.
        if (mFreeGiftView.imageView.drawable != null && i == View.VISIBLE || i == View.GONE) {
            mFreeGiftView.visibility = i
        }
        // Whenever hearts end up hidden, including when hearts are disabled while i is VISIBLE,
        // pending message 11 is dropped and running hearts are stopped.
        if (!z) {
            mHandler.removeMessages(11)
            mHeartView.stopHearts(true)
        }
    }
    
    override fun setViewsVisibility(allViewsVisibility: Int) {
        // A broadcaster who is not live yet keeps the current views. With no service or streamer
        // the comparison is not false, so execution continues.
        if (mIsBroadcaster && mService?.mStreamer?.isLiveBroadcasting == false) {
            return
        }
        val broadcastFragment: BroadcastFragment? = getCurrentStreamingFragment()
        // On the end screen nothing changes, including the keyboard and chat.
        if (!isOnEndScreen()) {
            onKeyboardVisibilityChanged(false)
            InputHelper.hideSoftInput(mActivity)
            var alphaAnimatorSet: AnimatorSet?
            if (!mIsBroadcaster) {
                mStreamerMenuView.visibility = View.GONE
            }

            if (mIsBroadcaster) getViewerButtonsContainer().visibility = View.GONE

            // The running fade set is kept in the header's tag. Cancelling it runs its listener,
            // which clears the tag before the new set is stored, so two fades never run on the
            // same views.
            alphaAnimatorSet = mHeader.getTag(sns.common.ui.R.id.view_tag_animator) as AnimatorSet?
            alphaAnimatorSet?.cancel()

            // Capacity is only a hint; the poll fade makes a fourth entry.
            val animators = ArrayList<Animator>(3)
            if (!mIsBroadcaster) {
                broadcastFragment?.getGuestHelper()?.let {
                    if (it.isGiftingDismissAnimationEnabled) {
                        it.guestViews.forEach { view: GuestBroadcasterView ->
                            if (allViewsVisibility == View.VISIBLE) {
                                view.displayManager?.onResume()
                            } else {
                                view.displayManager?.onPause()
                            }
                        }
                    }
                }
                // Here the rewards view depends only on the broadcast mode, not on
                // allViewsVisibility.
                if (hasNonVideoProviders() || mLegacyRewardedVideoAvailable) {
                    Views.setVisible(currentBroadcastMode !is BroadcastMode.NextDate && currentBroadcastMode !is BroadcastMode.NextGuest, mSnsRewardsView)
                }
                // Viewer buttons are only ever shown here, and never while a video ad is shown.
                if (allViewsVisibility == View.VISIBLE && !isVideoAdShown) getViewerButtonsContainer().visibility = allViewsVisibility
            }
            // Hearts fade to GONE when they are disabled, even if every other view becomes
            // visible.
            val heartViewVisibility = if (isHeartsEnabled() && allViewsVisibility == View.VISIBLE) View.VISIBLE else View.GONE
            animators.add(Animations.createFadeAnimator(500L, allViewsVisibility, mHeader))
            animators.add(Animations.createFadeAnimator(500L, heartViewVisibility, mHeartView))
            animators.add(Animations.createFadeAnimator(500L, allViewsVisibility, mTopFansView))
            // The poll view fades only when polls are enabled and the current mode is a poll.
            if (mBroadcastViewModel.isPollEnabled) {
                (currentBroadcastMode as? BroadcastMode.Poll)?.let {
                    animators.add(Animations.createFadeAnimator(500L, allViewsVisibility, mPollsView))
                }
            }
            alphaAnimatorSet = AnimatorSet()
            alphaAnimatorSet.playTogether(animators)
            mHeader.setTag(sns.common.ui.R.id.view_tag_animator, alphaAnimatorSet)
            alphaAnimatorSet.addListener(object : AnimatorListenerAdapter() {
                // A cancelled set must clear the tag too; clearing it more than once is harmless.
                override fun onAnimationCancel(animation: Animator) {
                    onAnimationEnd(animation)
                }

                override fun onAnimationEnd(animation: Animator) {
                    mHeader.setTag(sns.common.ui.R.id.view_tag_animator, null)
                }
            })
            alphaAnimatorSet.start()
            toggleChatVisibility(allViewsVisibility, false, true)
            if (broadcastFragment != null) {
                val guestHelper = broadcastFragment.getGuestHelper()
                // Each guest view stores the new visibility and then reapplies its current
                // constraint set, which is what makes the change take effect in layout.
                guestHelper.broadcastModeView.viewsVisibility = allViewsVisibility
                guestHelper.broadcastModeView.applyModeConstraints(guestHelper.broadcastModeView.currentModeSet)
                guestHelper.guestViews.forEach { view: GuestBroadcasterView ->
                    view.allViewsVisibility = allViewsVisibility
                    view.applyConstraint(view.currentConstraintSet)
                }
                broadcastFragment.updateViewVisibility(allViewsVisibility == View.VISIBLE)
            }
            mBroadcastViewModel.setViewsVisibilitySubject.onNext(allViewsVisibility == View.VISIBLE)
        }
    }
    
    fun setupStream() {
        // A finishing or inactive activity stops the video service instead of setting up a stream.
        if (isFinishing() || !mActivityActive) {
            stopVideoService(true)
            return
        }
        // First-time setup runs for a viewer without an adapter, or for a broadcaster once the
        // streaming fragment exists. The broadcaster path never creates an adapter, so it can run
        // again on later calls.
        if (mAdapter == null && (!mIsBroadcaster || mStreamingFragment != null)) {
            if (mIsBroadcaster) {
                setUserFacingViewsVisibility(View.GONE)
                mBroadcasterInfoContainer.visibility = View.GONE
                toggleCountViewsVisibility(View.GONE)
                mHeader.visibility = View.VISIBLE
                // SingleCache replays its cached config to this subscriber.
                mDisposables.add(mInitStreamerConfig.subscribe { c: EconomyConfig -> onEconomyConfigAvailable(c) })
                updateHeartViewMargins(R.dimen.sns_heart_view_streamer_margin_right, R.dimen.sns_heart_view_streamer_margin_bottom)
            } else {
                setUserFacingViewsVisibility(View.GONE)
                if (mInputFragment == null) {
                    val builder = FragmentBuilder.builder(mActivity)
                    builder.mFragmentManager = supportFragmentManager
                    builder.mChildFragment = ChatInputFragment()
                    mInputFragment = builder.findOrReplace(R.id.inputContainer) as ChatInputFragment
                }
                // Without an intent or the extra, the pager starts at 0.
                val startingPosition = if (mActivity.intent != null) mActivity.intent.getIntExtra("starting_position", 0) else 0
                val adapter = BroadcastAdapter(supportFragmentManager, mBroadCasts, mBroadcastViewModel.loadingScreenDelayInMillis, startingPosition)
                mAdapter = adapter
                mPager.setAdapter(adapter)
                mPager.setCurrentItem(startingPosition)
                mPager.addOnPageChangeListener(mPageChangedListener)
                // Seeding previousPosition makes the first page change compare against the
                // starting page.
                mPageChangedListener.previousPosition = startingPosition
                // Starting at either end of the list reports a swipe at once. For example, with 5
                // broadcasts and a start of 4, onPageSwipe(4, 5) is called.
                if (startingPosition == 0 || startingPosition == adapter.count - 1) {
                    mBroadcastViewModel.onPageSwipe(startingPosition, adapter.count)
                }
                mHandler.sendEmptyMessageDelayed(10, 10)
                // The diamond count is enabled only when the config is not broadcaster-tip.
                // setUserFacingViewsVisibility reads isEnabled.
                mDisposables.add(mEconomyConfig.map { !it.isBroadcasterTip }
                    .compose(mRxTransformer.composeObservableSchedulers())
                    .subscribe(Consumer { isEnabled -> mDiamondCount.isEnabled = isEnabled })
                )
            }
            val broadcast = getBroadcast()
            // The fetched broadcast is handled only with LBAH_STATE active; otherwise chat stays
            // hidden.
            if (broadcast != null && mFeatures.isActive(SnsFeature.LBAH_STATE)) {
                doOnBroadcastFetched(broadcast)
                toggleChatVisibility(View.VISIBLE, false, true)
            } else {
                toggleChatVisibility(View.GONE, false, false)
            }
        } else {
            val fragment = mStreamingFragment
            if (fragment != null && !fragment.hasEnded) {
                // Throws if no service is bound.
                val view = mService!!.mStreamer.createLocalSurfaceView(1)
                //Add listener to path entry from surface view
                view.setOnClickListener { v: View ->
                    val activityViewWidth = v.width
                    val activityViewHeight = v.height
                    // Side and band come from v.x and v.y against the view's own size. With width
                    // 1080, x < 540 is LEFT. With height 900, y < 300 is TOP, y < 450 is CENTER, y
                    // < 600 is BOTTOM, and anything else is LOWER.
                    val entryViewSide = if (v.x < activityViewWidth / 2) EntryViewSide.LEFT else EntryViewSide.RIGHT
                    val entryViewHeight = when {
                        v.y < activityViewHeight / 3 -> {
                            EntryViewHeight.TOP
                        }
                        v.y < activityViewHeight / 2 -> {
                            EntryViewHeight.CENTER
                        }
                        v.y < activityViewHeight / 1.5 -> {
                            EntryViewHeight.BOTTOM
                        }
                        else -> {
                            EntryViewHeight.LOWER
                        }
                    }
                    mBroadcastViewModel.pathEntryClickListener.onItemClick(EntryActionEvent(entryViewSide, entryViewHeight))
                }
                fragment.addStreamingView(view)
                mBroadcastViewModel.localSurfaceCreatedSubject.onNext(true)
            } else {
                // wait until fragment is available
                mHandler.sendEmptyMessage(10)
            }
        }
    }

    override fun shareBtnClicked() {
        mInputFragment?.hideOverflowMenu()
        mGuestViewModel.terminatePendingRequest(true)
        // Throws when no broadcast is current.
        mBroadcastViewModel.shareUrlUseCase.userDetailsSubject.onNext(getBroadcast()!!.userDetails.toOption())
        mTracker.track(TrackingEvent.VIEWER_OPEN_SHARE_PROMPT)
        mBroadcastTracker.onBroadcastSharedByViewer(getBroadcast(), mProfileRepository.currentUserSync)
    }

    fun showBattlePendingDialog(isInstant: Boolean) {
        val fragment = BattlesPendingDialog().apply {
            arguments = Bundles.Builder().apply {
                bundle.putBoolean("EXTRA_IS_INSTANT", isInstant)
                bundle.putBoolean("should_auto_dismiss", true)
            }.build()
        }
        fragment.setTargetFragment(null, R.id.sns_request_battle_match_pending)
        fragment.show(supportFragmentManager, "BattlesPendingDialog")
    }

    fun showBroadcasterReportedDialog(isBlocked: Boolean) {
        val broadcasterReportedText =
            if (isBlocked) mActivity.resources.getString(R.string.sns_report_broadcaster_with_block_success_message)
            else mActivity.resources.getString(R.string.sns_report_broadcaster_success_message)
        SimpleDialogFragment.Builder().apply {
            setTitle(R.string.sns_report_broadcaster_success_title)
            setMessage(broadcasterReportedText)
            mConfig.positiveStringId = sns.common.ui.R.string.sns_btn_ok
        }.show(supportFragmentManager, "dialog_broadcaster_reported", R.id.sns_request_success_report_broadcaster)
    }

    override fun showCensoredChatMessage(message: SnsChatMessage) {
        mChatFragment?.mViewModel?.mSnsMessageSubject?.onNext(message)
    }

    fun showChallengesOnboarding(anchorView: View) {
        val location: Point = anchorView.getLocationOnScreen()
        val anchorX = location.x.toFloat()
        var anchorY = location.y.toFloat()
        val anchorRight = anchorX + anchorView.width
        // for a TextView the anchor is only its end padding area
        val anchorLeft = if (anchorView is TextView) anchorRight - anchorView.totalPaddingEnd else anchorX
        val topBarVisibleFrame = Rect()
        mActivity.window.decorView.getWindowVisibleDisplayFrame(topBarVisibleFrame)
        // Screen y becomes window y by removing the visible frame's top. For example, 300 - 72 =
        // 228.
        anchorY -= topBarVisibleFrame.top
        val anchorRectF = RectF(anchorLeft, anchorY, anchorRight, anchorY + anchorView.height)
        mChallengesOnboardingViewModel.anchorSubject.onNext(anchorRectF)
        // The anchor is always published, but the dialog is only added if no fragment with that
        // tag exists, so an open dialog gets the new anchor instead of a duplicate.
        if (mActivity.supportFragmentManager.findFragmentByTag("ChallengesOnboardingDialogFragment") == null) {
            ChallengesOnboardingDialogFragment().showNow(mActivity.supportFragmentManager, "ChallengesOnboardingDialogFragment")
        }
    }

    fun showFavoritesTooltip(favoriteTip: Int) {
        val currentBroadcast = getBroadcast()
        // No tooltip is shown without streamer details or during a battle.
        if (currentBroadcast?.userDetails == null || isInBattle) {
            return
        }
        var tip = favoriteTip
        // Only the generic streamer tip gets a gender variant; any other gender keeps it
        // unchanged.
        if (tip == R.string.sns_favorite_streamer_tip && getBroadcast()?.userDetails != null) {
            if (getBroadcast()?.userDetails?.gender == Gender.FEMALE) {
                tip = R.string.sns_favorite_streamer_tip_female
            } else if (getBroadcast()?.userDetails?.gender == Gender.MALE) {
                tip = R.string.sns_favorite_streamer_tip_male
            }
        }
        val message = mActivity.getString(tip, Profiles.formatFirstName(getBroadcast()?.userDetails?.firstName))
        mLiveBroadcastTooltipsHelper.addTooltipToQueue(R.id.sns_tooltip_favorite_streamer, mActivity, { anchorView: View -> this.showTooltipAboveAnchorView(anchorView, message) }, null)
        // The display time is recorded when the tooltip is queued.
        tooltipPromptDisplayedTime = now()
    }
}
