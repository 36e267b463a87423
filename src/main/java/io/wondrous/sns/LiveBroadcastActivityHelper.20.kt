package io.wondrous.sns

import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.meetme.broadcast.BroadcastService
import com.meetme.broadcast.event.AudioStateEvent
import com.meetme.broadcast.event.ConnectionStateChangedEvent
import com.meetme.broadcast.event.JoinChannelEvent
import com.meetme.broadcast.event.LeaveChannelEvent
import com.meetme.broadcast.event.RejoinChannelEvent
import com.meetme.broadcast.service.StreamingViewModel
import com.meetme.broadcast.ui.InternalAgoraView
import com.meetme.util.OptionalBoolean
import com.meetme.util.Strings
import com.meetme.util.android.KeyboardChangeListener
import com.meetme.util.android.SimpleDialogFragment
import com.meetme.utils.rxjava.emit
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.broadcast.BroadcastMode
import io.wondrous.sns.broadcast.isGuestMode
import io.wondrous.sns.broadcast.fans.TopFansAdapter
import io.wondrous.sns.broadcast.guest.getActiveGuest
import io.wondrous.sns.broadcast.service.StreamingServiceLifecycleReceiver
import io.wondrous.sns.broadcast.video.RxVideoEvents
import io.wondrous.sns.data.model.SnsVideo
import io.wondrous.sns.goals.widget.GoalsWidget
import io.wondrous.sns.interfaces.LiveOptionsMenu
import io.wondrous.sns.nextdate.BaseNextDateHelper
import io.wondrous.sns.nextdate.NextDateListener
import io.wondrous.sns.nextguest.NextGuestJoinState
import io.wondrous.sns.polls.widget.SnsPollWithTimerWidget
import io.wondrous.sns.ui.ChatMessagesFragment
import io.wondrous.sns.ui.views.ViewerOverflowMenuView
import io.wondrous.sns.verification.VerificationCallback

import java.util.ArrayList
import sns.core.R
import sns.option.toOption

import tmg.broadcast.model.ClientRole
import tmg.broadcast.model.VideoEncoderConfig

