package io.wondrous.sns

import android.os.BaseBundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.meetme.broadcast.BroadcastService
import com.meetme.broadcast.VideoStreamer
import com.meetme.broadcast.service.StreamingViewModel
import com.meetme.util.Strings
import com.meetme.util.android.Bundles
import com.meetme.util.android.KeyboardChangeListener
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.broadcast.BroadcastViewModel
import io.wondrous.sns.broadcast.events.BroadcastLoadEvent
import io.wondrous.sns.broadcast.fans.BroadcastTopFansView
import io.wondrous.sns.broadcast.fans.TopFansAdapter
import io.wondrous.sns.broadcast.view.SnsLiveBroadcastActionMenuView
import io.wondrous.sns.data.events.model.SnsEventLiveViewBroadcast
import io.wondrous.sns.data.events.model.SnsEventLiveViewBroadcastBody
import io.wondrous.sns.data.model.SnsUserDetails
import io.wondrous.sns.data.model.SnsVideo
import io.wondrous.sns.data.model.battles.SnsBattlesFeature
import io.wondrous.sns.data.model.metadata.SnsBroadcastFeature
import io.wondrous.sns.goals.widget.GoalsWidget
import io.wondrous.sns.nextdate.BaseNextDateHelper
import io.wondrous.sns.nextdate.NextDateJoinView
import io.wondrous.sns.nextdate.NextDateListener
import io.wondrous.sns.nextdate.viewer.ViewerNextDateHelper
import io.wondrous.sns.polls.widget.SnsPollWithTimerWidget
import io.wondrous.sns.ui.ChatMessagesFragment
import io.wondrous.sns.ui.fragments.ContentWarningDialogFragment
import io.wondrous.sns.ui.views.ViewerOverflowMenuView
import io.wondrous.sns.verification.VerificationCallback
import java.util.Collections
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

    @Deprecated("")
    @JvmField
    val mDisposables: CompositeDisposable = disposables

    @JvmField
    val mHandler: BroadcastHandler = BroadcastHandler()

    lateinit var mBroadcasterInfoContainer: View

    lateinit var mOptionsMenu: SnsLiveBroadcastActionMenuView

    @Deprecated("")
    lateinit var mNextDateJoinView: NextDateJoinView

    @JvmField
    var mStreamingFragment: BroadcastFragment? = null

    lateinit var mTopFansView: BroadcastTopFansView

    @JvmField
    var mChatFragment: ChatMessagesFragment? = null

    @JvmField
    var mStreamingViewModel: StreamingViewModel? = null

    @JvmField
    val mServiceDisposables: CompositeDisposable = CompositeDisposable()

    @JvmField
    var mTotalLifetimeDiamonds: Long = 0L

    @Deprecated("")
    @JvmField
    var mService: BroadcastService? = null

    @JvmField
    var mIsBroadcaster: Boolean = false

    @JvmField
    var mIsResumingBroadcast: Boolean = false

    @JvmField
    var mVideoChangeReason: String? = null

    @JvmField
    var mNextDateHelper: BaseNextDateHelper? = null

    /**
     * Does nothing unless the video is non-null and a streaming view model is attached.
     * Viewer-only tracking runs first, then the steps shared with the broadcaster.
     */
    fun doOnBroadcastFetched(video: SnsVideo?) {
        if (video != null) {
            if (mStreamingViewModel != null) {
                if (!mIsBroadcaster) {
                    mBroadcastTracker.markBroadcastViewBroadcastRetrieved()
                    mRuntimeBroadcastEventManager.lastBroadcastLoadEvent =
                        BroadcastLoadEvent(
                            video.isActive,
                            mBroadcastViewModel.broadcastSource,
                            video.userDetails
                        )
                    var materializedFilterChangeIntent: String? =
                        mBroadcastViewModel.broadcastSource
                    // The change reason is only read here. doOnBroadcastReady clears it after
                    // adding it to the view source type, so both methods see the same value.
                    val mVideoChangeReason2: String? = mVideoChangeReason
                    if (mVideoChangeReason2 != null) {
                        // Known reasons map to a fixed derivative. Any other reason keeps the
                        // derivative of the previous start event, which is null if there is none.
                        val derivative: String? = when (mVideoChangeReason2) {
                            "_autonext" -> SnsEventLiveViewBroadcastBody.DetailedSourceInfo.Derivative.AUTONEXT.derivativeName
                            "_next" -> SnsEventLiveViewBroadcastBody.DetailedSourceInfo.Derivative.NEXT.derivativeName
                            "_swipe" -> SnsEventLiveViewBroadcastBody.DetailedSourceInfo.Derivative.SWIPE.derivativeName
                            else -> mBroadcastViewModel.liveViewBroadcastStartEvent
                                ?.detailedSourceInfo?.derivative
                        }

                        // Reduce the source to the feed it was opened from, if it names one
                        materializedFilterChangeIntent = materializedFilterChangeIntent?.let { source ->
                            when {
                                // Checked in order and the first match wins. For example
                                // "nearby_new" becomes "nearby" and "trending_new" becomes
                                // "trending". "new" is last because many names contain it. A
                                // source matching none of them is kept as it is.
                                source.contains("for_you") -> "for_you"
                                source.contains("trending") -> "trending"
                                source.contains("following") -> "following"
                                source.contains("nearby") -> "nearby"
                                source.contains("new") -> "new"
                                else -> source
                            }
                        }
                        // The start event is rebuilt only when a change reason is set. Otherwise
                        // the start event already on the view model is reused below.
                        val startEvent = SnsEventLiveViewBroadcast(
                            SnsEventLiveViewBroadcastBody.BroadcastInfo(video.objectId),
                            SnsEventLiveViewBroadcastBody.DetailedSourceInfo(
                                materializedFilterChangeIntent,
                                derivative = derivative,
                                liveViewBroadcastEventCorrelationInfo =
                                    mBroadcastViewModel.liveViewBroadcastEventCorrelationInfo
                            )
                        )
                        mBroadcastViewModel.liveViewBroadcastStartEvent = startEvent
                        // The end event is always derived from the new start event, so the two
                        // stay paired for the same broadcast.
                        mBroadcastViewModel.liveViewBroadcastEndEvent =
                            BroadcastViewModel.convertToLiveViewBroadcastEndEvent(startEvent)
                        mBroadcastViewModel.onLiveViewBroadcastStartEventInitialized()
                    }
                    val liveViewBroadcastStartEvent: SnsEventLiveViewBroadcast? =
                        mBroadcastViewModel.liveViewBroadcastStartEvent
                    if (liveViewBroadcastStartEvent != null) {
                        // Emits the current start event whether or not it was just rebuilt.
                        // Nothing is emitted when none has been set.
                        mBroadcastViewModel.liveViewBroadcastEventSubject
                            .onNext(liveViewBroadcastStartEvent)
                    }
                }
                mLevelsViewModel.setFromBroadcast(video)
                val mDisposables: CompositeDisposable = mDisposables
                mDisposables.add(
                    mBroadcastViewModel.liveConfig
                        .map { config -> config.viewerConfig }
                        .map { viewerConfig -> viewerConfig.isEnabled }
                        .compose<Boolean>(
                            mRxTransformer.composeObservableSchedulers<Boolean>()
                        )
                        .subscribe(
                            { enabled -> onViewerConfigLoaded(video, enabled) },
                            { throwable -> onError(throwable) }
                        )
                )
                // Kept on the helper because it is read below to decide whether the streamer has
                // received a gift yet.
                mTotalLifetimeDiamonds = video.broadcasterLifetimeDiamonds
                val broadcasterLifetimeFollowers = video.broadcasterLifetimeFollowers
                if (video.isActive) {
                    mHandler.sendMessage(mHandler.obtainMessage(9, video))
                    subscribeToBroadcast(video)
                    // An active broadcast whose user details are not available is still ended.
                    // Nothing past this point runs for it except the role-specific block below.
                    if (!video.userDetails.isDataAvailable) {
                        doOnBroadcastEnded(-1, true)
                    } else {
                        if (!mIsBroadcaster) {
                            mBroadcastTracker.markBroadcastViewLoaded(
                                video,
                                mProfileRepository.currentUserSync
                            )
                        }
                        val userDetails: SnsUserDetails? = video.userDetails
                        if (userDetails != null) {
                            val singleUserDetails: Observable<SnsUserDetails> =
                                userDetails.fetchIfNeeded().toObservable()
                            // zip pairs the fetched user details with the first top-streamer flag.
                            // The broadcaster details are updated only once both have arrived.
                            mDisposables.add(
                                Observable.zip(
                                    singleUserDetails,
                                    mBroadcastViewModel.topStreamerConfig
                                        .map { config -> config.isEnabled },
                                    BiFunction<SnsUserDetails, Boolean, Pair<SnsUserDetails, Boolean>> { t1, t2 ->
                                        Pair(t1, t2)
                                    }
                                ).subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(
                                        { (details, topStreamerEnabled) ->
                                            updateBroadcasterDetails(details, topStreamerEnabled)
                                        },
                                        { throwable -> onError(throwable) }
                                    )
                            )
                        }
                        // Viewers always reload inventory. The broadcaster reloads it only when
                        // the magic menu button is enabled.
                        if (!mIsBroadcaster || mBroadcastViewModel.magicMenuButtonEnabledLiveData
                                .value == true
                        ) {
                            mBroadcastViewModel.inventoryRepository.forceReload()
                        }
                    }
                    if (mIsBroadcaster) {
                        // A lifetime total of exactly zero diamonds marks the streamer as never
                        // having received a gift.
                        mOnboardingViewModel.streamerNotReceivedGift = mTotalLifetimeDiamonds == 0L
                        setUserFacingViewsVisibility(0)
                    } else {
                        @Suppress("UNCHECKED_CAST")
                        val broadcastFeatures: ArrayList<SnsBroadcastFeature> =
                            mBroadcastViewModel.features as ArrayList<SnsBroadcastFeature>
                        var leftBattleBroadcastId: String? = null
                        // Only the first battles feature is used to find the left streamer's
                        // broadcast.
                        for (feature in broadcastFeatures) {
                            if (feature is SnsBattlesFeature) {
                                leftBattleBroadcastId = feature.battle.leftStreamer.broadcastId
                                break
                            }
                        }
                        // When this video is in a battle but is not the left streamer's broadcast,
                        // the view is shown right away with uid 0 instead of waiting for video
                        // decoding.
                        if (!Strings.isEmpty(leftBattleBroadcastId) && video.objectId != leftBattleBroadcastId) {
                            doOnBroadcastReady(0)
                        } else {
                            // If decoding fails, the broadcast is still marked ready with uid 0,
                            // so the UI is shown without a remote surface.
                            val disposable: Disposable =
                                mStreamingViewModel!!.waitForBroadcasterVideoDecoding()
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(
                                        { remoteUid -> doOnBroadcastReady(remoteUid) },
                                        { doOnBroadcastReady(0) }
                                    )
                            // Held in the service disposables rather than the general ones, so it
                            // is tied to the service connection.
                            mServiceDisposables.add(disposable)
                        }
                    }
                } else {
                    if (!mIsBroadcaster) {
                        mBroadcastTracker.onBroadcastViewError("broadcast is not active")
                    }
                    doOnBroadcastEnded(-1, false)
                }
            }
        }
    }

    /**
     * A uid of 0 means no remote surface view is added. Battles take their own path. For the
     * broadcaster this method does nothing outside a battle.
     */
    fun doOnBroadcastReady(remoteUid: Int) {
        if (isInBattle()) {
            doOnBattleReady(remoteUid)
        } else {
            requireMainThread()
            if (!mIsBroadcaster) {
                val streamingFragment: BroadcastFragment? = getCurrentStreamingFragment()
                if (streamingFragment != null) {
                    if (remoteUid != 0) {
                        val videoStreamer: VideoStreamer = mService!!.mStreamer
                        val remoteView: View = videoStreamer.createRemoteSurfaceView(
                            remoteUid,
                            videoStreamer.mCurrentChannel
                        )
                        remoteView.setOnClickListener { onStreamingViewClicked() }
                        streamingFragment.addStreamingView(remoteView)
                    }
                    val broadcastId: String = streamingFragment.broadcast.objectId
                    // When resuming, the view is not registered again and chat is not reset. The
                    // flag is cleared right after, so only one ready call is skipped.
                    if (!mIsResumingBroadcast) {
                        var sourceType = getCurrentBroadcasterSourceType()
                        val videoChangeReason: String? = mVideoChangeReason
                        if (videoChangeReason != null) {
                            // The reason is appended to the source type. For example "trending"
                            // plus "_swipe" gives "trending_swipe". It is cleared so the next
                            // broadcast does not inherit it.
                            sourceType += mVideoChangeReason
                            mVideoChangeReason = null
                        }
                        val chatFragment: ChatMessagesFragment? = mChatFragment
                        if (chatFragment != null) {
                            chatFragment.mViewModel.setDefaultAllowedTypes()
                        }
                        with(mBroadcastViewModel) {
                            lastVideoChangeReason = videoChangeReason
                            // Errors are turned into a stream that never emits, so
                            // onBroadcastViewed runs only after a successful view call.
                            disposables += videoRepository.viewBroadcast(broadcastId, sourceType)
                                .map { viewResponse -> Pair(broadcastId, viewResponse) }
                                .onErrorResumeNext { Single.never() }
                                .retry(1L)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe { viewedBroadcast -> onBroadcastViewed(viewedBroadcast) }
                            // Published after the view request is started, carrying this
                            // broadcast's id.
                            broadcastLoaded.onNext(broadcastId.toOption())
                        }
                        toggleChatVisibility(
                            0,
                            false,
                            true
                        )
                        setViewsVisibility(0)
                        setUserFacingViewsVisibility(0)
                    }
                    mIsResumingBroadcast = false
                    mOptionsMenu.setVisibility(if (!mGuestViewModel.isGuestBroadcaster()) 0 else 8)
                    refreshLiveOptionsMenu()
                    mActivity.getWindow().addFlags(128)
                    if (mNextDateHelper is ViewerNextDateHelper) {
                        mNextDateJoinView.setEnabled(true)
                    }
                    val broadcast: SnsVideo = streamingFragment.broadcast
                    mHandler.sendMessage(mHandler.obtainMessage(9, broadcast))
                    if (mBroadcastViewModel.isTopFansInStreamEnabled) {
                        // Clears the previous broadcast's fans before the fetch so stale entries
                        // are not shown.
                        mTopFansView.adapter.setItems(Collections.emptyList())
                        mTopFansView.setEnabled(true)
                        mBroadcastViewModel.fetchTopFans(broadcastId)
                    } else {
                        mTopFansView.setEnabled(false)
                    }
                }
                mBroadcasterInfoContainer.setVisibility(0)
                toggleCountViewsVisibility(0)
                onSwipeBetweenBroadcastsEnabled(true)
            }
        }
    }

    /**
     * Acts only once the broadcast data is loaded and shows it is inactive. Updates for an active
     * broadcast are ignored.
     */
    fun doOnBroadcastUpdate(broadcast: SnsVideo) {
        if (broadcast.isDataAvailable && !broadcast.isActive) {
            // The broadcaster with a live streaming fragment ends its own stream and returns
            // early, without going through doOnBroadcastEnded.
            if (mIsBroadcaster && mStreamingFragment != null) {
                endBroadcast(false)
                val endedReason: String? = broadcast.endedReason
                when (endedReason) {
                    "warnAppPromotion", "warnDriving", "warnDrugUse", "warnGeneric", "warnNudity", "warnDelete" -> {
                        val broadcastId: String = broadcast.objectId
                        val dialogFragment = ContentWarningDialogFragment()
                        val builder = Bundles.Builder()
                        // Arguments are written straight into the builder's bundle before build()
                        // produces the fragment arguments.
                        val bundle: BaseBundle = builder.bundle
                        bundle.putString(ContentWarningDialogFragment.ARG_BROADCAST_ID, broadcastId)
                        bundle.putString(ContentWarningDialogFragment.ARG_REASON, endedReason)
                        dialogFragment.arguments = builder.build()
                        dialogFragment.show(getSupportFragmentManager(), "contentWarning")
                    }
                }
                with(mBroadcastViewModel) {
                    disposables += profileRepository.getWarnings()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .onErrorReturnItem(emptyList())
                        .subscribe { warnings -> broadcasterWarnings.onNext(warnings) }
                }
                return
            }
            doOnBroadcastEnded(-1, false)
        }
    }
}
