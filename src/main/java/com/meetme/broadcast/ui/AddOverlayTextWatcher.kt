/*
 * Re-lays out an overlay view each time its text changes. It measures the overlay against the
 * parent's current width and pins it at a fixed margin from the parent's top-left corner. Only the
 * first change, across all watchers sharing the once flag, asks the parent to redraw.
 */
package com.meetme.broadcast.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import java.util.concurrent.atomic.AtomicBoolean

private class AddOverlayTextWatcher(
    private val overlay: InternalAgoraView,
    private val parent: ViewGroup,
    private val marginPx: Int,
    private val once: AtomicBoolean
) : TextWatcher {

    override fun beforeTextChanged(
        sequence: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
        // Intentional no-op
    }

    override fun onTextChanged(
        sequence: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
        // Intentional no-op
    }

    override fun afterTextChanged(editable: Editable?) {
        overlay.apply {
            // Width is capped at the parent's measured width and height is left unbounded, so
            // longer text wraps and grows downward.
            measure(
                View.MeasureSpec.makeMeasureSpec(
                    this@AddOverlayTextWatcher.parent.measuredWidth,
                    View.MeasureSpec.AT_MOST
                ),
                View.MeasureSpec.makeMeasureSpec(
                    0,
                    View.MeasureSpec.UNSPECIFIED
                )
            )
            // With marginPx 16 and a measured 200x40 overlay, bounds become left 16, top 16, right
            // 217, bottom 56.
            layout(
                marginPx,
                marginPx,
                measuredWidth + marginPx + 1, // TODO Rounding
                measuredHeight + marginPx
            )
        }

        // compareAndSet lets only the first caller to flip false to true post the invalidate, even
        // when called from several threads.
        if (once.compareAndSet(false, true)) {
            // at least once to re-dispatch drawing in this hierarchy
            parent.postInvalidate()
        }
    }
}
