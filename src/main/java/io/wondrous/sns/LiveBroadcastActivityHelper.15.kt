package io.wondrous.sns

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.meetme.broadcast.BroadcastService
import com.meetme.broadcast.service.StreamingViewModel
import com.meetme.util.android.Animations
import com.meetme.util.android.KeyboardChangeListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.broadcast.fans.TopFansAdapter
import io.wondrous.sns.broadcast.service.StreamingServiceProvider
import io.wondrous.sns.chat.input.ChatInputFragment
import io.wondrous.sns.data.model.SnsChatParticipant
import io.wondrous.sns.data.model.SnsUserDetails
import io.wondrous.sns.data.model.userids.TmgUserId
import io.wondrous.sns.data.rx.SingleSubscriber
import io.wondrous.sns.economy.AbsPurchasableMenuDialogFragment
import io.wondrous.sns.economy.RechargeMenuSource
import io.wondrous.sns.economy.UnlockablesDialogFragment
import io.wondrous.sns.fragment.SnsCustomBottomSheetDialogFragment
import io.wondrous.sns.goals.widget.GoalsWidget
import io.wondrous.sns.nextdate.BaseNextDateHelper
import io.wondrous.sns.nextdate.NextDateListener
import io.wondrous.sns.nextdate.streamer.StreamerNextDateHelper
import io.wondrous.sns.polls.widget.SnsPollWithTimerWidget
import io.wondrous.sns.profile.roadblock.ProfileRoadblockArgs
import io.wondrous.sns.profile.roadblock.SnsProfileRoadblockDialogFragment
import io.wondrous.sns.spotlights.SpotlightDetailsFragment
import io.wondrous.sns.tracking.TrackingEvent
import io.wondrous.sns.ui.BroadcastViewersFragment
import io.wondrous.sns.ui.ChatMessagesFragment
import io.wondrous.sns.ui.views.SnsStreamerMenuView
import io.wondrous.sns.ui.views.ViewerOverflowMenuView
import io.wondrous.sns.verification.VerificationCallback
import io.wondrous.sns.views.NextGameContestantView
import sns.core.R
import tmg.broadcast.model.ClientRole

open class LiveBroadcastActivityHelper : LiveBroadcastActivityHelperKt(), KeyboardChangeListener.OnKeyboardChangedListener, TopFansAdapter.TopFansCallback, ViewerOverflowMenuView.ViewerOverflowMenuInterface, NextDateListener, SnsPollWithTimerWidget.VoteCallback, GoalsWidget.GoalsCallback, VerificationCallback {
    lateinit var mActivity: AppCompatActivity
    @JvmField
    var mChatFragment: ChatMessagesFragment? = null
    @JvmField
    var mInputFragment: ChatInputFragment? = null
    @JvmField
    var mIsBouncer = false
    @JvmField
    var mIsBroadcaster = false
    @JvmField
    var mNextDateHelper: BaseNextDateHelper? = null
    @Deprecated("")
    @JvmField
    var mService: BroadcastService? = null
    lateinit var mServiceProvider: StreamingServiceProvider
    lateinit var mStreamerMenuView: SnsStreamerMenuView
    @JvmField
    var mStreamingFragment: BroadcastFragment? = null
    @JvmField
    var mStreamingViewModel: StreamingViewModel? = null
    @JvmField
    var role: ClientRole? = null
    @JvmField
    var spotlightsDetailsFragment: SnsCustomBottomSheetDialogFragment? = null
    @JvmField
    val mHandler = BroadcastHandler()
    @JvmField
    var mActivityActive = false
    @Deprecated("")
    @JvmField
    val mDisposables: CompositeDisposable = disposables

