/*
 * Clips every child of this frame to a rounded rectangle whose right corners lie past the view's
 * right edge, so only the left side looks rounded. onLayout rebuilds the path when the size
 * changes, and drawChild applies it before each child draws. Until the first layout the path is
 * null, so children draw without clipping.
 */
package io.wondrous.sns.broadcast.contest.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import sns.core.R

class ContestPillClipView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : FrameLayout(context, attributeSet) {

    private var clipPath: Path? = null
    /**
     * Used both as the corner radius and as the distance the clip rectangle extends past the right
     * edge.
     */
    private val radius: Float = resources.getDimension(R.dimen.sns_contest_text_pill_radius)
    private val clipRect = RectF()

    override fun drawChild(canvas: Canvas, child: View, drawingTime: Long): Boolean {
        // Each child is clipped to the same path, so calling this once per child narrows the clip
        // no further.
        clipPath?.let(canvas::clipPath)

        return super.drawChild(canvas, child, drawingTime)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (changed) {
            val width = right.toFloat() - left
            val height = bottom.toFloat() - top

            if (width != clipRect.width() || height != clipRect.height()) {
                // extend past the right edge so only the left corners are rounded
                clipRect.set(0f, 0f, width + radius, height)

                // Example: a 200x40 view with a radius of 20 gives a rect from 0 to 220 by 0 to
                // 40, so the rounded right corners fall beyond x=200 and are not shown.
                val clipPath = Path()
                clipPath.addRoundRect(clipRect, radius, radius, Path.Direction.CW)
                this.clipPath = clipPath
            }
        }
    }
}
