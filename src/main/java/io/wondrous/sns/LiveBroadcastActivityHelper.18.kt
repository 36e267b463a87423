package io.wondrous.sns

import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import androidx.appcompat.app.AppCompatActivity
import com.meetme.broadcast.BroadcastService
import com.meetme.broadcast.service.StreamingViewModel
import com.meetme.util.Strings
import com.meetme.util.android.KeyboardChangeListener
import com.meetme.util.android.ui.HeartView
import com.meetme.utils.rxjava.emit
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.broadcast.BroadcastAdapter
import io.wondrous.sns.broadcast.BroadcastMode
import io.wondrous.sns.broadcast.fans.TopFansAdapter
import io.wondrous.sns.broadcast.interuption.BroadcastInterruptionView
import io.wondrous.sns.broadcast.interuption.StreamerInterruptionCountDown
import io.wondrous.sns.broadcast.view.SnsLiveBroadcastActionMenuView
import io.wondrous.sns.data.model.SnsVideo
import io.wondrous.sns.data.model.SnsVideoViewer
import io.wondrous.sns.data.rx.SingleSubscriber
import io.wondrous.sns.goals.widget.GoalsWidget
import io.wondrous.sns.nextdate.BaseNextDateHelper
import io.wondrous.sns.nextdate.NextDateJoinView
import io.wondrous.sns.nextdate.NextDateListener
import io.wondrous.sns.nextdate.streamer.StreamerNextDateHelper
import io.wondrous.sns.nextdate.viewer.ViewerNextDateHelper
import io.wondrous.sns.polls.widget.SnsPollWithTimerWidget
import io.wondrous.sns.tracking.TrackingEvent
import io.wondrous.sns.ui.ChatMessagesFragment
import io.wondrous.sns.ui.views.ViewerOverflowMenuView
import io.wondrous.sns.ui.widgets.SnsBroadcastsViewPager
import io.wondrous.sns.verification.VerificationCallback
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicReference
import sns.core.R
import sns.option.Option