    fun showMiniProfile(@NonNull details: SnsUserDetails, checkNetworkCompatibility: Boolean, shouldSwapVideo: Boolean, @Nullable source: String?) {
        if (checkNetworkCompatibility) {
            // Checks the user's network against the cross-network compatibility config; errors count as compatible
            val networkName = details.socialNetwork.name
            with(mBroadcastViewModel) {
                disposables += configRepository.crossNetworkCompatibilityConfig
                        .map { config -> config.isCompatible(networkName) }
                        .onErrorReturnItem(true)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { isCompatible -> onCrossNetworkCompatibilityChecked(details, isCompatible) }
            }
        } else {
            showMiniProfile(details.user.objectId, source, null, shouldSwapVideo)
        }
    }

    fun showNextDateContestantVideo(
        networkUserId: Int,
    ) {
        // Unmutes this contestant's remote audio; without a service the video is still shown.
        mService?.let { it.mStreamer.mEngine.muteRemoteAudioStream(networkUserId, false) }
        currentStreamingFragment?.run {
            nextDateContestantView.setContentState(NextGameContestantView.ContentState.CONTENT_SHOWN)

            // A round is accepted only by a StreamerNextDateHelper with a broadcast and a known
            // game id; otherwise the video is just shown and unmuted.
            when (mNextDateHelper) {
                is StreamerNextDateHelper -> {
                    this@LiveBroadcastActivityHelper.broadcast?.let { broadcast ->
                        val viewModel = (mNextDateHelper as StreamerNextDateHelper).viewModel
                        viewModel._gameId.value?.let { gameId ->
                            with(viewModel) {
                                disposables += nextDateRepository.acceptRound(broadcast.objectId, gameId)
                                        .compose(rxTransformer.completableSchedulers())
                                        .subscribe({}, { throwable -> handleError(throwable) })
                            }
                        }
                    }
                }
            }
        }
    }

    final override fun showNextGameMiniProfile(@TmgUserId @NonNull userId: String, @Nullable source: String?) {
        // Resolves the network user id to an object id before opening the profile. Failures are
        // only tracked, so the user sees nothing.
        mDisposables.add(mBroadcastViewModel.profileRepository.getMiniProfileFromNetworkUserId(userId, null)
                .map { miniProfile -> miniProfile.userDetails }
                .map { details -> details.user.objectId }
                .compose(mRxTransformer.composeSingleSchedulers())
                .subscribe({ objectId -> showMiniProfile(objectId, source) }
                ) { throwable: Throwable -> mTracker.trackException(throwable) })
    }

    fun showProfileRoadblockDialog() {
        SnsProfileRoadblockDialogFragment.show(supportFragmentManager, ProfileRoadblockArgs("streamInteraction"))
    }

    final override fun showRechargeScreen(@NonNull source: RechargeMenuSource) {
        mAppSpecifics.economyManager.openRechargeView(mActivity, source)
    }

    fun showSpotlightsDetails() {
        // The tag check keeps a second spotlight sheet from opening over an existing one; nothing
        // opens without a broadcaster network user id.
        if (supportFragmentManager.findFragmentByTag("dialog_spotlight_details") == null) {
            broadcasterNetworkUserId?.let {
                val builder = SnsCustomBottomSheetDialogFragment.Builder()
                builder.state = Bundle().apply {
                    putString("args_fragment_name", SpotlightDetailsFragment::class.java.name)
                    putBundle("args_fragment_args", bundleOf("arg_user_id" to it))
                }
                builder.props.putBoolean("fragment:arg:expanded", true)
                // The coercion keeps the percentage within 0–100; here it stays 75.
                builder.props.putInt("fragment:arg:height_percent", 75.coerceIn(0, 100))
                spotlightsDetailsFragment = builder.create()
                spotlightsDetailsFragment?.show(supportFragmentManager, "dialog_spotlight_details")
            }
        }
    }

