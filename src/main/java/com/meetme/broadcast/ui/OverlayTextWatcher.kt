/*
 * Keeps an overlay view sized to its text: after every edit it re-measures the view and lays it
 * out at a fixed margin from the parent's top-left corner, asking the parent to redraw only once.
 */
package com.meetme.broadcast.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import java.util.concurrent.atomic.AtomicBoolean

class OverlayTextWatcher(
    private val agoraView: InternalAgoraView,
    private val parent: ViewGroup,
    private val marginPx: Int,
    private val once: AtomicBoolean,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // Width may not exceed the parent's measured width, and height is left unbounded so the
        // view takes whatever height its content needs.
        val wSpec = View.MeasureSpec.makeMeasureSpec(parent.measuredWidth, View.MeasureSpec.AT_MOST)
        val hSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        agoraView.measure(wSpec, hSpec)

        val width = agoraView.measuredWidth
        val left = marginPx
        val top = marginPx
        val right = left + width + 1
        val bottom = top + agoraView.measuredHeight
        agoraView.layout(left, top, right, bottom)

        // Invalidate the parent only on the first text change.
        if (once.compareAndSet(false, true)) {
            parent.postInvalidate()
        }
    }
}
