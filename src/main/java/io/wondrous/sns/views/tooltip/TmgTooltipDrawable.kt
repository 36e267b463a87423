/*
 * Draws a rounded-rectangle bubble with a triangular arrow on its top or bottom edge.
 * onBoundsChange builds the outline into path from the current fields, and draw only fills that
 * path, so field changes reach the shape on the next bounds change. Before API 28 a shifted copy
 * of the path is filled with shadowPaint first. getPadding and the intrinsic sizes add room for
 * content, shadow and arrow.
 */
package io.wondrous.sns.views.tooltip

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.Gravity
import androidx.annotation.ColorInt

class TmgTooltipDrawable : Drawable() {

    var shadowDx: Float = 0f
    var shadowDy: Float = 0f

    /**
     * These defaults are dp scaled by the system density, so 15 at density 2 is 30 px.
     */
    var radius: Float = 15 * Resources.getSystem().displayMetrics.density
    var arrowHeight: Float = 10 * Resources.getSystem().displayMetrics.density
    var arrowWidth: Float = 20 * Resources.getSystem().displayMetrics.density
    /**
     * A value of 0 puts the arrow at the start of the straight edge past the corner, and 1 puts it
     * at the end.
     */
    var arrowPositionPercent: Float = .5f
    /**
     * Only TOP and BOTTOM add an arrow and arrow padding; any other value gives a plain rounded
     * rectangle.
     */
    var arrowGravity: Int = Gravity.BOTTOM

    var isRtl = false

    val contentPaddingRect = Rect()

    @ColorInt
    var tooltipColor = Color.RED

    val paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = tooltipColor
    }

    /**
     * Copies paint's settings at this point, including antialiasing and fill style.
     */
    val shadowPaint = Paint(paint)

    val path = Path().apply {
        fillType = Path.FillType.EVEN_ODD
    }

    val shadowPaddingRect = Rect()

    val rectF = RectF()

    override fun draw(canvas: Canvas) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            val saveCount = canvas.save()
            try {
                canvas.translate(shadowDx, shadowDy)
                canvas.drawPath(path, shadowPaint)
            } finally {
                canvas.restoreToCount(saveCount)
            }
        }

        canvas.drawPath(path, paint)
    }


    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    /**
     * Alpha and the color filter below affect only paint, not shadowPaint.
     */
    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    /**
     * With radius 30, arrow 20, content 10 + 10 and shadow 6 + 10 the height is 80 + 20 + 16 =
     * 116; the width adds no arrow term.
     */
    override fun getIntrinsicHeight(): Int {
        return radius.let { (it * 2 + arrowHeight).toInt() }
            .let { it + contentPaddingRect.top + contentPaddingRect.bottom }
            .let { it + shadowPaddingRect.top + shadowPaddingRect.bottom }
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    override fun getIntrinsicWidth(): Int {
        return radius.let { (it * 2).toInt() }
            .let { it + contentPaddingRect.left + contentPaddingRect.right }
            .let { it + shadowPaddingRect.left + shadowPaddingRect.right }
    }

    /**
     * Content left 10 plus shadow left 6 gives 16, and a BOTTOM arrow of 20 is added to the
     * bottom, which keeps content off the arrow strip.
     */
    override fun getPadding(padding: Rect): Boolean {
        padding.set(contentPaddingRect)

        padding.left += shadowPaddingRect.left
        padding.top += shadowPaddingRect.top
        padding.right += shadowPaddingRect.right
        padding.bottom += shadowPaddingRect.bottom

        if (arrowGravity == Gravity.TOP) {
            padding.top += arrowHeight.toInt()
        } else if (arrowGravity == Gravity.BOTTOM) {
            padding.bottom += arrowHeight.toInt()
        }
        return true
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)

        // The body rectangle is the bounds inset by the shadow padding and then by arrowHeight on
        // the arrow side, which leaves a strip for the arrow.
        rectF.apply {
            set(bounds)
            left += shadowPaddingRect.left
            top += shadowPaddingRect.top
            right -= shadowPaddingRect.right
            bottom -= shadowPaddingRect.bottom
        }
        val r = radius

        when (arrowGravity) {
            Gravity.TOP -> rectF.top += arrowHeight
            Gravity.BOTTOM -> rectF.bottom -= arrowHeight
        }

        val left = rectF.left
        val top = rectF.top
        val right = rectF.right
        val bottom = rectF.bottom

        // Mirror the arrow position for right-to-left layouts.
        val arrowHalfWidth = arrowWidth / 2f
        val width = rectF.width()
        val arrowPosInPercent = if (isRtl) {
            1f - arrowPositionPercent
        } else {
            arrowPositionPercent
        }
        // With left 0, width 200, r 30, arrowWidth 40 and percent 0.5, the center is 0 + 30 + 20 +
        // 100 × 0.5 = 100; RTL turns 0.25 into 0.75.
        val arrowCenterPosition =
            left + r + arrowHalfWidth + (width - r - r - arrowWidth) * arrowPosInPercent

        path.reset()

        // The outline is traced clockwise from the end of the top-left corner, and each quadTo
        // uses the rectangle's corner as its control point.
        path.moveTo(left + r, top)

        if (arrowGravity == Gravity.TOP) {
            path.lineTo(arrowCenterPosition - arrowHalfWidth, top)
            path.lineTo(arrowCenterPosition, top - arrowHeight)
            path.lineTo(arrowCenterPosition + arrowHalfWidth, top)
        }

        path.lineTo(right - r, top)
        path.quadTo(right, top, right, top + r)

        path.lineTo(right, bottom - r)
        path.quadTo(right, bottom, right - r, bottom)

        if (arrowGravity == Gravity.BOTTOM) {
            path.lineTo(arrowCenterPosition - arrowHalfWidth, bottom)
            path.lineTo(arrowCenterPosition, bottom + arrowHeight)
            path.lineTo(arrowCenterPosition + arrowHalfWidth, bottom)
        }

        path.lineTo(left + r, bottom)
        path.quadTo(left, bottom, left, bottom - r)

        path.lineTo(left, top + r)
        path.quadTo(left, top, left + r, top)

        path.close()
    }

}
