/*
 * Fires start and end callbacks as a Lottie view's playback passes marker frames. The constructor
 * turns each marker into one or two frame entries in a frame-ordered queue and holds the earliest
 * as pending. Each animator update fires every pending entry whose frame the view has reached,
 * then detaches the listener once none remain.
 */
package sns.anim.lottie

import android.animation.ValueAnimator
import android.annotation.SuppressLint

import com.airbnb.lottie.model.Marker

import java.util.PriorityQueue

import sns.anim.scene.data.AnimationMedia

/**
 * When an animation is updated, invoke [LottieAnimationMarkerCallback] for any markers
 */
internal class LottieAnimationMarkerCallbackAdapter(
    private val view: SnsLottieAnimationView,
    private val media: AnimationMedia,
    private val callback: LottieAnimationMarkerCallback,
    markers: List<Marker>) : ValueAnimator.AnimatorUpdateListener {
    /**
     * Min-heap on frame with initial capacity 11; entries with equal frames come out in no
     * guaranteed order.
     */
    private val queue = PriorityQueue(11, compareBy(AnimationFrameMarker::frame))
    // Pull next marker when marker has been reached in animation
    private var pendingMarker: AnimationFrameMarker? = null

    init {
        markers
            .forEach {
                queue += AnimationFrameMarker(
                    marker = it,
                    frame = it.startFrame,
                    boundary = MarkerBoundary.START)
                // A marker with no positive duration gets only a START entry; startFrame 10 and
                // durationFrames 5 add START at 10 and END at 15.
                if (it.durationFrames > 0) {
                    queue += AnimationFrameMarker(
                        marker = it,
                        frame = it.startFrame + it.durationFrames,
                        boundary = MarkerBoundary.END)
                }
            }
        // With an empty marker list, pending stays null, so each update returns at once while the
        // listener stays attached.
        pendingMarker = queue.poll()
    }

    @SuppressLint("RestrictedApi")
    override fun onAnimationUpdate(animation: ValueAnimator) {
        while (true) pendingMarker.let {
            if (it == null) {
                return
            }
            val marker = it.marker
            // The frame comes from the view, not the animator; a pending START at 10 with the view
            // at 12 fires, reporting 12.
            val frame = view.frame.toFloat()
            // Every entry already passed fires in this update, each reporting the current frame.
            if (frame >= it.frame) {
                when (it.boundary) {
                    MarkerBoundary.START -> callback.onAnimationMarkerStart(media, marker, frame)
                    MarkerBoundary.END -> callback.onAnimationMarkerEnd(media, marker, frame)
                }
                pendingMarker = queue.poll()
                // No more markers, cleanup
                if (pendingMarker == null) {
                    // After removal, the loop finds pending null and returns.
                    view.removeUpdateListener(this)
                }
            } else {
                return
            }
        }
    }
}