    final override fun showStreamerProfile(@NonNull details: SnsUserDetails, shouldSwapScreen: Boolean) {
        val chatParticipant: SnsChatParticipant? = mChatFragment?.let { it.mViewModel.findParticipant(details.user.objectId) }
        var chatParticipantId: String? = chatParticipant?.objectId
        // True only when the tapped profile is the current user's own.
        val isSelectable: Boolean = (TextUtils.equals(details.user.objectId, mProfileRepository.getCurrentUserSync().objectId))

        val currentBattle = currentBattle

        val fromBroadcastId = when {
            currentBattle != null -> {
                // In a battle, a tapped user who is not the left streamer is always taken as the
                // right streamer.
                when(currentBattle.leftStreamer.profile.tmgUserId) {
                    details.tmgUserId -> currentBattle.leftStreamer.broadcastId
                    else -> currentBattle.rightStreamer.broadcastId
                }
            }

            else -> {
                broadcast?.objectId
            }
        }
        val broadcastId: String? = fromBroadcastId

        val isOwner = mIsBroadcaster || this.role == ClientRole.Broadcaster

        val battleId = currentBattle?.battleId
        val activeBattleId: String? = battleId

        // Opening the profile is allowed only for a bouncer and never during a battle.
        val canProfileBeOpen = currentBattle == null && mIsBouncer
        val isTappedFromBroadcast = true
        val isTappedFromChat = true

        mStreamerProfileViewManager
            .create(
                details.networkUserId,
                details.objectId,
                details.socialNetwork.name,
                details.user.objectId,
                "Stream",
                broadcastId,
                chatParticipantId,
                activeBattleId,
                isOwner,
                shouldSwapScreen,
                canProfileBeOpen,
                isTappedFromBroadcast,
                isTappedFromChat,
                isSelectable,
                isOpenedFromPush(),
                currentBroadcasterSourceType
            )
            .show(mActivity)
    }

    fun showUnlockablesFragment(selectedCategory: String?, selectedItem: String?) {
        val unlockablesFragment = UnlockablesDialogFragment()
        val baseArgs = AbsPurchasableMenuDialogFragment.createBaseArguments(true, false, false, false, false)
        // The base arguments are copied into a new Bundle before the extras are added.
        val allArgs = Bundle(baseArgs)
        allArgs.putString("arg_source_type", selectedCategory)
        allArgs.putString("arg_selected_item", selectedItem)
        unlockablesFragment.arguments = allArgs

        unlockablesFragment.setTargetFragment(null, R.id.sns_request_unlockables_dialog)
        unlockablesFragment.show(supportFragmentManager, "UnlockablesDialogFragment")
    }

    final override fun showViewers() {
        // The tag check keeps the viewers list from opening twice.
        if (supportFragmentManager.findFragmentByTag("fragments:fans") == null) {
            val broadcast = broadcast
            val broadcastFragment = BroadcastViewersFragment.newInstance(
                    broadcast?.userDetails?.tmgUserId!!,
                    "miniprofile_via_stream_top_fans_list", 0,
                    broadcast?.broadcasterLifetimeDiamonds ?: 0L, 0L, broadcast?.objectId,
                    mIsBroadcaster, isOnEndScreen(), mIsBouncer
            )
            broadcastFragment.show(supportFragmentManager, "fragments:fans")
            mTracker.track(TrackingEvent.LIVE_BROADCAST_VIEWERS)
            // The send-button tooltip is hidden only while the input fragment is visible.
            if (mInputFragment != null && mInputFragment!!.isVisible) {
                mInputFragment!!.inputView.hideTooltip(R.id.sns_tooltip_send_button)
            }
        }
    }

    fun startStreamerMenuIconAnimation(viewToAnimate: View, startLooping: Boolean) {
        // Any running animation is cancelled first, so repeated calls never stack loops.
        Animations.cancelAnimation(viewToAnimate)
        if (startLooping && Animations.areAnimationsEnabled(mActivity)) {
            val animation = AnimationUtils.loadAnimation(mActivity, sns.common.ui.R.anim.sns_pulse)
            animation.setAnimationListener(object : Animations.SimpleAnimationListener() {
                // Plays that have been restarted. The animation runs 5 times in all (the first
                // start plus 4 restarts); on the fifth end the overflow notification is shown
                // instead.
                var count: Int = 0

                override fun onAnimationEnd(animation: Animation?) {
                    if (mActivityActive) {
                        if (count == 4) {
                            mStreamerMenuView.updateOverflowNotification(true)
                        } else {
                            // Restarting is posted so it runs after this end callback returns, not
                            // from inside it.
                            viewToAnimate.post(Runnable {
                                if (animation != null) {
                                    viewToAnimate.startAnimation(animation)
                                }
                            })
                            count++
                        }
                    } else {
                        // An inactive activity ends the loop without showing the notification.
                        Animations.cancelAnimation(viewToAnimate)
                    }
                }
            })
            viewToAnimate.startAnimation(animation)
        } else {
            Animations.cancelAnimation(viewToAnimate)
        }
    }

