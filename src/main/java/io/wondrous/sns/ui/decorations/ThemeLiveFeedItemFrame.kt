/*
 * Draws a gradient label strip with centered text across the bottom of a feed item, styled by a
 * FeedItemDecorationStyleHelper built from a theme attribute and a fallback style. Style and frame
 * offset are resolved once at construction, and each drawLabel call rebuilds the shader and path
 * from the child's current bounds. While the helper reports it disabled, nothing is drawn.
 */
package io.wondrous.sns.ui.decorations

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.view.View

import androidx.annotation.AttrRes
import androidx.annotation.StyleRes

import io.wondrous.sns.util.FeedItemDecorationStyleHelper

import kotlin.properties.Delegates

import sns.core.R

/**
 * Sealed, so only subclasses in the same package and module can extend it; each one passes just
 * its attribute and default style.
 */
sealed class ThemeLiveFeedItemFrame(
    context: Context,
    @AttrRes
    themeAttr: Int,
    @StyleRes
    defaultStyle: Int
) : DrawDecorationStrategy {

    private val styleHelper = FeedItemDecorationStyleHelper(context, themeAttr, defaultStyle)
    private val labelBgPaint: Paint = Paint().apply { isAntiAlias = true }
    /**
     * Set once in init; reading it before then would throw.
     */
    private var frameOffset: Int by Delegates.notNull()
    private val labelRect = RectF()
    /**
     * Radius pairs for top-left, top-right, bottom-right and bottom-left, so the label has square
     * top corners and rounded bottom ones.
     */
    private val labelCorners: FloatArray = floatArrayOf(
        0f, 0f,
        0f, 0f,
        1f * styleHelper.labelCornerRadius, 1f * styleHelper.labelCornerRadius,
        1f * styleHelper.labelCornerRadius, 1f * styleHelper.labelCornerRadius
    )

    init {
        frameOffset = context.resources.getDimensionPixelOffset(R.dimen.sns_live_feed_item_frame_offset)
    }

    override fun drawFrame(child: View, canvas: Canvas) {
        // No frame is drawn; only the label is decorated.
        if (!styleHelper.isEnabled) {
            return
        }
    }

    override fun drawLabel(child: View, canvas: Canvas) {
        if (!styleHelper.isEnabled) {
            return
        }

        val left = child.left.toFloat()
        val right = child.right.toFloat()

        // The strip covers the child's bottom labelHeight pixels and extends frameOffset below it,
        // so a bottom of 500, a labelHeight of 40 and an offset of 8 give a rect from 460 to 508.
        val top = child.bottom.toFloat() - styleHelper.labelHeight

        // The gradient runs horizontally across the child's width, and CLAMP holds the end colors
        // past its ends.
        val gradient = LinearGradient(
            left, top,
            right, top,
            styleHelper.labelBgStartColor,
            styleHelper.labelBgEndColor,
            Shader.TileMode.CLAMP
        )

        labelBgPaint.shader = gradient

        val bottom = child.bottom + frameOffset
        labelRect.set(left, top, right, bottom.toFloat())

        val path = Path().apply { addRoundRect(labelRect, labelCorners, Path.Direction.CW) }

        canvas.drawPath(path, labelBgPaint)
        // The text's x is the child's horizontal midpoint, and its baseline sits textBottomPadding
        // above the child's bottom.
        canvas.drawText(
            styleHelper.labelName,
            (child.left + child.right) / 2f,
            1f * child.bottom - styleHelper.textBottomPadding,
            styleHelper.labelTextPaint
        )
    }
}
