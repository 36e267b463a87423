/*
 * Draws a circle of fixed radius centred in the drawable's bounds, with a drop shadow. paint is
 * transparent and carries the shadow as a shadow layer. On API levels below 28, draw first fills a
 * circle in the shadow colour with shadowPaint, offset by shadowDx and shadowDy, and then draws
 * the paint circle over it. Alpha and colour filter reach only paint, not shadowPaint.
 */
package com.meetme.util.android.ui

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.annotation.ColorInt

class RoundShadowDrawable(
    private val radius: Float,
    shadowRadius: Float,
    private val shadowDx: Float = 0f,
    private val shadowDy: Float = 0f,
    @ColorInt shadowColor: Int
) : Drawable() {

    private val paint: Paint
    private val shadowPaint: Paint

    init {
        paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.TRANSPARENT
            setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor)
        }
        shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL_AND_STROKE
            color = shadowColor
        }
    }

    override fun draw(canvas: Canvas) {
        // Below API 28 the shadow is drawn as an offset circle with shadowPaint.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            // Saving, and restoring in finally, keeps the translate off the main circle: with
            // shadowDy 4, only the shadow circle moves 4 px down.
            val state = canvas.save()
            try {
                canvas.translate(shadowDx, shadowDy)
                canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, shadowPaint)
            } finally {
                canvas.restoreToCount(state)
            }
        }
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }
}
