/*
 * Draws a rectangle with rounded corners whose fill and outline are each painted with a diagonal
 * linear gradient. Colours and stroke width are kept so that the shaders and the path can be
 * rebuilt whenever the bounds change, since both depend on the drawable's size. draw paints the
 * fill first and the stroke on top of it, both along the same path.
 */
package io.wondrous.sns.views

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.CornerPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.IntRange

/**
 * A drawable that is like a RoundRect, with the ability to have a gradient stroke
 * along with a gradient fill.
 */
class GradientStrokeDrawable : Drawable() {
    private val strokePaint: Paint
    private val fillPaint: Paint

    private var path: Path = Path()

    @ColorInt
    private var strokeGradientColors: IntArray = intArrayOf()

    @ColorInt
    private var fillGradientColors: IntArray = intArrayOf()

    init {
        strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            // The corner effect rounds the path's sharp corners with a 32-pixel radius; both
            // paints use it so fill and stroke corners line up.
            pathEffect = CornerPathEffect(32f)
        }

        fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            pathEffect = CornerPathEffect(32f)
        }
    }

    override fun draw(canvas: Canvas) {
        canvas.drawPath(path, fillPaint)
        canvas.drawPath(path, strokePaint)
    }

    override fun setAlpha(@IntRange(from = 0, to = 255) alpha: Int) {
        fillPaint.alpha = alpha
        invalidateSelf()
    }

    override fun getAlpha() = fillPaint.alpha

    override fun setColorFilter(filter: ColorFilter?) {
        fillPaint.colorFilter = filter
        invalidateSelf()
    }

    @Deprecated("")
    override fun getOpacity() = when {
        fillPaint.xfermode != null -> PixelFormat.TRANSLUCENT
        fillPaint.alpha == 0 -> PixelFormat.TRANSPARENT
        fillPaint.alpha == 255 -> PixelFormat.OPAQUE
        else -> PixelFormat.TRANSLUCENT
    }

    override fun onBoundsChange(bounds: Rect) {
        fillPaint.shader = getShader(fillGradientColors)
        strokePaint.shader = getShader(strokeGradientColors)
        updateDrawingPath()
    }

    fun setFillColors(@ColorInt fillGradientColors: IntArray) {
        this.fillGradientColors = fillGradientColors
        fillPaint.shader = getShader(fillGradientColors)
        invalidateSelf()
    }

    /**
     * Configure the stroke's width and color gradient.
     */
    fun setStroke(width: Float, @ColorInt strokeGradientColors: IntArray) {
        strokePaint.strokeWidth = width
        this.strokeGradientColors = strokeGradientColors
        strokePaint.shader = getShader(strokeGradientColors)
        updateDrawingPath()
        invalidateSelf()
    }

    /**
     * Returns null when there are no colours, leaving the paint's plain colour. The gradient runs
     * from the origin to the bounds' bottom-right corner, so it follows the diagonal; for example,
     * bounds of 100x50 give a line from (0,0) to (100,50).
     */
    private fun getShader(@ColorInt colors: IntArray): LinearGradient? {
        if (colors.isEmpty()) {
            return null
        }
        // A single colour is repeated so it fills the whole gradient.
        val gradientColors = if (colors.size == 1) intArrayOf(colors[0], colors[0]) else colors
        val right = bounds.right.toFloat()
        val bottom = bounds.bottom.toFloat()
        return LinearGradient(0f, 0f, right, bottom, gradientColors, null, Shader.TileMode.CLAMP)
    }

    private fun updateDrawingPath() {
        // The path is inset by half the stroke width because a stroke is centred on its path; a
        // width of 4 moves each side in by 2, keeping the outline inside the bounds.
        val strokeHalfWidth = strokePaint.strokeWidth / 2
        path = Path().apply {
            moveTo(strokeHalfWidth, strokeHalfWidth)
            lineTo(bounds.width() - strokeHalfWidth, strokeHalfWidth)
            lineTo(bounds.width() - strokeHalfWidth, bounds.height() - strokeHalfWidth)
            lineTo(strokeHalfWidth, bounds.height() - strokeHalfWidth)
            close()
        }
    }
}
