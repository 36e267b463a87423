package com.meetme.util.android.view

import android.view.MotionEvent
import android.view.View

/**
 * This class implements an OnTouchListener which resizes a View based on users finger movements.
 */
class ResizeTouchListener : View.OnTouchListener {

  private var maxHeight = 0
  private var maxWidth = 0

  private var originalHeight = 0
  private var originalWidth = 0

  private var savedWidth = 0
  private var savedHeight = 0
  private var xDown = 0
  private var yDown = 0

  private var dx: Int = 0
  private var dy: Int = 0
  private var lastUpEventTime: Long = 0

  override fun onTouch(v: View, event: MotionEvent): Boolean {
    val x = event.x.toInt()
    val y = event.y.toInt()

    // Captured on the first touch; a zero measurement is retried on the next touch.
    if (originalWidth == 0 || originalHeight == 0) {
      originalWidth = v.measuredWidth
      originalHeight = v.measuredHeight
    }

    if (maxWidth == 0 || maxHeight == 0) {
      val contentView = findContentView(v)
      // Use the root view size as the maximum we can resize to
      maxWidth = contentView.measuredWidth
      maxHeight = contentView.measuredHeight
    }

    when (event.action) {
      MotionEvent.ACTION_DOWN -> {
        xDown = x
        yDown = y
        savedWidth = v.measuredWidth
        savedHeight = v.measuredHeight
        println("Action down x=" + xDown + " y=" + yDown)
        return true
      }
      MotionEvent.ACTION_MOVE -> {
        // The offset is always measured from the down point, not from the previous move.
        dx = x - xDown
        dy = y - yDown

        // Clamped between the original size and the content size, e.g. savedWidth 200, dx 50, max
        // 1080, original 150 gives 250.
        v.layoutParams.width =
          Math.max(Math.min(savedWidth + dx, maxWidth), originalWidth)
        v.layoutParams.height =
          Math.max(Math.min(savedHeight + dy, maxHeight), originalHeight)
        v.requestLayout()
        return true
      }
      MotionEvent.ACTION_UP -> {
        xDown = 0
        yDown = 0

        val time = System.currentTimeMillis()
        // Two ups within 250 ms reset the size; zeroing lastUpEventTime keeps a third tap from
        // resetting again.
        if (time - lastUpEventTime < 250) {
          // Double-tap to reset
          v.layoutParams.width = originalWidth
          v.layoutParams.height = originalHeight
          v.requestLayout()

          lastUpEventTime = 0
        } else {
          lastUpEventTime = time
        }

        return true
      }
    }

    return false
  }

  companion object {
    @JvmStatic
    fun findContentView(view: View): View {
      // The walk stops at the android.R.id.content view, or at the root when the view sits outside it.
      return if (view.id == android.R.id.content) view
      else (view.parent as? View)?.let { findContentView(it) } ?: view
    }
  }
}
