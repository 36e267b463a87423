/*
 * Routes many RxJava callbacks and a streamer-menu listener through one class whose fixed lambdaId
 * picks the branch to run against the shared LiveBroadcastActivityHelper. Because it is a
 * Function, Consumer, BiConsumer and OnStreamerMenuButtonsClickListener at once, one instance can
 * be passed to any of these roles. Each branch casts its input to the type that its id expects, so
 * an instance must only receive values of that type, or a ClassCastException is thrown. The
 * branches act only through the helper: they queue handler messages, feed view models and
 * subjects, change views, or send heartbeats and reports.
 */
package io.wondrous.sns

import android.graphics.Typeface
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import com.meetme.broadcast.event.AudioStateEvent
import com.meetme.broadcast.event.ConnectionStateChangedEvent
import com.meetme.broadcast.event.JoinChannelEvent
import com.meetme.broadcast.event.RejoinChannelEvent
import com.meetme.broadcast.event.UserOfflineEvent
import com.meetme.broadcast.event.VideoStateChangedEvent
import com.meetme.util.android.Toaster
import com.my.target.`rb$$ExternalSyntheticLambda0`
import com.squareup.phrase.Phrase
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiConsumer
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.broadcast.BroadcastMode
import io.wondrous.sns.broadcast.guest.GuestContentStatus
import io.wondrous.sns.configurations.HeartbeatConfig
import io.wondrous.sns.data.config.LiveVideoAdsConfig
import io.wondrous.sns.data.model.SnsUserDetails
import io.wondrous.sns.data.model.videoads.UpsellFlow
import io.wondrous.sns.data.rx.SingleSubscriber
import io.wondrous.sns.liveonboarding.viewer.cooldown.ViewerOnboardingState
import io.wondrous.sns.nextdate.BaseNextDateHelper
import io.wondrous.sns.ui.views.SnsStreamerMenuView
import io.wondrous.sns.ui.views.ViewerOverflowMenuView
import io.wondrous.sns.util.SnsUtils
import io.wondrous.sns.util.Truss
import java.util.concurrent.TimeUnit

/**
 * lambdaId is set once at construction and picks a single branch in every callback; helper is the
 * only state that the branches read and write.
 */
class LiveBroadcastActivityHelperLambda181(val helper: LiveBroadcastActivityHelper, val lambdaId: Int) : Function<Any, Any>, BiConsumer<Any?, Any?>, Consumer<Any>, SnsStreamerMenuView.OnStreamerMenuButtonsClickListener {

    @Throws(Exception::class)
    override fun apply(t: Any): Any {
        when (lambdaId) {
            14 -> {
                return helper.mStreamingViewModel.waitForBroadcasterVideoDecoding()
                        .subscribeOn(Schedulers.io())
            }
            else -> {
                val tt = t as LiveVideoAdsConfig
                return helper.headerLeftBottomGuideline()
                        .map(BroadcastFragmentLambda6(tt, 24))
            }
        }
    }

    /**
     * Passes the clicked item id to the helper unchanged, whatever lambdaId is.
     */
    override fun onStreamerMenuClickListener(id: String) {
        helper.handleOnStreamerMenuItemClicked(id)
    }

    @Throws(Exception::class)
    override fun accept(t1: Any?, t2: Any?) {
        // result and error are ignored
    }

