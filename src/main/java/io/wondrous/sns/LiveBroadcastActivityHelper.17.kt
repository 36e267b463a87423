package io.wondrous.sns

import android.animation.AnimatorSet
import android.graphics.Rect
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.view.ViewGroup

import androidx.annotation.DimenRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.MarginLayoutParamsCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.meetme.broadcast.BroadcastService
import com.meetme.util.OptionalBoolean
import com.meetme.util.android.KeyboardChangeListener
import com.meetme.util.android.Views
import com.meetme.util.android.helper.InputHelper
import com.meetme.utils.rxjava.emit
import com.meetme.utils.rxjava.now
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.wondrous.sns.broadcast.BroadcastAdapter
import io.wondrous.sns.broadcast.BroadcastMode
import io.wondrous.sns.broadcast.fans.TopFansAdapter
import io.wondrous.sns.broadcast.view.SnsLiveBroadcastActionMenuView
import io.wondrous.sns.chat.input.ChatInputFragment
import io.wondrous.sns.data.model.SnsChatParticipant
import io.wondrous.sns.data.model.SnsUserDetails
import io.wondrous.sns.goals.widget.GoalsWidget
import io.wondrous.sns.interceptor.ActionType
import io.wondrous.sns.interfaces.LiveOptionsMenu
import io.wondrous.sns.nextdate.NextDateListener
import io.wondrous.sns.polls.widget.SnsPollWithTimerWidget
import io.wondrous.sns.profileresult.UserProfileResult
import io.wondrous.sns.tracking.TrackingEvent
import io.wondrous.sns.ui.ChatMessagesFragment
import io.wondrous.sns.ui.views.ViewerOverflowMenuView
import io.wondrous.sns.verification.VerificationCallback
import io.wondrous.sns.views.SnsChatInputLayout
import sns.core.R
import sns.option.Option
import sns.option.toOption
import sns.plugins.BaseSnsPlugin
import sns.plugins.PluginRegistrationExtension
import sns.plugins.SnsPlugin

import tmg.broadcast.model.ClientRole

