package com.rensavik.android.widget

import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.Gravity

/**
 * Holds the state of a view's compat foreground: the drawable, its gravity and the bounds
 * used to lay it out.
 */
class ForegroundInfo {
    var drawable: Drawable? = null
    var gravity = Gravity.FILL
    val insidePadding = true
    /**
     * Starts true so bounds count as stale before any layout has run.
     */
    var boundsChanged = true
    val selfBounds = Rect()
    val overlayBounds = Rect()
}
