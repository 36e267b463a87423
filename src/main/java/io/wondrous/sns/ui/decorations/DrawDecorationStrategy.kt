package io.wondrous.sns.ui.decorations

import android.graphics.Canvas
import android.view.View

/**
 * An interface for drawing possible decorations for items in the New Live Feed.
 */
interface DrawDecorationStrategy {
    /**
     * Called for each child, using the child's bounds on the parent's canvas.
     */
    fun drawFrame(child: View, canvas: Canvas)
    fun drawLabel(child: View, canvas: Canvas)
}
