/*
 * Maps a value to a result for the broadcast screens. It selects the behaviour by classId and
 * casts disposables and captured to the owner type and value each branch expects. Branch 0 turns a
 * BroadcastMode into an observable of combined on-screen positions, 1 completes the manager's
 * subject with a bitmap, and 2 pushes a goal's progress into the battles widget while ignoring
 * obj. Every other id turns a HeartbeatConfig into a repeating guest heartbeat stream on the io
 * scheduler.
 */
package io.wondrous.sns

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import com.meetme.utils.rxjava.RxViewUtils
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.internal.operators.flowable.FlowableRepeatWhen
import io.reactivex.internal.operators.observable.ObservableFromPublisher
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.broadcast.BroadcastMode
import io.wondrous.sns.broadcast.contest.view.TimedIconContainer
import io.wondrous.sns.configurations.HeartbeatConfig
import io.wondrous.sns.data.VideoRepository
import io.wondrous.sns.data.model.SnsUserDetails
import io.wondrous.sns.data.model.goals.Goal
import io.wondrous.sns.goals.widget.BaseGoalsWidget
import io.wondrous.sns.ui.BattlesView
import java.util.concurrent.TimeUnit
import sns.mixins.RxDisposables

/**
 * Several one-argument functions merged into one class; [classId] selects which one
 * [invoke] runs, with [disposables] as the owning component and [captured] as its captured value.
 */
class BroadcastFragmentLambda49(
    val disposables: RxDisposables,
    val captured: Any?,
    val classId: Int
) : (Any?) -> Any? {

    override fun invoke(obj: Any?): Any? {
        when (classId) {
            0 -> {
                val fragment = disposables as BroadcastFragment
                val reactionContainerView = captured as TimedIconContainer
                val mode = obj as BroadcastMode
                // Picks the view whose position changes with the mode. NextDate and NextGuest use
                // their contestant views, SingleGuest uses the guest view inside the mode view,
                // and any other mode uses the video container.
                val viewThatResizesWhenBroadcastModeChanges: ViewGroup = if (mode is BroadcastMode.NextDate) fragment.nextDateContestantView else if (mode is BroadcastMode.NextGuest) fragment.nextGuestContestantView else if (mode is BroadcastMode.SingleGuest) fragment.broadcastModeView.findViewById<View>(sns.core.R.id.sns_guest_view) as ViewGroup else fragment.videoContainer
                // Each position stream is debounced by 50 ms, so a burst of layout moves yields
                // one value. combineLatest emits only after both streams have emitted once, and
                // its combiner also receives the container and mode.
                return Observable.combineLatest(RxViewUtils.locationOnScreen(viewThatResizesWhenBroadcastModeChanges).debounce(50, TimeUnit.MILLISECONDS), RxViewUtils.locationOnScreen(reactionContainerView).debounce(50, TimeUnit.MILLISECONDS), BroadcastFragmentLambda101(BroadcastFragmentLambda100(reactionContainerView, mode), 0))
            }
            1 -> {
                val absStreamerBackgroundManager = disposables as AbsStreamerBackgroundManager
                val subject = absStreamerBackgroundManager.subject
                val bitmap = captured as Bitmap
                val latestBitmap = obj as Bitmap
                // A recycled bitmap can no longer be drawn, so the captured bitmap is delivered in
                // its place.
                if (!latestBitmap.isRecycled) {
                    subject.onSuccess(latestBitmap)
                } else {
                    subject.onSuccess(bitmap)
                }
                return Unit
            }
            2 -> {
                val fragment = disposables as BroadcastFragment
                val goal = captured as Goal
                val battlesView: BattlesView = fragment.battlesView
                val amountReached = goal.amountReached
                val goalsWidget: BaseGoalsWidget? = battlesView.goalsWidget
                // Without a goals widget the progress update is dropped.
                if (goalsWidget != null) {
                    goalsWidget.setProgress(amountReached)
                }
                return Unit
            }
            else -> {
                val multiGuestStreamerBackgroundManager = disposables as MultiGuestStreamerBackgroundManager
                val snsUserDetails = captured as SnsUserDetails
                val config = obj as HeartbeatConfig
                val videoRepository: VideoRepository = multiGuestStreamerBackgroundManager.videoRepository
                val streamDetails = multiGuestStreamerBackgroundManager.streamDetails
                // Each request reports the broadcast, the user's objectId, the game and the
                // config's increment in seconds.
                val sendGuestHeartbeat: Single<Boolean> = videoRepository.sendGuestHeartbeat(streamDetails.broadcastId, snsUserDetails.objectId, streamDetails.gameId, config.incrementInSeconds)
                val repeatHandler = LiveBroadcastFragmentLambda0(StreamerBackgroundManagerLambda11(config, 1), 3)
                val flowable: Flowable<Boolean> = sendGuestHeartbeat.toFlowable()
                // Keep resending the heartbeat as the repeat handler schedules it
                val repeated = FlowableRepeatWhen(flowable, repeatHandler)
                // subscribeOn places the heartbeat requests and their repeats on the io scheduler.
                return ObservableFromPublisher(repeated).subscribeOn(Schedulers.io())
            }
        }
    }
}