    @Throws(Exception::class)
    override fun accept(t: Any) {
        when (lambdaId) {
            0 -> {
                // The viewer heartbeat is tracked even when the config is disabled; message 13 is
                // queued only when enabled, e.g. a rate of 30000 ms queues it 30 s later.
                val tt = t as HeartbeatConfig
                helper.mBroadcastTracker.onViewerHeartbeat()
                if (tt.isEnabled) {
                    helper.mHandler.sendEmptyMessageDelayed(13, tt.rateInMilliseconds.toLong())
                }
                return
            }
            1 -> {
                // Unlike id 0, nothing is tracked when disabled. A broadcaster also reports
                // incrementInSeconds for the current video, and the result is discarded by the
                // stub subscriber.
                val tt = t as HeartbeatConfig
                if (tt.isEnabled) {
                    helper.mHandler.sendEmptyMessageDelayed(13, tt.rateInMilliseconds.toLong())
                    if (helper.mIsBroadcaster) {
                        helper.mBroadcastTracker.onBroadcasterHeartbeat()
                        val videoId = SnsUtils.getVideoObjectId(helper.broadcast)
                        helper.mVideoRepository
                                .sendHeartbeat(videoId, tt.incrementInSeconds)
                                .compose(helper.mRxTransformer.composeSingleSchedulers())
                                .subscribe(SingleSubscriber.stub())
                    } else {
                        helper.mBroadcastTracker.onViewerHeartbeat()
                    }
                }
                return
            }
            2 -> {
                val tt = t as RejoinChannelEvent
                // The uid is stored before message 5 is queued, so mUserId already holds the new
                // value when that message is handled.
                helper.mUserId = tt.uid
                helper.mHandler.sendEmptyMessage(5)
                return
            }
            3 -> {
                // reason is tested before state, so an INTERRUPTED or LEAVE_CHANNEL event never
                // reaches the state checks even if its state is CONNECTED; any other state leaves
                // everything unchanged.
                val tt = t as ConnectionStateChangedEvent
                if (tt.reason == ConnectionStateChangedEvent.Reason.INTERRUPTED) {
                    helper.mHandler.sendEmptyMessage(3)
                } else if (tt.reason == ConnectionStateChangedEvent.Reason.LEAVE_CHANNEL) {
                    return
                } else if (tt.state == ConnectionStateChangedEvent.State.CONNECTED) {
                    helper.mInterruptionView.visibility = View.GONE
                } else if (tt.state == ConnectionStateChangedEvent.State.DISCONNECTED || tt.state == ConnectionStateChangedEvent.State.FAILED) {
                    helper.mHandler.sendEmptyMessage(4)
                }
                return
            }
            4 -> {
                // The left streamer is marked as ended only when both a battle and a streaming
                // fragment exist. Message 2 is queued 5000 ms later in every case.
                val fragment = helper.getCurrentStreamingFragment()
                val activeBattle = helper.currentBattle
                if (activeBattle != null && fragment != null) {
                    val endedByUserId = activeBattle.leftStreamer.broadcastId
                    fragment.removeBattlesLoading(BroadcastFragmentLambda44(fragment, endedByUserId))
                    fragment.battlesView.leftEndedBroadcast()
                }
                helper.mHandler.sendEmptyMessageDelayed(2, TimeUnit.SECONDS.toMillis(5))
                return
            }
            5 -> {
                val tt = t as UserOfflineEvent
                val endedStreamId = tt.uid
                // Checked in order: guest video first, then NextGuest mode; otherwise message 17
                // is sent with the ended uid as its object.
                when {
                    helper.hasGuestVideo() ->
                        helper.mGuestViewModel.alternativeBroadcastEndedSubject.onNext(endedStreamId)
                    helper.currentBroadcastMode is BroadcastMode.NextGuest ->
                        helper.mNextGuestViewModel.onAlternativeBroadcastEnded(endedStreamId)
                    else -> helper.mHandler.obtainMessage(17, endedStreamId).sendToTarget()
                }
                return
            }
            6 -> {
                val tt = t as Pair<*, *>
                // A pair with a null first value does nothing; otherwise the branch splits into a
                // viewer path and a broadcaster path.
                val streamer = tt.first as SnsUserDetails?
                if (streamer != null) {
                    if (!helper.mIsBroadcaster) {
                        val objectId = streamer.objectId
                        val streamPromptManager = helper.streamPromptManager
                        val fragment = helper.getCurrentStreamingFragment()
                        if (fragment != null) {
                            val isFollowing = fragment.isFollowing
                            // The favorite prompt needs a following state that is known and false,
                            // plus a roll under the probability: with 30, nextInt(100) gives
                            // 0..99, so 30 of the 100 outcomes pass. It also needs a positive
                            // duration and the tooltip not yet shown for this streamer.
                            val favoriteConfig = streamPromptManager.favoriteConfig
                            val probability = favoriteConfig.probabilityOfShowingOnLongWatch
                            // favorite prompt first, then the subscription tooltip; null when neither is due
                            val longWatchDuration: Int? = if (!isFollowing.isDefault() && !isFollowing.isTrue()
                                    && probability > 0
                                    && streamPromptManager.random.nextInt(100) < probability
                                    && favoriteConfig.longWatchDuration > 0
                                    && !streamPromptManager.isTooltipShown(objectId, favoriteConfig)) {
                                favoriteConfig.longWatchDuration
                            } else if (streamPromptManager.shouldDisplaySubsTooltipAfterLongWatch(objectId,
                                            fragment.isFollowing.isTrue())) {
                                streamPromptManager.streamerSubsConfig.longWatchDuration
                            } else {
                                null
                            }
                            // With a null duration, no timer is touched. With 120 s, the delay is
                            // 120000 ms.
                            if (longWatchDuration != null) {
                                val delay = longWatchDuration * 1000L
                                // The current timer is stopped before a new runnable replaces
                                // longWatchRunnable and is posted.
                                helper.stopLongWatchFavoriteNotificationTimer()
                                val runnable = `rb$$ExternalSyntheticLambda0`(18, objectId, helper, streamPromptManager, fragment)
                                helper.longWatchRunnable = runnable
                                helper.mHandler.postDelayed(runnable, delay)
                            }
                        }
                        // Onboarding is set to STARTED for every viewer with a streamer, even when
                        // there is no fragment.
                        helper.mOnboardingViewModel.changeOnboardingState(ViewerOnboardingState.STARTED)
                    }
                    if (helper.mIsBroadcaster) {
                        helper.mBroadcasterInfoContainer.visibility = View.VISIBLE
                        helper.toggleCountViewsVisibility(View.VISIBLE)
                        // The goal view is created only when mGoalView is null. The subscription
                        // goes into mDisposables so that it is disposed along with the helper's
                        // other work.
                        val completable = if (helper.mGoalView != null) {
                            Completable.complete()
                        } else {
                            Completable.create(LiveBroadcastActivityHelperLambda7(helper, 4, 0.toByte()))
                        }
                        helper.mDisposables.add(completable.observeOn(AndroidSchedulers.mainThread()).subscribe())
                    }
                }
                return
            }
            7 -> {
                val tt = t as HeartbeatConfig
                // Same as id 0 but with no tracking: it only reschedules message 13 when enabled.
                if (tt.isEnabled) {
                    helper.mHandler.sendEmptyMessageDelayed(13, tt.rateInMilliseconds.toLong())
                }
                return
            }
            8 -> {
                val tt = t as JoinChannelEvent
                // Ids 8, 11 and 13 behave the same way and pass the joined channel to
                // doOnJoinChannel.
                helper.doOnJoinChannel(tt.channel)
                return
            }
            9 -> {
                // error is ignored
                return
            }
            10 -> {
                // Ids 10 and 12 show a generic error toast and then finish the activity.
                Toaster.toast(helper.mActivity.applicationContext, sns.common.ui.R.string.sns_error_unknown)
                helper.finishActivity()
                return
            }
            11 -> {
                val tt = t as JoinChannelEvent
                helper.doOnJoinChannel(tt.channel)
                return
            }
            12 -> {
                Toaster.toast(helper.mActivity.applicationContext, sns.common.ui.R.string.sns_error_unknown)
                helper.finishActivity()
                return
            }
            13 -> {
                val tt = t as JoinChannelEvent
                helper.doOnJoinChannel(tt.channel)
                return
            }
            15 -> {
                val tt = t as VideoStateChangedEvent
                // The uid of the changed video stream marks the broadcast as ready.
                helper.doOnBroadcastReady(tt.uid)
                return
            }
            16 -> {
                val throwable = t as Throwable
                // The failure goes to the helper's load-error handling instead of being dropped.
                helper.onBroadcastLoadError(throwable)
                return
            }
            17 -> {
                // error is ignored
                return
            }
            18 -> {
                val tt = t as VideoStateChangedEvent
                // The uid of the changed video stream is shown as the next-date contestant.
                helper.showNextDateContestantVideo(tt.uid)
                return
            }
            19 -> {
                // error is ignored
                return
            }
            21 -> {
                // error is ignored
                return
            }
            23 -> {
                // The visibility is recorded in mActiveButtonsMap under the key before the button
                // is shown or hidden, so the map and the view agree.
                val visible = t as Boolean
                val menuView = helper.mViewerOverflowMenuView
                menuView.mActiveButtonsMap.put("level", visible)
                ViewerOverflowMenuView.setButtonVisibility(menuView.mLevelBtnText, visible)
                return
            }
            24 -> {
                // Same as id 23, for the guest button.
                val visible = t as Boolean
                val menuView = helper.mViewerOverflowMenuView
                menuView.mActiveButtonsMap.put("guest", visible)
                ViewerOverflowMenuView.setButtonVisibility(menuView.mGuestBtnText, visible)
                return
            }
            26 -> {
                @Suppress("UNCHECKED_CAST")
                val topToolbarViewBottom = t as Pair<Int, LiveVideoAdsConfig>
                // first is a pixel offset and second is the ads config. The top margin is first
                // plus a dimension: a first of 120 px and a dimension of 16 px give 136 px.
                val excludePurchaserPeriodInDays = topToolbarViewBottom.second.excludePurchaserPeriodInDays
                val upsellFlow = topToolbarViewBottom.second.upsellFlow

                val pageAdContainerParam = helper.mVideoAdContainer.layoutParams as ViewGroup.MarginLayoutParams
                pageAdContainerParam.topMargin = topToolbarViewBottom.first + helper.mActivity.resources.getDimensionPixelSize(
                        sns.core.R.dimen.sns_broadcast_video_ad_container_margin_top)
                helper.mVideoAdContainer.layoutParams = pageAdContainerParam

                val videoAdFooter = helper.mVideoAdFooter
                videoAdFooter.setOnClickListener(LiveBroadcastActivityHelperKtLambda46(upsellFlow, helper))

                val template: String
                val linkName: String
                // A currency flow with a positive period uses the plural form chosen by the day
                // count, e.g. 7; with zero or fewer days it uses the plain currency text. Any
                // other flow uses the subscription text and the premium subscription name.
                if (upsellFlow === UpsellFlow.CURRENCY) {
                    template = if (excludePurchaserPeriodInDays > 0) {
                        videoAdFooter.resources.getQuantityString(sns.core.R.plurals.sns_broadcast_video_ad_footer_with_period, excludePurchaserPeriodInDays)
                    } else {
                        videoAdFooter.resources.getString(sns.core.R.string.sns_broadcast_video_ad_footer_currency)
                    }
                    linkName = videoAdFooter.resources.getString(helper.mAppSpecifics.economyManager.currencyName)
                } else {
                    template = videoAdFooter.resources.getString(sns.core.R.string.sns_broadcast_video_ad_footer_subscription)
                    linkName = helper.premiumSubscriptionDefinition.premiumSubscriptionName
                }

                // Builds the link name as a bold, underlined span that is put into the template as
                // the link value.
                val clickText = Truss()
                        .pushSpan(StyleSpan(Typeface.BOLD))
                        .pushSpan(UnderlineSpan())
                        .append(linkName)
                        .popSpan()
                        .build()

                // putOptional lets a template without a days key still format; the days value is
                // inserted only where the template asks for it.
                val footer = Phrase.from(template).put("link", clickText)
                footer.putOptional("days", excludePurchaserPeriodInDays.toString())
                videoAdFooter.text = footer.format()
                return
            }
            27 -> {
                val tt = t as AudioStateEvent
                // Every audio event goes to muteUserEventSubject first; only the STARTING state
                // goes on to the checks below.
                helper.mBroadcastViewModel.muteUserEventSubject.onNext(tt)
                val uid = tt.uid
                if (tt.state == AudioStateEvent.State.STARTING) {
                    // Uid 1, an active guest, a valid next guest, the next-date contestant and the
                    // battle challenger are left alone; any other uid is muted.
                    if (uid == 1) {
                        // the streamer's own audio
                    } else if (helper.mGuestViewModel.findActiveGuestBroadcast(uid)?.let {
                                when (it) {
                                    is GuestContentStatus.ActiveBroadcastEnded -> it.streamUid
                                    is GuestContentStatus.Broadcasting -> it.streamUid
                                    else -> -1
                                }
                            } == uid) {
                        // guest audio
                    } else if (helper.mNextGuestViewModel.isValidStreamUid(uid)) {
                        // next guest audio
                    } else if (uid == (if (helper.currentBroadcastMode is BroadcastMode.NextDate)
                                (helper.mNextDateHelper as BaseNextDateHelper).viewModel.activeContestantStreamId
                            else -1)) {
                        // next date contestant audio
                    } else if (uid == helper.battleChallengerUid) {
                        // battle challenger audio
                    } else {
                        // unknown stream: mute it
                        val service = helper.mService
                        // Muting is skipped when there is no service or its engine is null.
                        if (service != null) {
                            service.mStreamer.mEngine?.muteRemoteAudioStream(uid, true)
                        }
                    }
                }
                return
            }
            28 -> {
                val tEvent = t as JoinChannelEvent
                // The joined uid is stored, then a custom report is sent through the streaming
                // view model's service; service!! throws a NullPointerException if that service is
                // null.
                helper.mUserId = tEvent.uid
                helper.mStreamingViewModel.run {
                    val businessId = helper.mAppSpecifics.appDefinition.businessId
                    service!!.mStreamer.mEngine?.sendCustomReportMessage("10000", businessId, "", "", 0)
                }
                return
            }
            else -> {
                // error is ignored
                return
            }
        }
    }
}
