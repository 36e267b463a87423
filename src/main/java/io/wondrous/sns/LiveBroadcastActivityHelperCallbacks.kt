/*
 * Routes RxJava and bitmap callbacks for the live broadcast screen to a shared
 * LiveBroadcastActivityHelper, picking the behaviour from the integer classId fixed at
 * construction. A single class implements Consumer, BiConsumer, SnsOnBitmapLoadedCallback and
 * Function, so each instance serves one purpose, and its classId picks a branch in whichever
 * interface method the caller invokes. Most branches cast the incoming value to the type they
 * expect, then update helper state, push a value into a view model subject, or show a toast or
 * dialog.
 */
package io.wondrous.sns

import android.graphics.Bitmap
import com.meetme.broadcast.event.FaceDetectionEvent
import com.meetme.broadcast.event.JoinChannelEvent
import com.meetme.broadcast.event.VideoStateChangedEvent
import com.meetme.util.Strings
import com.meetme.util.android.Toaster
import com.meetme.util.android.ui.HeartView
import com.meetme.utils.rxjava.emit
import io.reactivex.functions.BiConsumer
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.battles.`BattlesViewModel$$ExternalSyntheticLambda173`
import io.wondrous.sns.bouncers.BouncerModalDialogUtils
import io.wondrous.sns.bouncers.`BouncersDataSource$$ExternalSyntheticLambda0`
import io.wondrous.sns.broadcast.BroadcastMode
import io.wondrous.sns.broadcast.`BroadcastViewModel$$ExternalSyntheticLambda58`
import io.wondrous.sns.broadcast.`BroadcastViewModel$$ExternalSyntheticLambda7`
import io.wondrous.sns.data.config.LiveConfig
import io.wondrous.sns.data.model.SnsUserDetails
import io.wondrous.sns.data.model.levels.Level
import io.wondrous.sns.data.model.nextdate.NextDateContestantEndReason
import io.wondrous.sns.nextdate.streamer.StreamerNextDateHelper
import io.wondrous.sns.util.SnsOnBitmapLoadedCallback
import io.wondrous.sns.util.SnsUtils
import java.util.concurrent.TimeoutException
import sns.core.R

/**
 * classId must match a case handled by the interface actually used. An id meant for another
 * interface falls into that method's else branch, and in accept(Any) the else branch casts to
 * VideoStateChangedEvent, so a mismatched id or value type throws ClassCastException.
 */
