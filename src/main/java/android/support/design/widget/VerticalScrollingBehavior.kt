/*
 * Turns CoordinatorLayout's nested-scroll callbacks into three direction-aware hooks for
 * subclasses. onStartNestedScroll accepts a scroll only when its axes include the vertical one.
 * Pre-scroll deltas set scrollDirection from the sign of dy, and flings set it from the sign of
 * velocityY. Unconsumed scroll past the content's end is added to an over-scroll total, which
 * starts again from zero whenever the sign flips.
 */
package android.support.design.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat

/**
 * A behavior that follows vertical nested scrolling and tells subclasses the direction:
 * 1 when the content scrolls up (finger moves up), -1 when it scrolls down.
 */
abstract class VerticalScrollingBehavior<V : View>(context: Context, attrs: AttributeSet) :
    CoordinatorLayout.Behavior<V>(context, attrs) {

    private var totalDyUnconsumed = 0
    private var totalDy = 0

    /** The direction of the last scroll: 1 up, -1 down, 0 none yet. */
    var scrollDirection = 0
        private set

    abstract fun onNestedVerticalOverScroll(
        coordinatorLayout: CoordinatorLayout, child: V, direction: Int, currentOverScroll: Int, totalOverScroll: Int
    )

    abstract fun onNestedPreScrollWithDirection(
        coordinatorLayout: CoordinatorLayout, child: V, target: View, dx: Int, dy: Int, consumed: IntArray, scrollDirection: Int
    )

    abstract fun onNestedFlingWithDirection(
        coordinatorLayout: CoordinatorLayout, child: V, target: View, velocityX: Float, velocityY: Float, scrollDirection: Int
    ): Boolean

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout, child: V, directTargetChild: View, target: View, axes: Int, type: Int
    ): Boolean = axes and ViewCompat.SCROLL_AXIS_VERTICAL != 0

    override fun onNestedScroll(
        coordinatorLayout: CoordinatorLayout, child: V, target: View,
        dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int, consumed: IntArray
    ) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed)
        // A delta against the sign of the running total starts a new total; for example, a total
        // of 30 followed by dyUnconsumed -5 is reset to 0 and becomes -5.
        if (dyUnconsumed > 0 && totalDyUnconsumed < 0 || dyUnconsumed < 0 && totalDyUnconsumed > 0) {
            totalDyUnconsumed = 0
        }
        totalDyUnconsumed += dyUnconsumed
        if (dyUnconsumed != 0) {
            // direction is the sign of this delta alone, while totalOverScroll is the sum since
            // the last change of sign.
            onNestedVerticalOverScroll(coordinatorLayout, child, if (dyUnconsumed > 0) 1 else -1, dyUnconsumed, totalDyUnconsumed)
        }
    }

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout, child: V, target: View, dx: Int, dy: Int, consumed: IntArray, type: Int
    ) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
        if (dy > 0 && totalDy < 0 || dy < 0 && totalDy > 0) {
            totalDy = 0
        }
        totalDy += dy
        if (dy != 0) {
            // A dy of 0 keeps the previous direction, so the subclass still receives the last
            // non-zero sign.
            scrollDirection = if (dy > 0) 1 else -1
        }
        onNestedPreScrollWithDirection(coordinatorLayout, child, target, dx, dy, consumed, scrollDirection)
    }

    override fun onNestedFling(
        coordinatorLayout: CoordinatorLayout, child: V, target: View, velocityX: Float, velocityY: Float, consumed: Boolean
    ): Boolean {
        super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed)
        // A velocityY of exactly 0 counts as -1 here, whereas a pre-scroll dy of 0 leaves the
        // direction as it was.
        scrollDirection = if (velocityY > 0) 1 else -1
        return onNestedFlingWithDirection(coordinatorLayout, child, target, velocityX, velocityY, scrollDirection)
    }
}
