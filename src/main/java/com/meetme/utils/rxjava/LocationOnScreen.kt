package com.meetme.utils.rxjava

import android.graphics.Rect
import android.view.View

import io.reactivex.functions.Function

/**
 * Maps a [View] to its bounds in screen coordinates.
 */
class LocationOnScreen : Function<View, Rect> {
    /**
     * Reused by every apply call, so one instance must not be shared across threads.
     */
    @JvmField
    val loc = IntArray(2)

    override fun apply(view: View): Rect {
        view.getLocationOnScreen(loc)
        val left: Int = loc[0]
        val top: Int = loc[1]
        // For example, left 10 and width 100 give right 110; bottom is derived from height the
        // same way.
        return Rect(left, top, left + view.width, top + view.height)
    }
}
