package io.wondrous.sns

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.meetme.broadcast.BroadcastService
import com.meetme.broadcast.VideoStreamer
import com.meetme.util.Strings
import com.meetme.util.android.KeyboardChangeListener
import com.meetme.util.android.Toaster
import com.meetme.utils.rxjava.RxViewUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.broadcast.BroadcastMode
import io.wondrous.sns.broadcast.ForegroundOnlyStreamManager
import io.wondrous.sns.broadcast.events.BroadcastLoadEvent
import io.wondrous.sns.broadcast.fans.TopFansAdapter
import io.wondrous.sns.broadcast.service.StreamingServiceLifecycleReceiver
import io.wondrous.sns.broadcast.service.StreamingServiceProvider
import io.wondrous.sns.chat.input.ChatInputFragment
import io.wondrous.sns.data.model.SnsLeaderboardType
import io.wondrous.sns.data.model.SnsVideo
import io.wondrous.sns.data.model.rewards.RewardType
import io.wondrous.sns.data.model.rewards.RewardedVideoConfig
import io.wondrous.sns.goals.widget.GoalsWidget
import io.wondrous.sns.interceptor.ActionType
import io.wondrous.sns.leaderboard.LeaderboardType
import io.wondrous.sns.leaderboard.main.LeaderboardBottomSheetHolder
import io.wondrous.sns.leaderboard.main.LeaderboardMainFragmentArgs
import io.wondrous.sns.leaderboard.main.LeaderboardTypeToShow
import io.wondrous.sns.levels.progress.viewer.LevelViewerProgressDialogFragment
import io.wondrous.sns.nextdate.NextDateListener
import io.wondrous.sns.polls.widget.SnsPollWithTimerWidget
import io.wondrous.sns.rewards.RewardedVideo
import io.wondrous.sns.rewards.rewarditem.RewardItem
import io.wondrous.sns.ui.views.ViewerOverflowMenuView
import io.wondrous.sns.verification.VerificationCallback
import java.util.concurrent.TimeUnit
import sns.core.R
import sns.rewards.RewardProvider
import tmg.broadcast.model.ClientRole

