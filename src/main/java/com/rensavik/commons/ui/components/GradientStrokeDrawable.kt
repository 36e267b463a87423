/*
 * Paints the outline of a rounded rectangle filling the drawable's bounds, with a separate radius
 * for each corner and the stroke colored by a horizontal gradient across the bounds' width.
 * Nothing is cached: each draw builds the paint, shader and path again from the current bounds, so
 * a resize needs no extra handling.
 */
package com.rensavik.commons.ui.components

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable

class GradientStrokeDrawable(
    private val strokeWidth: Float,
    private val topLeft: Float,
    private val topRight: Float,
    private val bottomRight: Float,
    private val bottomLeft: Float,
    private val gradient: IntArray,
) : Drawable() {

    override fun draw(canvas: Canvas) {
        val strokePaint =
            Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.STROKE
                strokeWidth = this@GradientStrokeDrawable.strokeWidth
                shader =
                    LinearGradient(
                        0f,
                        0f,
                        bounds.width().toFloat(),
                        0f,
                        gradient,
                        FloatArray(gradient.size) { it * (1f / (gradient.size - 1)) },
                        Shader.TileMode.CLAMP,
                    )
            }

        val path =
            Path().apply {
                addRoundRect(
                    RectF(bounds).apply { inset(strokeWidth / 2, strokeWidth / 2) },
                    floatArrayOf(
                        topLeft,
                        topLeft,
                        topRight,
                        topRight,
                        bottomRight,
                        bottomRight,
                        bottomLeft,
                        bottomLeft,
                    ),
                    Path.Direction.CW,
                )
            }

        canvas.drawPath(path, strokePaint)
    }

    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    @Deprecated("Deprecated in Java", ReplaceWith("PixelFormat.TRANSLUCENT", "android.graphics.PixelFormat"))
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
