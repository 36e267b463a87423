package io.wondrous.sns.ui.decorations

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import sns.core.R

/**
 * Provides logic for [DrawDecorationStrategy] which draws decoration if
 * current Live Stream is Next Date game.
 * Delegate an implementation of [DrawDecorationStrategy]
 * which can provide [DrawDecorationStrategy.drawFrame] method and
 * also draws extra part as Marquee label.
 *
 * @param context a [Context] instance
 * @param labelTextColorId a color id
 * @param labelName a label text
 * @param delegate an instance of [DrawDecorationStrategy]
 *
 * @see [DrawDecorationStrategy]
 */
open class LiveMarqueeNextDateFrame(
    context: Context,
    @ColorRes labelTextColorId: Int,
    private val labelName: String,
    private val delegate: DrawDecorationStrategy
) : DrawDecorationStrategy {

    /**
     * Resolved once at construction, not on every draw.
     */
    private val labelTextBottomPadding =
        context.resources.getDimension(R.dimen.sns_next_date_grid_decoration_label_text_bottom_padding)

    private val labelTextPaint = Paint().apply {
        style = Paint.Style.FILL
        textAlign = Paint.Align.CENTER
        isAntiAlias = true
        textSize = context.resources.getDimension(R.dimen.sns_next_date_marquee_label_text_size)
        color = ContextCompat.getColor(context, labelTextColorId)
    }

    /**
     * The frame is drawn entirely by the delegate, and this class adds only the label.
     */
    override fun drawFrame(child: View, canvas: Canvas) {
        delegate.drawFrame(child, canvas)
    }

    /**
     * The text is centred on the child's horizontal midpoint, with its baseline set padding above
     * the child's bottom. For example, left 0, right 200, bottom 300 and padding 20 give (100,
     * 280).
     */
    override fun drawLabel(child: View, canvas: Canvas) {
        // Integer division drops half a pixel when the width is odd.
        val cX = (child.left + child.right) / 2
        val cY = child.bottom - labelTextBottomPadding
        canvas.drawText(labelName, cX.toFloat(), cY, labelTextPaint)
    }
}
