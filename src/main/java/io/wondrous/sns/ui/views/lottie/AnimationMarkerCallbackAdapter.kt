/*
 * Sends frame marker start and end events while a Lottie animation plays. At construction, every
 * marker becomes one or two frame events in a queue ordered by frame. The earliest event is held
 * as pending. On each animator update, the pending event fires once the view's current frame
 * reaches it. The listener then removes itself after the last event.
 */
package io.wondrous.sns.ui.views.lottie

import android.animation.ValueAnimator
import android.annotation.SuppressLint

import com.airbnb.lottie.model.Marker

import io.wondrous.sns.ui.views.lottie.MarkerBoundary.END
import io.wondrous.sns.ui.views.lottie.MarkerBoundary.START

import java.util.PriorityQueue

internal class AnimationMarkerCallbackAdapter(private val view: SnsAnimationView,
                                              private val media: AnimationMedia,
                                              private val callback: AnimationViewCallbacks,
                                              markers: List<Marker>
) : ValueAnimator.AnimatorUpdateListener {

    /**
     * Orders events by ascending frame. The initial capacity of 11 affects only how much storage
     * is allocated at the start.
     */
    private val queue = PriorityQueue(11, Comparator<AnimationFrameMarker> { x, y -> x.frame.compareTo(y.frame) })

    private var pendingMarker: AnimationFrameMarker?

    init {
        markers.forEach {
            queue.add(AnimationFrameMarker(it, it.startFrame, START))
            // Markers without a positive duration produce only a start event.
            if (it.durationFrames > 0) {
                queue.add(AnimationFrameMarker(it, it.startFrame + it.durationFrames, END))
            }
        }
        // Stays null when there are no markers, so onAnimationUpdate then does nothing.
        pendingMarker = queue.poll()
    }

    @SuppressLint("RestrictedApi")
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Only one event is sent per update, so several events due on the same frame go out over
        // consecutive updates.
        pendingMarker?.also { (marker, frame, boundary) ->
            if (view.frame < frame) return@also
            when (boundary) {
                // Requires the callback to be an AnimationViewCallbackWrapper. Any other
                // implementation throws a ClassCastException here.
                START -> (callback as AnimationsDisplayManager.AnimationViewCallbackWrapper)
                    .callback?.onFrameMarkerStart(media, marker)
                END -> (callback as AnimationsDisplayManager.AnimationViewCallbackWrapper)
                    .callback?.onFrameMarkerEnd(media, marker)
            }
            pendingMarker = queue.poll()
            if (pendingMarker == null) {
                // Detaches this listener from the drawable's animator once the queue is empty.
                view.lottieDrawable.animator.removeUpdateListener(this)
            }
        }
    }
}