open class LiveBroadcastActivityHelper : LiveBroadcastActivityHelperKt,
    KeyboardChangeListener.OnKeyboardChangedListener, TopFansAdapter.TopFansCallback,
    ViewerOverflowMenuView.ViewerOverflowMenuInterface, NextDateListener, SnsPollWithTimerWidget.VoteCallback,
    GoalsWidget.GoalsCallback, VerificationCallback {

    lateinit var mActivity: AppCompatActivity

    var mChatFragment: ChatMessagesFragment? = null

    var mIsBroadcaster: Boolean = false

    var mNextDateHelper: BaseNextDateHelper? = null

    @Deprecated("Deprecated")
    var mService: BroadcastService? = null

    var mStreamingViewModel: StreamingViewModel? = null

    lateinit var role: ClientRole

    var mEndOnResume: Boolean = false
    var mIsResumingBroadcast: Boolean = false

    var mBroadcastToView: String? = null

    var mBroadCasts: ArrayList<SnsVideo>? = null

    var mNextGuestViewerJoinState: NextGuestJoinState = NextGuestJoinState.Gone

    var mUserId: Int = 0

    var mActivityActive: Boolean = false

    val mServiceDisposables = CompositeDisposable()

    var mBackgroundManager: StreamerBackgroundManager? = null
    var mViewerBackgroundManager: AbsStreamerBackgroundManager? = null

    var mCurrentFrameRate: Int = 0

    val mVideoEvents: RxVideoEvents

    open inner class LbahServiceReceiver : StreamingServiceLifecycleReceiver() {
        final override fun onServiceStarted(service: BroadcastService) {
            // Nothing is wired up while the activity is finishing or inactive, or before the
            // streamer is initialized.
            if (isFinishing() || !mActivityActive || !service.mStreamer.isInitialized()) {
                return
            }

            val currentChannel = service.mStreamer.mCurrentChannel
            val broadcast = findBroadcast()
            // the stream still running in the service belongs to the broadcast shown here
            val isBroadcastValid = broadcast != null && broadcast.objectId == currentChannel

            // A resuming broadcaster whose broadcast still matches the service channel only
            // resubscribes and skips the rest of the setup.
            if (mIsBroadcaster && isBroadcastValid && mBackgroundManager == null && mIsResumingBroadcast) {
                subscribeToBroadcast(broadcast!!)
                return
            }
            // A broadcaster that still has a channel but no background state first waits for the
            // view model to report a channel and prepare, then runs onServiceStarted again from
            // the top. Errors from that chain are ignored, so a failed prepare never re-enters.
            if (mIsBroadcaster && currentChannel != null && mBackgroundManager == null) {
                val streamingViewModel = service.mViewModel
                mServiceDisposables.add(
                    streamingViewModel
                        .hasChannel()
                        .filter { hasChannel -> hasChannel }
                        .flatMapSingleElement { streamingViewModel.prepareForBroadcastSingle() }
                        .ignoreElement()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ onServiceStarted(service) }, { })
                )
                return
            }
            // The channel is reported as live when the role is broadcaster but this client is not
            // the host.
            if (role == ClientRole.Broadcaster && !mIsBroadcaster && currentChannel != null) {
                mBroadcastViewModel.isBroadcastLifeSubject.onNext(currentChannel)
            }

            val viewModel = service.mViewModel
            // Subscriptions from an earlier start are dropped before new ones are added, so a
            // restarted service does not deliver each event twice.
            mServiceDisposables.clear()
            mService = service

            // Audio stays off while a video ad is on screen.
            if (!isVideoAdShown) {
                getService()?.mStreamer?.enableAudio()
            }

            val streamer = mService!!.mStreamer
            val videoEncoderConfig = mBroadcastViewModel.broadcasterVideoEncoderConfig
            streamer.setBroadcastParams(videoEncoderConfig, mIsBroadcaster)

            // Broadcaster client role applies to the host, and also to a guest broadcaster in
            // guest mode, a next guest viewer that is streaming now, or the active next date
            // contestant. In NextDate mode mNextDateHelper must be non-null, or the cast throws.
            if (mIsBroadcaster || when {
                    isGuestMode(currentBroadcastMode) -> mGuestViewModel.isGuestBroadcaster
                    currentBroadcastMode is BroadcastMode.NextGuest ->
                        !mIsBroadcaster && mNextGuestViewerJoinState is NextGuestJoinState.StreamingNow
                    else -> currentBroadcastMode is BroadcastMode.NextDate
                        && (mNextDateHelper as BaseNextDateHelper).viewModel.activeContestantStreamId == mUserId
                }
            ) {
                // broadcaster client role
                streamer.setClientRole(1)
                // Swiping to another broadcast is disabled while this client publishes video.
                onSwipeBetweenBroadcastsEnabled(false)
                if (mGuestViewModel.isGuestBroadcaster) {
                    val guestViewModel = mGuestViewModel
                    guestViewModel.isGuestPreparedToResume = true
                    guestViewModel.sendGuestHeartbeatSubject.onNext(true)
                    // keep only the active guests that are not the current user
                    val activeGuestList = guestViewModel.activeGuestList
                    // Entries for which getActiveGuest returns null are kept; only entries that
                    // resolve to the current user are removed.
                    activeGuestList.set(activeGuestList.get().filter { status ->
                        getActiveGuest(status)?.let { guest ->
                            !guestViewModel.isCurrentUser(guest)
                        } ?: true
                    })
                    guestViewModel.fetchActiveGuestBroadcasts()
                }
            }

            mStreamingViewModel = viewModel

            // Observers of mVideoEvents get the view model here and an empty option when the
            // service stops.
            mVideoEvents.subject.onNext(viewModel.toOption())

            mServiceDisposables.addAll(
                mConfigRepository.videoConfig
                    .subscribeOn(Schedulers.io())
                    .subscribe { videoConfig -> viewModel.setUpConfig(videoConfig) },
                mStreamingViewModel!!.eventsSource.streamingEvents.ofType(JoinChannelEvent::class.java)
                    .subscribe({ announceGameQuestions() },
                        { throwable -> Log.e("LiveBroadcastActivityHelper", "onServiceStarted joinChannelEvents", throwable) }
                    ),
                mStreamingViewModel!!.localUserId
                    .subscribe { streamingUserId -> Log.d("LiveBroadcastActivityHelper", "onLocalUserId: $streamingUserId") },
                mStreamingViewModel!!.eventsSource.streamingEvents.ofType(LeaveChannelEvent::class.java)
                    .subscribe { event -> Log.d("LiveBroadcastActivityHelper", "onLeaveChannelEvent: $event") },
                mStreamingViewModel!!.eventsSource.streamingEvents.ofType(RejoinChannelEvent::class.java)
                    .subscribe { announceRejoinChannel() },
                mStreamingViewModel!!.eventsSource.streamingEvents.ofType(ConnectionStateChangedEvent::class.java)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { connectionStateChangedEvent -> setConnectionState(connectionStateChangedEvent) },
                mStreamingViewModel!!.onAlternateVideoAvailable()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { videoStream -> subscribeToGuestBroadcast(videoStream) },
                mStreamingViewModel!!.onUserLeft(1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { onGuestUserLeft() },
                mStreamingViewModel!!.onAlternateBroadcasterLeft()
                    .subscribe { secondBroadcasterUid -> announceAlternateBroadcasterLeft(secondBroadcasterUid) },
                mStreamingViewModel!!.eventsSource.streamingEvents.ofType(AudioStateEvent::class.java)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { audioStateEvent ->
                        if (!mIsBroadcaster) {
                            return@subscribe
                        }
                        announceStreamingAudioMessage(audioStateEvent)
                    }
            )

            // This observer follows the activity lifecycle and is not in mServiceDisposables, so
            // onServiceStopped does not remove it.
            mStreamingViewModel!!.engineCreationError.observe(mActivity, { throwable -> mCallback.onError(LbahErrorBundle.create(throwable)) })

            if (mIsBroadcaster) {
                val videoProfile = VideoEncoderConfig.createAgoraVideoEncoderConfig(videoEncoderConfig)
                val encoderConfig = VideoEncoderConfig(videoProfile, videoEncoderConfig)

                InternalAgoraView.setBroadcasterVideoProfile(videoEncoderConfig)

                // Only the host records a frame rate, taken from the encoder config built from the
                // broadcaster settings.
                mCurrentFrameRate = encoderConfig.internalAgoraConfig.frameRate
            }

            // A pending broadcast id becomes a one-element list on first use. It is cleared
            // afterwards, so it is added only once.
            if (!Strings.isEmpty(mBroadcastToView)) {
                if (mBroadCasts == null) {
                    mBroadCasts = ArrayList(1)
                }
                mBroadCasts!!.add(mVideoRepository.createBroadcastObject(mBroadcastToView!!))
                mBroadcastToView = null
            }

            // Returning from the background as broadcaster: the mute flag is read before
            // onStreamEnteredForeground is called and later becomes the initial mute state. The
            // manager is cleared on both paths, so the next service start takes the normal setup
            // path.
            val backgroundManager = mBackgroundManager
            if (backgroundManager != null) {
                if (isBroadcastValid) {
                    val muted = service.mStreamer.mIsMuted
                    service.onStreamEnteredForeground(backgroundManager)
                    subscribeToBroadcast(broadcast!!)
                    mVideoAdsViewModel.subscribedToBroadcast.emit()

                    mChatFragment?.subscribeToChatLiveQuery(currentChannel!!)
                    doOnHeartbeat()
                    mBroadcastViewModel.initialMuteState = OptionalBoolean.from(muted)
                } else {
                    // The stream in the service belongs to another broadcast, so this one is ended
                    // and flagged to end again on resume.
                    mEndOnResume = true
                    endBroadcast(false)
                }
                mBackgroundManager = null
                return
            }

            // A viewer returning from the background resubscribes only if the service still
            // streams the shown broadcast. Otherwise nothing is restored.
            val viewerBackgroundManager = mViewerBackgroundManager
            if (viewerBackgroundManager != null) {
                if (isBroadcastValid) {
                    service.onStreamEnteredForeground(viewerBackgroundManager)
                    subscribeToBroadcast(broadcast!!)
                    mVideoAdsViewModel.subscribedToBroadcast.emit()
                    mChatFragment?.subscribeToChatLiveQuery(currentChannel!!)
                }
                mViewerBackgroundManager = null
                return
            }

            // Reached only on a fresh start, when neither background manager is set.
            setupStream()

            mServiceDisposables.add(
                mConfigRepository
                    .videoConfig
                    .map { videoConfig -> viewModel.setUpConfig(videoConfig) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // With no broadcasts to view this is the host preparing; with a list the
                        // service starts playback.
                        if (mBroadCasts == null) {
                            mCallback.onPrepareBroadcastSucceeded(mUserId)
                        } else {
                            mService!!.play()
                        }
                    }
            )
        }

        /**
         * Clearing mService and emitting an empty option tells observers no view model is
         * available any more.
         */
        final override fun onServiceStopped() {
            mServiceDisposables.clear()
            mService = null
            mVideoEvents.subject.onNext((null as StreamingViewModel?).toOption())
        }
    }

    open inner class LbahOptionsMenu : LiveOptionsMenu {

        final override fun onCreateMenu(menu: Menu, inflater: MenuInflater) {
            inflater.inflate(R.menu.sns_broadcast, menu)
        }

        final override fun onMenuItemClick(item: MenuItem): Boolean {
            when (item.itemId) {
                R.id.btn_close -> closeBtnClicked()
                R.id.btn_report -> {
                    // The confirmation result comes back under the sns_request_to_report_broadcast
                    // request id, not through this method.
                    if (mBroadcastViewModel.isReportConfirmationEnabled) {
                        val builder = SimpleDialogFragment.Builder()
                        builder.setTitle(R.string.sns_report_broadcaster_confirmation_title)
                        builder.setMessage(R.string.sns_report_broadcaster_confirmation_message)
                        builder.mConfig.negativeStringId = sns.common.ui.R.string.sns_cancel
                        builder.mConfig.positiveStringId = R.string.sns_report_broadcaster_confirmation_positive
                        builder.show(supportFragmentManager, "report_confirmation", R.id.sns_request_to_report_broadcast)
                    } else {
                        reportBroadcaster()
                    }
                }
                R.id.toggle_hd_stream -> {
                    // The requested quality is the opposite of the current check state;
                    // onPrepareMenu later sets the check and icon from isHdStreamQuality.
                    mBroadcastViewModel.toggleHdStreamQualitySubject.onNext(!item.isChecked)
                }
                else -> return false
            }
            return true
        }

        final override fun onPrepareMenu(menu: Menu) {
            val itemReport = menu.findItem(R.id.btn_report)
            // reporting is hidden for the broadcaster, in battles and for the active next date contestant
            val reportVisible = if (!mIsBroadcaster && !isInBattle()) {
                // Without a next date helper, reporting stays visible for viewers outside battles.
                val nextDateHelper = mNextDateHelper
                if (nextDateHelper != null) {
                    // Hidden only for the user who is the active contestant while next date is on.
                    !(nextDateHelper.isNextDateActivated
                        && nextDateHelper.nextDateListener.getUserId() == nextDateHelper.viewModel.activeContestantStreamId)
                } else {
                    true
                }
            } else {
                false
            }
            itemReport.isVisible = reportVisible

            val itemHd = menu.findItem(R.id.toggle_hd_stream)
            itemHd.isVisible = hdStreamQualityToggleVisible
            val hdStreamQuality = isHdStreamQuality
            val iconId = if (hdStreamQuality) sns.live.subs.res.R.drawable.sns_ic_hd_on
            else sns.live.subs.res.R.drawable.sns_ic_hd_off
            itemHd.isChecked = hdStreamQuality
            itemHd.icon = ContextCompat.getDrawable(mActivity, iconId)
        }
    }
}
