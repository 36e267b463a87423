/*
 * Draws evenly spaced filled rectangles across its bounds, each half as wide as the spacing
 * between them. The paint, alpha and computed rectangles live in StripeState. onBoundsChange
 * refills the rectangle list and draw reads it.
 */
package io.wondrous.sns.views

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable

class SnsStripeDrawable private constructor(
    private val state: StripeState
    ) : Drawable() {

    constructor(count: Int) : this(StripeState(count))

    override fun draw(canvas: Canvas) {
        state.stripes.forEach { canvas.drawRect(it, state.paint) }
    }

    override fun setAlpha(alpha: Int) {
        state.apply {
            // Maps 0..255 onto paint alpha: 255 gives (255 + 1) * 255 ushr 8 = 255, 128 gives 129
            // * 255 ushr 8 = 128, 0 stays 0.
            paint.alpha = ((alpha + (alpha ushr 7)) * 255) ushr 8
            this.alpha = alpha
            invalidateSelf()
        }
    }

    override fun getAlpha() = state.alpha

    override fun setColorFilter(colorFilter: ColorFilter?) {
        state.paint.colorFilter = colorFilter
        invalidateSelf()
    }

    /**
     * Any transfer mode makes the result translucent whatever the alpha.
     */
    override fun getOpacity() =
        if (state.paint.xfermode != null) {
            PixelFormat.TRANSLUCENT
        } else {
            when (state.paint.alpha) {
                0 -> PixelFormat.TRANSPARENT
                0xFF -> PixelFormat.OPAQUE
                else -> PixelFormat.TRANSLUCENT
            }
        }

    override fun onBoundsChange(bounds: Rect) {
        state.apply {
            stripes.clear()
            // A count of 0 leaves the list empty, so nothing is drawn.
            if (count != 0) {
                // With width 100 and count 4, step is 25 and the first stripe spans 0 to 12.5, so
                // each stripe is 12.5 wide and every gap is 12.5 too.
                val step = this@SnsStripeDrawable.bounds.width() / count.toFloat()
                val firstStripe = RectF(this@SnsStripeDrawable.bounds)
                firstStripe.right = step / 2 + firstStripe.left
                // runningFold emits the seed plus one rect per element, so count stripes are
                // added, with left edges 0, 25, 50 and 75.
                stripes.addAll((1 until count).runningFold(firstStripe) { previous, _ -> RectF(previous).apply { offset(step, 0f) } })
            }
        }
    }

    internal class StripeState(
            val count: Int = 0,
            paint: Paint? = null) : Drawable.ConstantState() {
        /**
         * Shares the source's Paint object rather than copying it.
         */
        constructor(src: StripeState) : this(src.count, src.paint)

        val paint = paint ?: Paint(Paint.ANTI_ALIAS_FLAG)
        val stripes = ArrayList<RectF>()
        var alpha = 255

        override fun getChangingConfigurations() = 0
        /**
         * Passes this same state, so drawables made from it share paint, alpha and stripes.
         */
        override fun newDrawable() = SnsStripeDrawable(this)
    }

}