open class LiveBroadcastActivityHelper : LiveBroadcastActivityHelperKt(),
    KeyboardChangeListener.OnKeyboardChangedListener, TopFansAdapter.TopFansCallback,
    ViewerOverflowMenuView.ViewerOverflowMenuInterface, NextDateListener, SnsPollWithTimerWidget.VoteCallback,
    GoalsWidget.GoalsCallback, VerificationCallback {

    var mActivity: AppCompatActivity? = null
    var mBroadcastEndedWhileActivityInactive: Boolean = false
    lateinit var mDiamondsContainer: View
    var mInputFragment: ChatInputFragment? = null
    var mIsBroadcaster: Boolean = false
    lateinit var mLeaderboardBottomSheet: LeaderboardBottomSheetHolder
    var mRewardProviderItems: List<Pair<RewardProvider, RewardItem>>? = null

    @Deprecated("Use mServiceProvider")
    var mService: BroadcastService? = null
    lateinit var mServiceProvider: StreamingServiceProvider
    lateinit var mServiceReceiver: StreamingServiceLifecycleReceiver
    var mStreamingFragment: BroadcastFragment? = null
    var role: ClientRole? = null
    var mEndOnResume: Boolean = false
    var mIsResumingBroadcast: Boolean = false

    val mHandler = BroadcastHandler()

    var mBroadcasterToView: String? = null
    var mBroadcastToView: String? = null
    var mBroadCasts: ArrayList<SnsVideo>? = null
    var mContestantBroadcastPosition = -1

    @Deprecated("Use disposables")
    val mDisposables: CompositeDisposable = disposables

    /**
     * Branch order matters: a broadcast that ended while inactive wins over every pending target,
     * then a user lookup, then a forced end, then the empty-state exit, and only then normal
     * re-binding.
     */
    fun handleResume() {
        if (mBroadcastEndedWhileActivityInactive) {
            mBroadcastEndedWhileActivityInactive = false
            // The flag is cleared first so the delayed message (1000 ms) is posted once per
            // resume.
            mHandler.sendEmptyMessageDelayed(2, TimeUnit.SECONDS.toMillis(1))
        } else if (!Strings.isEmpty(mBroadcasterToView)) {

            val safeBroadcasterToView = mBroadcasterToView!!
            // Cleared before the async lookup so the recursive handleResume() from onSuccess, or a
            // later resume, does not fetch the same user again.
            mBroadcasterToView = null

            // Requests a single result; only videos[0] is ever examined.
            mVideoRepository.getBroadcastsByUser(safeBroadcasterToView, 1, false)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableSingleObserver<List<SnsVideo>>() {
                        override fun onSuccess(videos: List<SnsVideo>) {
                            if (!videos.isEmpty()) {
                                val video = videos[0]
                                // Recorded for both active and inactive results, before the
                                // isActive check decides between playing and finishing.
                                mRuntimeBroadcastEventManager.lastBroadcastLoadEvent = BroadcastLoadEvent(
                                    video.isActive,
                                    mBroadcastViewModel.broadcastSource,
                                    video.userDetails
                                )
                                if (video.isActive) {
                                    if (mBroadCasts == null) {
                                        mBroadCasts = ArrayList(1)

                                    }
                                    mBroadCasts!!.add(video)
                                    // Re-entering now skips the lookup branch, because
                                    // mBroadcasterToView is null, and mBroadCasts is non-empty, so
                                    // it cannot fall into the "nothing to show" finish branch.
                                    handleResume()
                                } else {
                                    finish()
                                }
                            } else {
                                // No broadcast for this user: load the broadcaster's profile instead
                                mDisposables.add(mBroadcastViewModel.profileRepository.getMiniProfile(safeBroadcasterToView, null)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe { miniProfileUserDetails ->
                                            mRuntimeBroadcastEventManager.broadcasterInactive(miniProfileUserDetails)
                                        })
                            }
                        }

                        override fun onError(e: Throwable) {
                            // Needs mActivity attached; the error toast is followed by leaving the
                            // screen.
                            Toaster.toast(mActivity!!.applicationContext,
                                    sns.common.ui.R.string.sns_errors_generic_default_try_again)
                            finish()
                        }
                    }).let {
                        mDisposables.add(it)
                    }
        } else if (mEndOnResume) {
            // Ending is treated as the broadcaster's, but endBroadcast() runs only while a
            // streaming fragment still exists.
            mIsBroadcaster = true
            if (mStreamingFragment != null) {
                endBroadcast(false)
            }
            safeHideViewersList()
            hideRewardsMenuTooltip()
        } else if (!mIsBroadcaster
                && mBroadCasts.isNullOrEmpty() && Strings.isEmpty(mBroadcastToView)) {
            Toaster.toast(mActivity!!.applicationContext, sns.common.ui.R.string.sns_errors_generic_default_try_again)
            finish()
        } else {
            if (mService != null) {
                try {
                    // A live service that is not destroyed means this resume continues an existing
                    // broadcast; the flag is set before bind().
                    mIsResumingBroadcast = !mService!!.mIsDestroyed
                    mServiceProvider.bind(mServiceReceiver)
                } catch (e: Exception) {
                }

                if (role != ClientRole.Broadcaster) {
                    mService!!.onStreamEnteredForeground(ForegroundOnlyStreamManager)
                }

                if (!Strings.isEmpty(mBroadcastToView)) {
                    // The requested broadcast is already the one shown, so the request is consumed
                    // without switching.
                    if (getBroadcast() != null && getBroadcast()!!.objectId == mBroadcastToView) {
                        mBroadcastToView = null
                    } else {
                        if (mIsBroadcaster) {
                            endBroadcast(false)
                        } else {
                            mHandler.sendEmptyMessage(18)
                        }
                    }
                } else if (!mBroadCasts.isNullOrEmpty()) {
                    if (mIsBroadcaster) {
                        endBroadcast(false)
                    } else {
                        // -1 is the unset value, so any position from 0 up takes the contestant
                        // path.
                        if (mContestantBroadcastPosition > -1) {
                            mHandler.sendEmptyMessage(20)
                        } else {
                            mHandler.sendEmptyMessage(19)
                        }
                    }
                }
            } else {
                // The service is not bound => resume from background
                mServiceProvider.bind(mServiceReceiver)
            }
        }
    }

    fun hasGuestVideo(): Boolean {
        // Falls back to the current streaming fragment when this helper holds none.
        val streamingFragment = mStreamingFragment ?: getCurrentStreamingFragment()
        // Guests shown during a battle or in NextDate/NextGuest modes do not count as guest video.
        return (!(streamingFragment?.guestHelper?.guestsData
                        .isNullOrEmpty())) && !isInBattle &&
                        currentBroadcastMode !is BroadcastMode.NextDate && currentBroadcastMode !is BroadcastMode.NextGuest
    }

    fun hasNonVideoProviders(): Boolean {
        // Legacy setups never count, and at least one provider must have a category other than
        // video.
        return !mRewardProviderItems.isNullOrEmpty() && !isLegacyRewardedVideo() &&
                mRewardProviderItems!!.any {
                    !RewardType.CATEGORY_VIDEO.equals(it.first.type.category)
                }
    }

    override fun headerLeftBottomGuideline(): Observable<Int> {
        // Android views may only be read on the main thread, hence subscribeOn the main scheduler;
        // emits the container's on-screen bottom.
        return RxViewUtils.locationOnScreen(mDiamondsContainer)
            .map { it.bottom }
            .subscribeOn(AndroidSchedulers.mainThread())
    }

    override fun headerRightBottomGuideline(): Observable<Int> {
        return RxViewUtils.locationOnScreen(mHeader.headerRight)
            .map { it.bottom }
            .subscribeOn(AndroidSchedulers.mainThread())
    }

    override fun hideNextDateContestantDateLoading() {
        val currentStreamingFragment = getCurrentStreamingFragment()
        if (currentStreamingFragment != null) {
            currentStreamingFragment.nextDateContestantView.hideDateBtnLoading()
        }
    }

    override fun hideNextDateContestantNextLoading() {
        val currentStreamingFragment = getCurrentStreamingFragment()
        if (currentStreamingFragment != null) {
            val nextDateContestantView = currentStreamingFragment.nextDateContestantView
            nextDateContestantView.setActionButtonsState(true)
            nextDateContestantView.nextBtnLoading.visibility = View.GONE
        }
    }

    fun hideRewardsMenuTooltip() {
        mLiveBroadcastTooltipsHelper.hideTooltip(R.id.sns_tooltip_rewards)
    }

    fun isActionBlocked(type: ActionType) {
    }

    override fun isBroadcaster(): Boolean {
        return mIsBroadcaster
    }

    override fun isBroadcasting(): Boolean {
        return mIsBroadcaster
    }

    fun isFinishing(): Boolean {
        val activity = mActivity
        // A missing activity is reported as finishing so callers stop work.
        return activity == null || activity.isFinishing
    }

    override fun isGuestBroadcaster(): Boolean {
        return mGuestViewModel.isGuestBroadcaster()
    }

    fun isHeartsEnabled(): Boolean {
        // Viewers always get true; for a broadcaster a null heartsStatus gives true but a null
        // value gives false.
        if (mIsBroadcaster) {
            val heartsStatus = mBroadcastViewModel.heartsStatus
            if (heartsStatus != null) {
                return heartsStatus.value == true
            }
        }
        return true
    }

    @Deprecated("Legacy rewarded video check")
    fun isLegacyRewardedVideo(): Boolean {
        val rewardProviderItems = mRewardProviderItems
        // True for a null or empty list, or exactly one provider that is a RewardedVideo with a
        // RewardedVideoConfig; two RewardedVideo providers give false.
        return rewardProviderItems == null || rewardProviderItems.isEmpty() || (rewardProviderItems.size == 1
                && rewardProviderItems[0].first is RewardedVideo
                && rewardProviderItems[0].first.config is RewardedVideoConfig)
    }

    fun isOnEndScreen(): Boolean {
        if (mIsBroadcaster) {
            // For a broadcaster the end screen is shown once mStreamingFragment has been cleared.
            return mStreamingFragment == null
        }
        val currentStreamingFragment = getCurrentStreamingFragment()
        return currentStreamingFragment != null && currentStreamingFragment.hasEnded
    }

    fun isOpenedFromPush(): Boolean {
        val broadcastSource = mBroadcastViewModel.broadcastSource
        // "direct", the listed push sources and any "push:"-prefixed value count; "push:abc" is
        // true, "pushx" is false, and null or empty is false.
        return broadcastSource != null && broadcastSource.length != 0 && (broadcastSource == "direct"
                || arrayOf("nearby_push", "favorite_push", "favorite_blast", "nd_push",
                    "ng_followers_push", "push").contains(broadcastSource)
                || broadcastSource.startsWith("push:"))
    }

    fun isTouchUpEnabled(): Boolean {
        // An explicit user preference overrides the magic menu config.
        if (mStreamerTouchUpSelectedPreference.isSet()) {
            return mStreamerTouchUpSelectedPreference.get()
        }
        val broadcastViewModel = mBroadcastViewModel
        // Without a stored preference, touch-up needs the menu button enabled and an enabled
        // config whose order lists "touchUp".
        if (broadcastViewModel.magicMenuButtonEnabledLiveData.value == true) {
            val value = broadcastViewModel.magicMenuConfigLiveData.value
            if (value != null && value.enabled && value.order.contains("touchUp")) {
                return true
            }
        }
        return false
    }

    fun isVideoStreamerDisplayingCurrentBroadcast(): Boolean {
        val currentBattle = this.currentBattle
        var streamer: VideoStreamer? = null
        var objectId: String? = if (getBroadcast() != null) getBroadcast()!!.objectId else null
        // In a battle the streamer is checked against the left streamer's broadcast id, not the
        // current broadcast.
        if (currentBattle != null) {
            objectId = currentBattle.leftStreamer.broadcastId
        }
        val service = mService
        if (service != null) {
            streamer = service.mStreamer
        }
        // False whenever there is no service, no streamer or no id to compare.
        return streamer != null && objectId != null && objectId == streamer.mCurrentChannel
    }

    override fun leaderboardBtnClicked() {
        mInputFragment?.hideOverflowMenu()
        // In a battle the sheet opens on global battle wins and the last flag is false; otherwise
        // no type is preselected.
        mLeaderboardBottomSheet.show(
            LeaderboardMainFragmentArgs(
                LeaderboardTypeToShow.ALL,
                true,
                if (isInBattle) LeaderboardType.Global(SnsLeaderboardType.BATTLE_WINS) else null,
                true,
                !isInBattle
            )
        )
    }

    override fun levelBtnClicked() {
        mInputFragment?.hideOverflowMenu()
        // Throws if the helper has no activity attached.
        val activity: FragmentActivity = mActivity!!
        val supportFragmentManager: FragmentManager = activity.supportFragmentManager
        val dialogTag = LevelViewerProgressDialogFragment.dialogTag
        // Only show the level dialog if it is not already showing
        if (supportFragmentManager.findFragmentByTag(dialogTag) == null) {
            LevelViewerProgressDialogFragment().show(activity.supportFragmentManager, dialogTag)
        }
    }
}