open class LiveBroadcastActivityHelper : LiveBroadcastActivityHelperKt(),
    KeyboardChangeListener.OnKeyboardChangedListener,
    TopFansAdapter.TopFansCallback,
    ViewerOverflowMenuView.ViewerOverflowMenuInterface,
    NextDateListener,
    SnsPollWithTimerWidget.VoteCallback,
    GoalsWidget.GoalsCallback,
    VerificationCallback {

    lateinit var mActivity: AppCompatActivity
    var mViewer: SnsVideoViewer? = null
    var mUserId: Int = 0
    var mIsBroadcaster = false
    var battleChallengerUid: Int = -1

    lateinit var mInterruptionView: BroadcastInterruptionView
    lateinit var mOptionsMenu: SnsLiveBroadcastActionMenuView
    lateinit var mViewsCount: TextView
    lateinit var mPager: SnsBroadcastsViewPager

    @Nullable
    var mAdapter: BroadcastAdapter? = null
    var mBroadCasts: ArrayList<SnsVideo>? = null
    var mBroadcastToView: String? = null
    var mContestantBroadcastPosition = -1
    var mTotalLifetimeDiamonds: Long = 0
    var mIsResumingBroadcast = false
    var mIsBouncer = false
    var mBroadcastEndedWhileActivityInactive = false
    @Deprecated("")
    lateinit var mNextDateJoinView: NextDateJoinView
    var mNextDateWaitingContestantDisposable: AtomicReference<*>? = null
    var mChatFragment: ChatMessagesFragment? = null
    var mNextDateHelper: BaseNextDateHelper? = null
    @Deprecated("")
    var mService: BroadcastService? = null
    var mStreamingViewModel: StreamingViewModel? = null
    var mActivityActive: Boolean = false
    @Deprecated("")
    val mDisposables: CompositeDisposable = disposables
    val mServiceDisposables = CompositeDisposable()

    @Deprecated("")
    open inner class BroadcastHandler : Handler() {
        final override fun handleMessage(@NonNull msg: Message) {
            super.handleMessage(msg)
            // While the activity is inactive, every message is dropped and all queued ones are
            // cleared, which also stops the self-reposting heart and like loops. Only a broadcast
            // end (2) is remembered, through a flag.
            if (!mActivityActive) {
                // a broadcast end is handled once the activity is active again
                if (msg.what == 2) {
                    mBroadcastEndedWhileActivityInactive = true
                }
                removeCallbacksAndMessages(null)
                return
            }
            val service = mService
            // Without a service or an initialized streamer no branch below can run, so the queue
            // is cleared and the activity finishes.
            if (service == null || !service.mStreamer.isInitialized) {
                removeCallbacksAndMessages(null)
                finish()
                return
            }
            // Every message code that reaches this point is published first, including ones whose
            // branch later returns early or matches no case.
            mVideoEventsViewModel.eventSubject.onNext(msg.what)
            when (msg.what) {
                // broadcast ended
                2 -> doOnBroadcastEnded(-1, msg.obj == true)

                // connection interrupted
                3 -> {
                    trackVideoEvent(TrackingEvent.CONNECTION_INTERRUPTED)
                    onSwipeBetweenBroadcastsEnabled(false)
                    mInterruptionView.visibility = View.VISIBLE
                    // A broadcaster gets a countdown. A viewer gets a fixed message and its
                    // queries are stopped.
                    if (mIsBroadcaster) {
                        mInterruptionView.showCountDown(StreamerInterruptionCountDown(mActivity))
                    } else {
                        mInterruptionView.setDescription(R.string.sns_broadcast_interuption)
                        unsubscribeQueries()
                    }
                    // Joining next date is disabled for viewers while the connection is
                    // interrupted.
                    if (mNextDateHelper is ViewerNextDateHelper) mNextDateJoinView.isEnabled =
                        false
                }

                // connection lost
                4 -> {
                    trackVideoEvent(TrackingEvent.CONNECTION_LOST)
                    // A lost connection ends the broadcast only for the broadcaster. Viewers only
                    // get the event tracked.
                    if (mIsBroadcaster) {
                        endBroadcast(true)
                        onSwipeBetweenBroadcastsEnabled(true)
                    }
                }

                // reconnected
                5 -> {
                    trackVideoEvent(TrackingEvent.RECONNECTED)
                    // Swiping comes back after reconnecting unless the user is a guest
                    // broadcaster.
                    onSwipeBetweenBroadcastsEnabled(!mGuestViewModel.isGuestBroadcaster)
                    mInterruptionView.visibility = View.GONE
                    mActivity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

                    val inBattle = isInBattle()
                    // The broadcast id is null when there is no fragment or no broadcast yet.
                    val broadcastId = if (getCurrentStreamingFragment() != null && getCurrentStreamingFragment()!!.broadcast != null)
                        getCurrentStreamingFragment()!!.broadcast!!.objectId
                    else
                        null
                    val battle = currentBattle
                    // The battle is cleared when the current broadcast is the battle's right
                    // streamer.
                    if (inBattle && battle != null && battle.getRightStreamer().broadcastId == broadcastId)
                        mBroadcastViewModel.setBattleSubject.onNext(Option.None)

                    // Viewers refetch the broadcast they are on to pick up changes missed while
                    // disconnected.
                    if (!mIsBroadcaster && broadcastId != null)
                        mBroadcastViewModel.fetchBroadcast(broadcastId)

                    val hasNextDate = broadcastHasActiveNextDateGame()
                    val hasGuest = hasGuestVideo()
                    if (!inBattle && hasNextDate && mNextDateHelper is StreamerNextDateHelper) {
                        (mNextDateHelper as StreamerNextDateHelper).fetchNextDateStatus()
                    }
                    // Guest state is refreshed only when neither a battle nor a next date game is
                    // running.
                    if (!inBattle && !hasNextDate) {
                        if (hasGuest) {
                            mGuestViewModel.fetchActiveGuestBroadcasts()
                        }
                        val guestViewModel = mGuestViewModel
                        if (guestViewModel.isDebugging) {
                            Log.i("GuestViewModel", "Fetch guest icon state after reconnection")
                        }
                        guestViewModel.fetchGuestIconStateSubject.onNext(Unit)
                    }
                    if (currentBroadcastMode is BroadcastMode.NextGuest) {
                        mNextGuestViewModel.onConnectionReconnected()
                    }
                }

                // broadcast updated
                9 -> {
                    val broadcast = msg.obj
                    if (broadcast is SnsVideo) {
                        doOnBroadcastUpdate(broadcast)
                    }
                }

                // start viewing the current fragment's broadcast
                10 -> {
                    // Null is allowed. A non-null obj of another type throws ClassCastException
                    // here.
                    val lambdaReason = msg.obj as NextBroadcastReason?

                    if (mIsBroadcaster) return

                    val f = getCurrentStreamingFragment()
                    if (f == null) {
                        mTracker.trackException(IllegalStateException("doOnStartBroadcast: BroadcastFragment not set up yet."))
                        // Lifecycle callbacks are registered only when there are broadcasts to
                        // show. An empty or null list just returns.
                        if (!mBroadCasts.isNullOrEmpty()) {
                            val lifecycleCallbacks = HelperFragmentCallbacks()
                            this@LiveBroadcastActivityHelper.supportFragmentManager
                                .registerFragmentLifecycleCallbacks(lifecycleCallbacks, false)
                        }
                        return
                    }

                    // the fragment's broadcast has already ended: just leave the channel
                    if (f.hasEnded) {
                        unsubscribeQueries()
                        mServiceDisposables.add(mStreamingViewModel!!.leaveCurrentChannel().subscribe())
                        mOptionsMenu.visibility = View.GONE
                        return
                    }

                    val streamer = service.mStreamer
                    val broadcastId = f.broadcast.objectId
                    val oldChannel = streamer.mCurrentChannel
                    Log.v(
                        "LiveBroadcastActivity",
                        "Current channel: $oldChannel, channel to join: $broadcastId"
                    )

                    // Same channel and not reached by a swipe means resuming the current broadcast
                    // rather than switching. A swipe back onto the same channel takes the full
                    // switch path below.
                    if (broadcastId == oldChannel && (lambdaReason == null || lambdaReason !== NextBroadcastReason.REASON_SWIPE)) {
                        if (f.videoView != null) {
                            // Existing subscriptions mean the broadcast is already subscribed, so
                            // returning avoids subscribing twice. Without a pending resume there
                            // is also nothing to redo.
                            if (mBroadcastViewModel.subscriptionDisposables.size() > 0) {
                                return
                            }
                            if (!mIsResumingBroadcast) return

                            val currentBroadcast = f.broadcast
                            subscribeToBroadcast(currentBroadcast)
                            mVideoAdsViewModel.subscribedToBroadcast.emit()
                            mChatFragment?.subscribeToChatLiveQuery(currentBroadcast.objectId)

                            f.isViewing = true

                            val guestViewModel = mGuestViewModel
                            val userId = mUserId
                            if (guestViewModel.rejoinRequestNeeded) {
                                if (guestViewModel.isDebugging) {
                                    Log.d("GuestViewModel", "Rejoin as guest")
                                }
                                guestViewModel.sendGuestRequest(userId)
                                // Cleared right after sending, so one resume sends at most one
                                // rejoin request.
                                guestViewModel.rejoinRequestNeeded = false
                            }
                            battlesViewModel.broadcastIdAfterResumeSubject.onNext(currentBroadcast.objectId)

                            if (mNextDateHelper is ViewerNextDateHelper) {
                                mNextDateHelper!!.fetchNextDateStatus()
                            }
                            mDisposables.add(
                                mBroadcastViewModel.heartbeatConfig
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(
                                        { doOnHeartbeat() },
                                        { finish() })
                            )
                            return
                        }

                        // The channel matches but the fragment has no video view yet. Viewer state
                        // is reset, viewing of the old channel is ended, queries are dropped, and
                        // the join is requested again before the streamer is configured.
                        mTotalLifetimeDiamonds = 0
                        mIsBouncer = false
                        mViewer = null
                        mServiceDisposables.add(
                            mStreamingViewModel!!.joinIfNeeded(broadcastId, false)
                                .observeOn(AndroidSchedulers.mainThread())
                                .flatMapSingleElement { mVideoRepository.endViewingBroadcast(oldChannel, "viewer_end") }
                                .doOnSuccess { unsubscribeQueries() }
                                .flatMapSingleElement { mStreamingViewModel!!.joinIfNeeded(broadcastId, false).toSingle() }
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                    { result ->
                                        streamer.configure(
                                            result.accessToken,
                                            result.broadcast.objectId,
                                            result.wasWarned(),
                                            result.wasBlocked()
                                        )
                                    },
                                    { throwable ->
                                        Log.e("LiveBroadcastActivity", "JoinStream.error", throwable)
                                    })
                        )
                        return
                    }

                    if (broadcastHasActiveNextDateGame())
                        mNextDateHelper!!.endNextDateGame()

                    mIsResumingBroadcast = false
                    onSwipeBetweenBroadcastsEnabled(false)
                    mGuestViewModel.clearPendingRequest()

                    mViewer = null
                    mTotalLifetimeDiamonds = 0
                    mIsBouncer = false
                    mViewsCount.setTag(null)
                    setViewsVisibility(View.GONE)

                    // A previous channel exists, so it is left before joining: an active battle is
                    // ended, viewing is reported as ended, and the live-view events are reset.
                    // Then the new channel is joined.
                    if (!Strings.isEmpty(oldChannel)) {
                        // leave the previous channel before joining the new one
                        if (isInBattle()) {
                            battlesViewModel.endBattleSubject.emit()
                        }
                        mVideoRepository.endViewingBroadcast(oldChannel, "viewer_end")
                            .compose(mRxTransformer.composeSingleSchedulers())
                            .subscribe(SingleSubscriber.stub())
                        unsubscribeQueries()
                        mBroadcastTracker.onBroadcastEndedForViewer()
                        val broadcastViewModel = mBroadcastViewModel
                        broadcastViewModel.updateLiveViewBroadcastEndEvent(false)
                        broadcastViewModel.liveViewBroadcastStartEvent = null
                        broadcastViewModel.liveViewBroadcastEndEvent = null
                        mServiceDisposables.add(
                            mStreamingViewModel!!.joinIfNeeded(broadcastId, false)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                    { result ->
                                        streamer.configure(
                                            result.accessToken,
                                            result.broadcast.objectId,
                                            result.wasWarned(),
                                            result.wasBlocked()
                                        )
                                    },
                                    { throwable ->
                                        Log.e("LiveBroadcastActivity", "JoinStream.error", throwable)
                                    })
                        )
                        return
                    }

                    // With no previous channel, only the view source is tracked before joining.
                    mBroadcastTracker.onBroadcastViewFromSource(getCurrentBroadcasterSourceType())
                    mServiceDisposables.add(
                        mStreamingViewModel!!.joinIfNeeded(broadcastId, false)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                { result ->
                                    streamer.configure(
                                        result.accessToken,
                                        result.broadcast.objectId,
                                        result.wasWarned(),
                                        result.wasBlocked()
                                    )
                                },
                                { throwable ->
                                    Log.e("LiveBroadcastActivity", "JoinStream.error", throwable)
                                })
                    )
                }

                // Handles heart animation
                11 -> {
                    // arg1 is the number of hearts left and arg2 an index into HeartView.Type, so
                    // an out-of-range arg2 throws. Each pass adds one heart and reposts itself
                    // with count - 1 after the key repeat delay. For example, arg1 = 3 adds three
                    // hearts and then stops at 0.
                    val count = msg.arg1
                    val type = HeartView.Type.values()[msg.arg2]
                    if (count > 0) {
                        mHeartView.addHearts(type, true, false)
                        sendMessageDelayed(
                            obtainMessage(
                                11,
                                count - 1,
                                msg.arg2
                            ),
                            ViewConfiguration.getKeyRepeatDelay().toLong()
                        )
                    }
                }

                // repeated like
                12 -> {
                    // This reposts itself with no exit in this branch. The repeat ends only when
                    // pending messages are removed.
                    sendLike(false)
                    sendEmptyMessageDelayed(
                        12,
                        ViewConfiguration.getKeyRepeatDelay().toLong()
                    )
                }

                13 -> doOnHeartbeat()

                14 -> showViewers()

                // a streamer left: battle challenger or next date contestant
                17 -> {
                    val obj = msg.obj
                    // A non-Int obj becomes -1.
                    val id = if (obj is Int) obj else -1
                    val battle = currentBattle
                    if (battle != null && battleChallengerUid == id) {
                        val fragment = getCurrentStreamingFragment()
                        if (fragment != null) {
                            val rightStreamerBroadcastId = battle.getRightStreamer().broadcastId
                            // The predicate is true when this fragment has no broadcast or its
                            // broadcast is not the right streamer's.
                            fragment.removeBattlesLoading {
                                val broadcastId = fragment.broadcast?.objectId
                                broadcastId == null || broadcastId != rightStreamerBroadcastId
                            }
                            fragment.battlesView.rightEndedBroadcast()
                        }
                    }

                    if (currentBroadcastMode is BroadcastMode.NextDate
                        && (mNextDateHelper as BaseNextDateHelper).viewModel.activeContestantStreamId == id
                    ) {
                        // The waiting-contestant subscription is disposed only when the leaving
                        // streamer is the active next date contestant.
                        val disposable = mNextDateWaitingContestantDisposable
                        if (disposable != null && !(disposable as Disposable).isDisposed) {
                            (mNextDateWaitingContestantDisposable as Disposable).dispose()
                        }
                    }
                }

                // show a single broadcast
                18 -> {
                    val adapter = mAdapter
                    if (adapter != null) {
                        // The requested broadcast is appended as the last page and shown.
                        // mBroadcastToView is cleared so it is used once.
                        val video = mVideoRepository.createBroadcastObject(mBroadcastToView)
                        adapter.mBroadcasts.add(video)
                        adapter.notifyDataSetChanged()
                        mPager.setCurrentItem(mAdapter!!.count - 1)
                        mBroadcastToView = null
                    }
                }

                // append broadcasts
                19 -> {
                    val adapter = mAdapter
                    val broadcasts = mBroadCasts
                    if (adapter != null && broadcasts != null && !broadcasts.isEmpty()) {
                        val count = adapter.count
                        adapter.addBroadcastsFiltered(broadcasts)
                        // Filtering may add nothing, and then the page stays put. The old count is
                        // the index of the first new item: with 5 pages and 3 added, the pager
                        // moves to index 5.
                        if (count < adapter.count) {
                            mPager.setCurrentItem(count)
                        }
                    }
                }

                // replace broadcasts and return to the contestant's position
                20 -> {
                    val adapter = mAdapter
                    val broadcasts = mBroadCasts
                    if (adapter != null && broadcasts != null && !broadcasts.isEmpty()) {
                        // Notifying on the emptied list before refilling lets the pager drop the
                        // old pages before the new ones arrive.
                        adapter.mBroadcasts.clear()
                        adapter.notifyDataSetChanged()
                        adapter.mBroadcasts.addAll(broadcasts)
                        adapter.notifyDataSetChanged()
                        mPager.setCurrentItem(mContestantBroadcastPosition)
                        // Reset so the saved position is applied only once.
                        mContestantBroadcastPosition = -1
                    }
                }

                23 -> {
                    mTracker.track(TrackingEvent.BATTLE_ENDED_BY_CLIENT)
                    battlesViewModel.endBattleSubject.emit()
                }
            }
        }
    }
}
