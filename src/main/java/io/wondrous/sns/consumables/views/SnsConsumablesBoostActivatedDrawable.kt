/*
 * Draws a rounded rectangle the size of its bounds, with a diagonal gradient fill and a gradient
 * 2dp outline. Colors and corner radius are read from resources once, in the constructor.
 * onBoundsChange rebuilds both gradient shaders and the rectangle whenever the bounds change, and
 * draw only paints that cached rectangle. Alpha and the color filter go to both paints, so fill
 * and stroke stay matched.
 */
package io.wondrous.sns.consumables.views

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat
import com.meetme.util.android.Displays
import sns.core.R

class SnsConsumablesBoostActivatedDrawable(context: Context) : Drawable() {

    private var width: Float = 0.0f
    private var height: Float = 0.0f
    /**
     * Null until the first bounds change, so draw paints nothing before bounds are set.
     */
    private var rectF: RectF? = null
    private val dimens: Resources = context.resources
    private val cornerRadius: Float = context.resources.getDimension(R.dimen.sns_live_broadcaster_header_bg_corner_radius)
    private val fillPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val fillStartColor = ResourcesCompat.getColor(dimens, R.color.sns_streamer_active_boost_highlight_fill_start, context.theme)
    private val fillEndColor = ResourcesCompat.getColor(dimens, R.color.sns_streamer_active_boost_highlight_fill_end, context.theme)
    private val strokePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val strokeStartColor = ResourcesCompat.getColor(dimens, R.color.sns_streamer_active_boost_highlight_stroke_start, context.theme)
    private val strokeEndColor = ResourcesCompat.getColor(dimens, R.color.sns_streamer_active_boost_highlight_stroke_end, context.theme)

    init {
        fillPaint.style = Paint.Style.FILL

        strokePaint.style = Paint.Style.STROKE
        // The stroke is centered on the rectangle's edge, so half its width falls outside the
        // bounds.
        strokePaint.strokeWidth = Displays.dpToPixel(context, 2)
    }

    override fun draw(canvas: Canvas) {
        // Fill is drawn first so that the stroke sits on top of it.
        rectF?.apply {
            canvas.drawRoundRect(this, cornerRadius, cornerRadius, fillPaint)
            canvas.drawRoundRect(this, cornerRadius, cornerRadius, strokePaint)
        }
    }

    /**
     * Translucent because the rounded corners leave pixels uncovered.
     */
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)

        width = bounds.width().toFloat()
        height = bounds.height().toFloat()
        // Each gradient runs from the start color at the top-left to the end color at the
        // bottom-right; the shaders and the rectangle use only the bounds' size, so bounds
        // (10,20,110,60) give a rectangle of 0,0,100,40.
        fillPaint.shader = LinearGradient(0.0f, 0.0f, width, height, fillStartColor, fillEndColor, Shader.TileMode.CLAMP)
        strokePaint.shader = LinearGradient(0.0f, 0.0f, width, height, strokeStartColor, strokeEndColor, Shader.TileMode.CLAMP)
        rectF = RectF(0.0f, 0.0f, width, height)
    }

    override fun setAlpha(alpha: Int) {
        // Setting alpha on the paint replaces the alpha of its color, and shaded drawing is
        // modulated by that alpha.
        fillPaint.alpha = alpha
        strokePaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        fillPaint.colorFilter = colorFilter
        strokePaint.colorFilter = colorFilter
    }
}
