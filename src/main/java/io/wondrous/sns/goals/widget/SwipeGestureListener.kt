/*
 * Turns GestureDetector callbacks into overridable hooks that do nothing by default, so subclasses
 * override only what they need. The fling handler picks the dominant axis first, then checks both
 * distance and speed before choosing a direction.
 */
package io.wondrous.sns.goals.widget

import android.view.GestureDetector
import android.view.MotionEvent
import kotlin.math.abs

/**
 * Gesture listener that reports left, right and down swipes and single taps.
 */
open class SwipeGestureListener : GestureDetector.SimpleOnGestureListener() {

    open fun onSwipeLeft() = Unit

    open fun onSwipeRight() = Unit

    open fun onSwipeDown() = Unit

    open fun onClick() = Unit

    /**
     * Returning true claims the gesture, so the detector goes on to report flings and taps.
     */
    final override fun onDown(e: MotionEvent) = true

    final override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        onClick()
        return true
    }

    /**
     * Example: a move of -150 px in x and 40 px in y at -500 px/s is horizontal and passes both
     * thresholds of 100, so onSwipeLeft runs. Upward swipes trigger nothing, and the method always
     * returns false.
     */
    final override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        e1 ?: return false
        val diffY = e2.y - e1.y
        val diffX = e2.x - e1.x
        if (abs(diffX) > abs(diffY)) {
            if (abs(diffX) > SWIPE_THRESHOLD && abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                if (diffX > 0) {
                    onSwipeRight()
                } else {
                    onSwipeLeft()
                }
            }
        } else {
            if (abs(diffY) > SWIPE_THRESHOLD && abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                if (diffY > 0) {
                    onSwipeDown()
                }
            }
        }
        return false
    }

    companion object {
        private const val SWIPE_THRESHOLD = 100f
        private const val SWIPE_VELOCITY_THRESHOLD = 100f
    }
}
