package com.rensavik.android.utils

import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.TextView

/**
 * Movement method used by [CustomLinkify]. A tap that lands on a [ClickableSpan] fires that span;
 * any other touch is passed on, so the TextView (or its parent) still receives its own clicks and
 * long presses. Unlike [LinkMovementMethod], taps outside links do not move the selection.
 */
object CustomLinkMovementMethod : LinkMovementMethod() {

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        val action = event.action
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
            return false
        }
        val layout = widget.layout ?: return false
        val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
        val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
        val line = layout.getLineForVertical(y)
        // Touches to the right of the last character on a line are not on that character.
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
            Selection.removeSelection(buffer)
            return false
        }
        val offset = layout.getOffsetForHorizontal(line, x.toFloat())
        val spans = buffer.getSpans(offset, offset, ClickableSpan::class.java)
        if (spans.isEmpty()) {
            Selection.removeSelection(buffer)
            return false
        }
        val span = spans[0]
        if (action == MotionEvent.ACTION_UP) {
            span.onClick(widget)
            Selection.removeSelection(buffer)
        } else {
            Selection.setSelection(buffer, buffer.getSpanStart(span), buffer.getSpanEnd(span))
        }
        return true
    }
}
