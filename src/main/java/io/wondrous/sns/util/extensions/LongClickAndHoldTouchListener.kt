/*
 * Turns a press on a view into hold-start and hold-finished callbacks. On ACTION_DOWN it records
 * the pointer, the view's screen position and the time, and posts onHoldStart after the delay.
 * Moving that pointer outside the view, or lifting it, calls cancel. cancel reports onHoldFinished
 * only once the delay has passed, and it drops a start that is still pending.
 */
package io.wondrous.sns.util.extensions

import android.os.Handler
import android.view.MotionEvent
import android.view.View
import io.wondrous.sns.util.extensions.data.LongClickAndHoldCallback
// The framework's View has a hidden getLocationOnScreen() of its own, which would win over the
// extension of that name.
import io.wondrous.sns.util.extensions.getLocationOnScreen as getPointOnScreen

class LongClickAndHoldTouchListener(
    private val view: View,
    private val delay: Long,
    private val listener: LongClickAndHoldCallback
) : View.OnTouchListener {

    private val handler = Handler()

    var timeClick = 0L

    var pointerId = -1

    var leftBorderX = 0

    var topBorderY = 0

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action.and(MotionEvent.ACTION_MASK)) {
            MotionEvent.ACTION_DOWN -> {
                pointerId = event.getPointerId(event.actionIndex)
                val pt = view.getPointOnScreen()
                leftBorderX = pt.x
                topBorderY = pt.y
                timeClick = System.currentTimeMillis()
                handler.postDelayed({ listener.onHoldStart() }, delay)
            }
            MotionEvent.ACTION_MOVE -> {
                if (event.getPointerId(event.actionIndex) != pointerId) {
                    return false
                }
                val x = event.rawX
                val y = event.rawY
                // Compares raw screen coordinates with the position taken at down plus the view's
                // width and height; for example, a view at x 100 that is 50 wide accepts x from
                // 100 to 150.
                if (x < leftBorderX || x > leftBorderX + view.right - view.left || y < topBorderY || y > topBorderY + view.bottom - view.top) {
                    // Pointer left the view bounds
                    cancel()
                }
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_POINTER_UP -> {
                if (event.getPointerId(event.actionIndex) == pointerId) {
                    cancel()
                }
            }
        }
        // Never consumes the event, so the view's own touch handling still runs.
        return false
    }

    fun cancel() {
        // Checks elapsed time rather than whether onHoldStart ran.
        if (System.currentTimeMillis() - timeClick > delay) {
            listener.onHoldFinished()
        }
        pointerId = -1
        handler.removeCallbacksAndMessages(null)
    }
}