open class LiveBroadcastActivityHelper : LiveBroadcastActivityHelperKt(),
    KeyboardChangeListener.OnKeyboardChangedListener,
    TopFansAdapter.TopFansCallback,
    ViewerOverflowMenuView.ViewerOverflowMenuInterface,
    NextDateListener,
    SnsPollWithTimerWidget.VoteCallback,
    GoalsWidget.GoalsCallback,
    VerificationCallback {

    lateinit var mActivity: AppCompatActivity

    @JvmField
    var role: ClientRole? = null

    @JvmField
    var mAdapter: BroadcastAdapter? = null

    @JvmField
    var mChatAndInputContainer: SnsChatInputLayout? = null

    @JvmField
    var mChatFragment: ChatMessagesFragment? = null

    @JvmField
    var mInputFragment: ChatInputFragment? = null

    @JvmField
    val lbahPlugin: SnsPlugin = LbahPlugin()

    @JvmField
    val mHandler = BroadcastHandler()

    @Deprecated("")
    @JvmField
    var mService: BroadcastService? = null

    @JvmField
    var mIsBroadcaster = false

    @JvmField
    var mActivityActive = false

    lateinit var mOptionsMenu: SnsLiveBroadcastActionMenuView

    lateinit var mViewsAndLikesView: View
    lateinit var mDiamondsContainer: View

    @Deprecated("")
    @JvmField
    val mDisposables: CompositeDisposable = disposables

    /**
     * Starts with an empty Rect, so new subscribers get a value immediately.
     */
    @JvmField
    val clearAnimationSubject: BehaviorSubject<Rect> = BehaviorSubject.createDefault(Rect())

    final override fun switchCamera() {
        // Only the host or a guest broadcaster can switch camera. Without a service this does
        // nothing.
        if (mIsBroadcaster || mGuestViewModel.isGuestBroadcaster) {
            mService?.run { mStreamer.switchCamera() }
        }
    }

    final override fun toggleChatVisibility(visibility: Int, isClear: Boolean, scrollToBottom: Boolean) {
        mChatAndInputContainer?.animateVisibility(visibility) {
        }

        mInputFragment?.let { inputFragment ->
            if (inputFragment.isVisible) {
                val isVisible = visibility == View.VISIBLE
                if (inputFragment.isVisible) {
                    inputFragment.visibilityToggle = isVisible
                    inputFragment.inputView.hideTooltip(R.id.sns_tooltip_support_streamer)
                    inputFragment.toggleFreeGiftTooltipVisibility(isVisible)
                    inputFragment.toggleShoutoutsTooltipVisibility(isVisible)
                }
            }
        }

        mChatFragment?.run {
            val listener = mAnimatingMessagesLayoutListener
            val adapter = mAdapter
            val recyclerView = mRecyclerView

            if (adapter != null && recyclerView != null) {
                // Clearing also drops known participants and any queued animated messages, not
                // just the visible list.
                if (isClear) {
                    adapter.mItems.clear()
                    adapter.notifyDataSetChanged()
                    mViewModel.mParticipants.clear()
                    mAnimatingMessagesView?.clearQueue()
                } else if (scrollToBottom && layoutManager is LinearLayoutManager) {
                    // With reverseLayout the newest item is at position 0. Otherwise it is the
                    // last index, e.g. 9 for 10 items.
                    recyclerView.scrollToPosition(
                        if ((layoutManager as LinearLayoutManager).reverseLayout) 0 else adapter.mItems.size - 1
                    )
                }
                val isVisible = visibility == View.VISIBLE
                if (isVisible) {
                    // Listeners are added only while the animating messages are not already shown,
                    // so repeated show calls don't register the same listener twice. Hiding always
                    // removes them.
                    if (!mAnimatingMessagesIsVisible) {
                        mViewerAnimatingMessagesView.viewTreeObserver.addOnGlobalLayoutListener(listener)
                        mStreamerAnimatingMessagesView.viewTreeObserver.addOnGlobalLayoutListener(listener)
                    }
                } else {
                    mViewerAnimatingMessagesView.viewTreeObserver.removeOnGlobalLayoutListener(listener)
                    mStreamerAnimatingMessagesView.viewTreeObserver.removeOnGlobalLayoutListener(listener)
                }

                // While broadcasting, the animating messages view visibility is left unchanged
                // here.
                if (!isBroadcasting) {
                    setAnimatingMessagesViewVisible(isVisible)
                }

                mLastChatVisibility = visibility
                hideNewCommentsView()
            }
        }

        // Runs even when there is no chat fragment or adapter, so queued animations are always
        // cleared.
        if (isClear) {
            mAnimationsManager.clearQueue()
        }
    }

    fun toggleCountViewsVisibility(visibility: Int) {
        mHeader.broadcastBadgesContainer.visibility = visibility
        mDiamondsContainer.visibility = visibility
        mViewsAndLikesView.visibility = visibility
    }

    fun toggleFollow(
        result: UserProfileResult,
        isActiveStreamer: OptionalBoolean
    ) {
        when(isActiveStreamer){
            OptionalBoolean.TRUE -> {
                getCurrentStreamingFragment()?.apply {
                    // Acts only when the fragment's follow state is known and equals
                    // result.following. The fragment's onFollow then applies the change.
                    if(!isFollowing.isDefault
                        && isFollowing.toBoolean() == result.following) {
                        isActionBlocked(ActionType.FAVOURITE_STREAMER)
                        onFollow(result.followSource)
                    }
                }
            }
            OptionalBoolean.FALSE -> {
                val broadcast = getBroadcast()
                val videoId = broadcast?.objectId
                val following = result.following
                mBroadcastViewModel.apply {
                    // Passes the inverse of the current state, so this toggles the follow. Errors
                    // are swallowed and the UI is not updated from the result.
                    disposables += snsProfileRepository.follow(
                        result.tmgUserId,
                        !following,
                        result.followSource,
                        videoId
                    ).subscribeOn(Schedulers.io()).onErrorComplete().subscribe()
                }
                // Tracks only follows, not unfollows.
                if(!following){
                    mBroadcastTracker.onViewerFollowedMember(
                        "broadcast_video_screen",
                        result.mDetails,
                        broadcast
                    )
                }
            }
            OptionalBoolean.DEFAULT -> {
                getCurrentStreamingFragment()?.also { fragment ->
                    mDisposables.add(fragment.broadcast.userDetails
                        .fetchIfNeeded()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(object : DisposableSingleObserver<SnsUserDetails>() {
                            // Errors are ignored
                            override fun onError(e: Throwable) = Unit

                            override fun onSuccess(t: SnsUserDetails) {
                                // Resolves DEFAULT into TRUE or FALSE by comparing the streamer's
                                // id with the profile's user id, then runs the matching branch. If
                                // the fetch fails, nothing happens.
                                toggleFollow(result, OptionalBoolean.from(t.objectId == result.userId))
                            }
                        })
                    )
                }
            }
            else -> Unit
        }
    }

    fun toggleViewsVisibility() {
        (mHeader.getTag(sns.common.ui.R.id.view_tag_animator) as? AnimatorSet)?.cancel()
        setViewsVisibility(if (mHeader.visibility == View.VISIBLE) View.GONE else View.VISIBLE)
    }

    final override fun updateAnimationBounds(rect: Rect) {
        mAnimationsManager.updateAnimationViewRect(rect)
    }
    /**
     * Both values are resource ids converted to pixels. Nothing changes if the heart view lacks
     * margin layout params.
     */
    fun updateHeartViewMargins(@DimenRes endMarginResId: Int, @DimenRes bottomMarginResId: Int) {
        (mHeartView.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            MarginLayoutParamsCompat.setMarginEnd(this, mActivity.resources.getDimensionPixelSize(endMarginResId))
            bottomMargin = mActivity.resources.getDimensionPixelSize(bottomMarginResId)
        }
    }

    fun updateOptionMenuVisibility(mode: BroadcastMode){
        // NextDate and NextGuest are checked on the current mode, not the argument. In those modes
        // the menu is hidden only for the broadcaster.
        when(currentBroadcastMode){
            is BroadcastMode.NextDate, is BroadcastMode.NextGuest -> Views.setVisible(!mIsBroadcaster, mOptionsMenu)
            else -> if (mode is BroadcastMode.SingleGuest) {
                // In SingleGuest the menu is also hidden for a guest broadcaster.
                Views.setVisible(!mIsBroadcaster && !mGuestViewModel.isGuestBroadcaster, mOptionsMenu)
            } else {
                Views.setVisible(true, mOptionsMenu)
            }
        }
    }

    final override fun clearAnimationRect(): BehaviorSubject<Rect> = clearAnimationSubject

    fun onNextBroadcast(reason: NextBroadcastReason) {
        mBroadcastViewModel.nextBroadcastReasonSubject.onNext(reason)
    }

    final override fun showMiniProfile(userId: String, messageId: String?, source: String?, fromChat: Boolean) {
        // Does nothing while a mini profile is already shown.
        if (!mMiniProfileManager.exists(mActivity)) {
            val participant: SnsChatParticipant? = mChatFragment?.run { mViewModel.findParticipant(userId) }
            val participantId = participant?.objectId
            InputHelper.hideSoftInput(mActivity)
            val broadcast = getBroadcast()
            val battle = currentBattle
            val broadcastId = broadcast?.objectId
            // A guest with the Broadcaster role also gets the broadcaster view.
            val isBroadcasterView = mIsBroadcaster || role == ClientRole.Broadcaster
            // withLatestFrom drops the user id if currentUserId() has not emitted yet, and then no
            // profile is shown. The last argument tells whether the profile is the current user's
            // own.
            val disposable = mProfileRepository.getCurrentUser()
                .map { it.objectId }
                .toObservable()
                .withLatestFrom(
                    mSnsProfileRepository.currentUserId(),
                    BiFunction<String, String, Pair<String, String>> { profileUserId, currentUserId ->
                        profileUserId to currentUserId
                    }
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { (profileUserId, currentUserId) ->
                    mMiniProfileManager.show(
                        mActivity,
                        userId,
                        messageId,
                        broadcastId,
                        participantId,
                        isBroadcasterView,
                        fromChat,
                        battle,
                        source,
                        profileUserId == currentUserId
                    )
                }
            mDisposables.add(disposable)
        }
    }

    final override fun showMiniProfile(userId: String, messageId: String?) {
        showMiniProfile(userId, messageId, null, false)
    }

    fun trackFavoritePromptEvent(trigger: String) {
        val params = bundleOf("trigger" to trigger)
        mTracker.track(TrackingEvent.DISPLAY_FAVORITE_PROMPT, params)

        // Watches for 30 seconds, checking once per second. The first tick that sees the streamer
        // followed tracks FAVORITED_AFTER_PROMPT once and cancels the timer. If nothing happens in
        // 30 seconds, nothing is tracked.
        val timer = object : CountDownTimer(30000L, 1000L) {
            override fun onFinish() = Unit

            override fun onTick(millisUntilFinished: Long) {
                if (mActivityActive) {
                    getCurrentStreamingFragment()?.let { fragment ->
                        if (fragment.isFollowing.isTrue) {
                            val now = now()
                            // Integer division truncates, so a follow 12.8 seconds after the
                            // prompt reports 12.
                            val secElapsed = (now - tooltipPromptDisplayedTime) / 1000

                            // Reuses the bundle from the display event, so "time since prompt" is
                            // added alongside the same trigger.
                            params.run {
                                putString("trigger", trigger)
                                putLong("time since prompt", secElapsed)
                            }
                            mTracker.track(TrackingEvent.FAVORITED_AFTER_PROMPT, params)
                            cancel()
                        }
                    }
                }
            }
        }
        // Cancels any earlier prompt timer first, so only one timer is tracking at a time.
        tooltipPromptTrackTimer?.cancel()
        tooltipPromptTrackTimer = null
        timer.start()
        tooltipPromptTrackTimer = timer
    }

    fun trackVideoEvent(event: TrackingEvent) {
        val params = Bundle().apply {
            // The specific event is sent as a parameter of a GENERIC event.
            putString("event", event.eventName)
        }
        mTracker.track(TrackingEvent.GENERIC, params)
    }

    fun unsubscribeQueries() {
        mBroadcastViewModel.unsubscribe()
        // Emits an empty option so boost observers stop tracking the old broadcast.
        activeStreamerBoostViewModel.broadcastSubject.onNext(null.toOption())
        // A guest broadcasting on someone else's stream: Broadcaster role but not the host.
        val isGuestBroadcasting = role == ClientRole.Broadcaster && !mIsBroadcaster

        // Do not reset state when user in Guest Broadcasting mode
        if (!isGuestBroadcasting && currentBroadcastMode !is BroadcastMode.NextDate) {
            mBroadcastViewModel.resetNextDateStoredData()
        }

        // Do not reset state when user in Guest Broadcasting mode
        if(!isGuestBroadcasting && !mGuestViewModel.isGuestBroadcaster) {
            mGuestViewModel.run {
                if (isDebugging) {
                    Log.v("GuestViewModel", "unsubscribe")
                }
                broadcastIdSubject.onNext(Option.None)
                currentBroadcastId = null
                // Only the broadcaster's guest list is emptied.
                if (isBroadcaster) {
                    activeGuestList.set(emptyList())
                }
            }
        }

        // Do not check mode when user in Guest Broadcasting mode
        if (!isGuestBroadcasting && currentBroadcastMode !is BroadcastMode.NextGuest) {
            mNextGuestViewModel.unsubscribe()
        }

        battlesViewModel.broadcastIdSubject.onNext(Option.None)

        mChatFragment?.unsubscribeFromChatLiveQuery()

        stopLongWatchFavoriteNotificationTimer()

        mVideoAdsViewModel.unsubscribedFromBroadcast.emit()
    }

    fun doOnBroadcastEnded(argumentsSize: Int, fromSwipe: Boolean) {
        // Note the argument order differs from the overload being called. The reason is always
        // REASON_UNEXPECTED_END.
        doOnBroadcastEnded(fromSwipe, argumentsSize, NextBroadcastReason.REASON_UNEXPECTED_END)
    }

    inner class LbahPlugin : BaseSnsPlugin(), PluginRegistrationExtension {

        /**
         * Registers itself as the PluginRegistrationExtension as well as the options menu
         * extension.
         */
        init {
            extensions.register(LiveOptionsMenu, LbahOptionsMenu())
            extensions.register(PluginRegistrationExtension, this)
        }

        override fun onUnregistered(plugin: SnsPlugin) {
            when (plugin) {
                is LbahPlugin -> if (plugin !== lbahPlugin) mHandler.post { onAfterPluginsRestored() }
            }
        }
    }
}
