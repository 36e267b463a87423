package io.wondrous.sns.util.extensions

import android.content.res.ColorStateList
import android.graphics.Point
import android.view.View
import android.widget.TextView
import com.meetme.util.android.Views
import io.wondrous.sns.util.extensions.data.LongClickAndHoldCallback

fun View.getLocationOnScreen(): Point {
    val location = intArrayOf(0, 0)
    getLocationOnScreen(location)
    return Point(location[0], location[1])
}

fun View.setVisible(condition: Boolean?) {
    Views.setVisible(condition, this)
}

fun View.updatePadding(paddingLeft: Int = 0, paddingRight: Int = 0) {
    // Top and bottom padding are always reset to 0.
    setPadding(paddingLeft, 0, paddingRight, 0)
}

fun TextView.setActivatedColor(activatedColor: Int) {
    val colors = intArrayOf(
        activatedColor,
        textColors.getColorForState(intArrayOf(), currentTextColor)
    )

    // The first matching state set wins, so the empty catch-all set must stay last.
    val states = arrayOf(
        intArrayOf(android.R.attr.state_activated),
        intArrayOf()
    )

    setTextColor(ColorStateList(states, colors))
}

fun View.setVisibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.setVisibleOrInvisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

/**
 * Returns a touch listener that tells [longClickAndHoldListener] when a press on [view] is held
 * for [delayInMillis]; the caller sets it on the view.
 */
fun setOnLongClickAndHoldListener(
    view: View,
    delayInMillis: Long,
    longClickAndHoldListener: LongClickAndHoldCallback
): View.OnTouchListener = LongClickAndHoldTouchListener(view, delayInMillis, longClickAndHoldListener)

/**
 * Sets on this view a touch listener that tells the callback made by [callback] when a press is
 * held for [delayInMillis].
 */
fun View.setOnLongClickAndHoldListener(delayInMillis: Long, callback: () -> LongClickAndHoldCallback) {
    setOnTouchListener(LongClickAndHoldTouchListener(this, delayInMillis, callback()))
}
