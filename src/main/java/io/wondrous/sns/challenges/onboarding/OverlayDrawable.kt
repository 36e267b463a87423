/*
 * Fills the whole canvas with one color, then draws a circle over that fill through a DST_ATOP
 * transfer mode. Callers place and size the circle by setting revealLocation and revealRadius.
 * These are plain properties that do not invalidate the drawable, so a redraw has to be requested
 * separately after they change.
 */
package io.wondrous.sns.challenges.onboarding

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt

class OverlayDrawable(@ColorInt backgroundColor: Int) : Drawable() {

    val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = backgroundColor
    }

    val revealPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_ATOP)
    }

    var revealRadius = 0f

    var revealLocation: Point = Point()

    override fun draw(canvas: Canvas) {
        canvas.apply {
            drawPaint(backgroundPaint)
            // Point coordinates are ints and are converted to floats here. The circle comes after
            // the fill so that DST_ATOP has the background as its destination.
            drawCircle(revealLocation.x.toFloat(), revealLocation.y.toFloat(), revealRadius, revealPaint)
        }
    }

    /**
     * Alpha and color filter are applied to backgroundPaint only; revealPaint keeps its own alpha
     * and has no filter.
     */
    override fun setAlpha(alpha: Int) {
        backgroundPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        backgroundPaint.colorFilter = colorFilter
    }

    /**
     * Always reports TRANSLUCENT, whatever the alpha of the background color.
     */
    @Deprecated("deprecated", replaceWith = ReplaceWith("PixelFormat.TRANSLUCENT", "android.graphics.PixelFormat"))
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

}