class LiveBroadcastActivityHelperCallbacks(val helper: LiveBroadcastActivityHelper, val classId: Int) : Consumer<Any>, BiConsumer<Any?, Any?>, SnsOnBitmapLoadedCallback, Function<Any, Any> {
    override fun accept(o: Any) {
        when (classId) {
            0 -> {
                // Stores the user id for later use: case 3 reads mUserId back to show the
                // contestant video, and case 1 resets it to 0.
                helper.mUserId = o as Int
            }
            1 -> {
                helper.mUserId = 0
            }
            2 -> {
                val contestantId = o as Int
                // This is false when mNextDateHelper is null. If the view model is null, the
                // comparison null != -1 yields true.
                val isAnyNextDateContestantAllowedToJoin = helper.mNextDateHelper != null && helper.mNextDateHelper?.viewModel?.activeContestantStreamId != -1
                // An active next-date game with no joinable contestant takes priority, so the
                // status is refetched instead of passing the id on. Otherwise only NextGuest mode
                // forwards the contestant id.
                if (helper.broadcastHasActiveNextDateGame() && !isAnyNextDateContestantAllowedToJoin) {
                    helper.mNextDateHelper!!.fetchNextDateStatus()
                } else if (helper.currentBroadcastMode is BroadcastMode.NextGuest) {
                    helper.mNextGuestViewModel.onAlternateVideoAvailable(contestantId,
                            SnsUtils.getTmgUserNetworkId(helper.broadcast))
                }

            }
            3 -> {
                helper.showNextDateContestantVideo(helper.mUserId)
            }
            4 -> {
                val contestantVideoInstance = o as VideoStateChangedEvent
                // Signals contestantJoinedSubject before showing the video, so subscribers learn
                // of the join first.
                emit(helper.mBroadcastViewModel.contestantJoinedSubject)
                helper.showNextDateContestantVideo(contestantVideoInstance.uid)
            }
            5 -> {
                Toaster.toast(helper.mActivity, R.string.sns_next_date_unable_to_load_contestant)
                if (helper.mNextDateHelper is StreamerNextDateHelper) {
                    helper.isNextContestantClicked = true
                    // The contestant did not load in time, move on to the next one
                    (helper.mNextDateHelper as StreamerNextDateHelper).viewModel.nextContestant(NextDateContestantEndReason.LOADING_TIMEOUT)
                }
            }
            6 -> {
                // Errors are ignored
            }
            7 -> {
                val event = o as VideoStateChangedEvent
                helper.doOnBroadcastReady(event.uid)
            }
            8 -> {
                val hasGifts = o as Boolean
                // Only the right margin depends on whether gifts are present; the bottom margin is
                // the same in both cases.
                helper.updateHeartViewMargins(
                        if (hasGifts) R.dimen.sns_heart_view_viewer_margin_right_gifts else R.dimen.sns_heart_view_viewer_margin_right,
                        R.dimen.sns_heart_view_viewer_margin_bottom
                        )
            }
            9 -> {
                // With no broadcast, contestantId stays null and no join is emitted, but
                // onContestantLoaded is still called with null.
                var contestantId: String? = null
                helper.broadcast?.run {
                    contestantId = objectId
                    emit(helper.mBroadcastViewModel.contestantJoinedSubject)
                }
                helper.mNextGuestViewModel.onContestantLoaded(contestantId)
            }
            10 -> {
                helper.disposeObscureObservable()
            }
            // Cases 13 and 14 behave identically: each forwards the Level whose level-up animation
            // finished to streamerLevelUpAnimationComplete.
            13 -> {
                val level = o as Level
                helper.mLevelsViewModel.streamerLevelUpAnimationComplete.onNext(level)
            }
            14 -> {
                val level2 = o as Level
                helper.mLevelsViewModel.streamerLevelUpAnimationComplete.onNext(level2)
            }
            15 -> {
                val config = o as LiveConfig
                val howItWorksUrl: String? = config.topGifterConfig.learnMoreUrl
                // The learn-more flag is true only when the URL is non-empty according to
                // Strings.isEmpty. The dialog is shown without a tag.
                LiveUtils.createTopGifterDialog(howItWorksUrl, !Strings.isEmpty(howItWorksUrl), helper.mIsBroadcaster).show(helper.supportFragmentManager, null)
            }
            18 -> {
                val error = o as Throwable
                helper.mTracker.trackException(error)
            }
            19 -> {
                val openBattleStreamIntent = o as VideoStateChangedEvent
                helper.doOnBattleReady(openBattleStreamIntent.uid)
            }
            20 -> {
                val error = o as Throwable
                helper.mTracker.trackException(error)
                // Every error is tracked, but only a TimeoutException also shows a toast to the
                // user.
                if (error is TimeoutException) {
                    Toaster.toast(helper.mActivity, "Timeout while joining other battle streamer.")
                }
            }
            21 -> {
                // The id is typed nullable but asserted non-null before being pushed, so a null
                // value throws NullPointerException.
                val streamId = o as Int?
                helper.battlesViewModel.battleChallengerUidSubject.onNext(streamId!!)
            }
            22 -> {
                val error = o as Throwable
                helper.mTracker.trackException(error)
                if (error is TimeoutException) {
                    Toaster.toast(helper.mActivity, "Something went wrong")
                }
            }
            23 -> {
                val channelEvent = o as JoinChannelEvent
                helper.doOnJoinChannel(channelEvent.channel)
            }
            24 -> {
                // Errors are ignored
            }
            27 -> {
                val faceDetectionEvent = o as FaceDetectionEvent
                // Nothing is subscribed when there is no broadcast. The broadcast id and current
                // frame rate are captured here, so the subscriber sees their values as of this
                // event.
                helper.broadcast?.run {
                    val viewModel = helper.mBroadcastViewModel
                    val broadcastId = objectId
                    val frameRate = helper.mCurrentFrameRate
                    // The subscription is added to the view model's disposables, so it is disposed
                    // with them; the work runs on the io scheduler.
                    with(viewModel) {
                        // Checks the event against the live config before handing it to the view model
                        disposables += liveConfig
                                .map(`BroadcastViewModel$$ExternalSyntheticLambda58`(`BroadcastViewModel$$ExternalSyntheticLambda7`(10), 14))
                                .filter(`BroadcastViewModel$$ExternalSyntheticLambda58`(`BattlesViewModel$$ExternalSyntheticLambda173`(28, faceDetectionEvent, viewModel), 15))
                                .subscribeOn(Schedulers.io())
                                .subscribe(`BroadcastViewModel$$ExternalSyntheticLambda58`(`BouncersDataSource$$ExternalSyntheticLambda0`(viewModel, faceDetectionEvent, broadcastId, frameRate), 16))
                    }
                }
            }
            28 -> {
                // Errors are ignored
            }
            else -> {
                // Any classId not listed above lands here. It expects a VideoStateChangedEvent and
                // pushes its uid to alternativeBroadcastStartedSubject.
                val event = o as VideoStateChangedEvent
                helper.mGuestViewModel.alternativeBroadcastStartedSubject.onNext(event.uid)
            }
        }
    }

    override fun accept(opt: Any?, bouncer: Any?) {
        when (classId) {
            17 -> {
                // The dialog is shown only when the screen is not finishing, there is no error and
                // the user details are present.
                val userDetails = opt as SnsUserDetails?
                val t = bouncer as Throwable?
                if (!helper.isFinishingCompat() && t == null && userDetails != null) {
                    BouncerModalDialogUtils.buildBouncerInfoDialog(helper.mActivity, userDetails.firstName,
                            userDetails.gender).show(helper.supportFragmentManager, "bouncerDialog")
                }
            }
            else -> {
                // For every other id, a null second argument counts as success, and the chat
                // fragment (if any) receives the broadcast and the bouncer flag.
                if (bouncer == null) {
                    helper.mChatFragment?.setBroadcast(helper.broadcast, helper.mIsBouncer)
                }
            }
        }
    }

    override fun onBitmapLoaded(bitmap: Bitmap) {
        val heartView = helper.mHeartView
        when (classId) {
            11 -> {
                // Case 11 stores the resized bitmap as the near icon for REGULAR hearts; any other
                // id stores it as the far icon.
                heartView.nearIcons.put(HeartView.Type.REGULAR, heartView.resizeBitmap(bitmap))
            }
            else -> {
                heartView.farIcons.put(HeartView.Type.REGULAR, heartView.resizeBitmap(bitmap))
            }
        }
    }

    override fun apply(bouncer: Any): Any {
        // The argument is ignored. Case 16 returns the boost tooltip source, and any other id
        // returns the streaming face events.
        when (classId) {
            16 -> {
                return helper.activeStreamerBoostViewModel.showTimedBoostDecorationTooltip
            }
            else -> {
                return helper.mStreamingViewModel.faceEvents
            }
        }
    }
}
