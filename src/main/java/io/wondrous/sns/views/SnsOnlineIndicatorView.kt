/*
 * Draws a filled circle with an optional border ring, using colors read from styled attributes
 * once, at construction, with magenta as the fallback. onSizeChanged stores half the measured
 * width and height. draw uses centerX as both the x center and the outer radius, so the circle is
 * sized by width. The fill is drawn after the border disc, with its radius reduced by borderWidth,
 * which leaves the ring visible around it.
 */
package io.wondrous.sns.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import sns.common.ui.R

class SnsOnlineIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.snsOnlineStatusViewStyle,
    defStyleRes: Int = R.style.Sns_OnlineIndicator
) : View(context, attrs, defStyleAttr) {
    private val borderWidth: Float
    private var centerX = 0f
    private var centerY = 0f
    private val circlePaint = Paint()
    private val borderPaint = Paint()

    init {
        val attributes = context.obtainStyledAttributes(
            attrs,
            R.styleable.SnsOnlineIndicatorView,
            defStyleAttr,
            defStyleRes
        )
        borderWidth = attributes.getFloat(R.styleable.SnsOnlineIndicatorView_android_strokeWidth, 0f)
        borderPaint.color = attributes.getColor(R.styleable.SnsOnlineIndicatorView_android_strokeColor, Color.MAGENTA)
        circlePaint.color = attributes.getColor(R.styleable.SnsOnlineIndicatorView_android_fillColor, Color.MAGENTA)
        attributes.recycle()
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        // Drawing is skipped until onSizeChanged has produced positive centers.
        if (centerX <= 0 || centerY <= 0) {
            return
        }
        val state = canvas.save()
        if(borderWidth > 0) {
            // With the default borderWidth of 0, no ring is drawn and the fill takes the full
            // radius.
            canvas.drawCircle(centerX, centerY, centerX, borderPaint)
        }
        canvas.drawCircle(centerX, centerY, centerX - borderWidth, circlePaint)
        canvas.restoreToCount(state)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        centerX = (measuredWidth / 2).toFloat()
        centerY = (measuredHeight / 2).toFloat()
    }

}