    fun stopLongWatchFavoriteNotificationTimer() {
        // Clearing the reference makes a second call a no-op.
        longWatchRunnable?.let {
            mHandler.removeCallbacks(it)
            longWatchRunnable = null
        }
    }

    final override fun stopProvidingNextGameContestantVideo() {
        mService?.let {
            // 2 is the audience client role
            it.mStreamer.setClientRole(2)
            // Pixelation is removed only when a service is bound, while the observable is disposed
            // and the menu refreshed on every call.
            removeVideoPixelationEffect()
        }
        disposeObscureObservable()
        refreshLiveOptionsMenu()
    }

    fun stopVideoService(finishing: Boolean) {
        mStreamingFragment?.broadcast?.let {
            mVideoRepository.endBroadcast(it.objectId)
                    .compose(mRxTransformer.composeSingleSchedulers())
                    .subscribe(SingleSubscriber.stub())
            if (mIsBroadcaster) {
                val createdAt = it.createdAt
                // A missing createdAt reports a duration of 0 ms rather than failing.
                val broadcastDuration = if (createdAt != null) System.currentTimeMillis() - createdAt.time else 0L
                mBroadcastTracker.onBroadcastEndedForBroadcaster(broadcastDuration)
            }
        }
        mService?.let { service ->
            mBroadcastViewModel.muteLocaleAudioStreamSubject.onNext(false)
            val broadcastId = broadcast?.objectId
            // Viewer cleanup runs only for non-broadcasters with a non-empty broadcast id; the
            // broadcaster side is handled through mStreamingFragment above.
            if (!mIsBroadcaster && !broadcastId.isNullOrEmpty()) {
                mVideoRepository.endViewingBroadcast(broadcastId, "viewer_end")
                        .compose(mRxTransformer.composeSingleSchedulers())
                        .subscribe(SingleSubscriber.stub())
                mBroadcastTracker.onBroadcastEndedForViewer()
                mBroadcastViewModel.apply {
                    updateLiveViewBroadcastEndEvent(false)
                    liveViewBroadcastStartEvent = null
                    liveViewBroadcastEndEvent = null
                    metadataRepository.clearBroadcastMetadataCache(broadcastId)
                }
            }
            val streamer = service.mStreamer
            // Without a streamer only the queries are unsubscribed; the prepared views, the
            // channel and the service binding stay as they are.
            if (streamer == null) {
                mTracker.trackException(NullPointerException("FIXME! Wrong state, streamer is null"))
                unsubscribeQueries()
                return
            }
            // invalidate any prepared views in the streamer
            streamer.mViewProvider?.invalidatePreparedState()
            // When the streamer shows another broadcast, its channel is left alone and only this
            // screen's queries are dropped.
            if (!isVideoStreamerDisplayingCurrentBroadcast()) {
                unsubscribeQueries()
                return
            }
            unsubscribeQueries()
            try {
                // A null mStreamingViewModel throws here and is absorbed by the catch below, which
                // also skips the unbind.
                mStreamingViewModel!!.leaveCurrentChannel().subscribe(SingleSubscriber.stub())

                // The service is unbound only when the activity is finishing, so a non-finishing
                // stop keeps the binding.
                if (finishing) {
                    mServiceProvider.unbind()
                }
            } catch (throwable: Exception) {
                // failures while leaving the channel are ignored
            }
        }
    }
}
