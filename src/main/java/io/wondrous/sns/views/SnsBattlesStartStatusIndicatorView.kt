/*
 * Draws a round status dot whose fill color follows the public state: ONLINE, BUSY or OFFLINE.
 * Colors, the border width and the offline dot radius are read from styled attributes once, at
 * construction. A missing color falls back to magenta and a missing size to 0. onSizeChanged
 * stores the view's center, and draw uses centerX both as the x center and as the outer radius, so
 * the circle is sized by width alone. Setting state only invalidates the view. The next draw
 * paints an optional border disc, then the state-colored disc inset by borderWidth, and for
 * OFFLINE a small center dot in the border color.
 */
package io.wondrous.sns.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import sns.common.ui.R

class SnsBattlesStartStatusIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.snsBattlesStartStatusIndicatorStyle,
    defStyleRes: Int = R.style.Sns_BattlesStartStatusIndicator
) : View(context, attrs, defStyleAttr) {
    private var centerX = 0F
    private var centerY = 0F
    private val borderWidth: Float
    @ColorInt
    private val borderPaintColor: Int

    @ColorInt
    private val onlineCircleColor: Int

    @ColorInt
    private val busyCircleColor: Int

    /**
     * Radius of the dot drawn in the border color at the center for the offline state.
     */
    private val hollowDotRadius: Float
    @ColorInt
    private val offlineCircleColor: Int
    private val drawPaint = Paint()
    /**
     * Any assignment schedules a redraw, even one that sets the same value again; the getter has
     * no side effects.
     */
    var state = State.ONLINE
        set(value) {
            field = value
            invalidate()
        }

    init {
        val attributes = context.obtainStyledAttributes(
            attrs,
            R.styleable.SnsBattlesStartStatusIndicatorView,
            defStyleAttr,
            defStyleRes
        )
        borderWidth = attributes.getDimension(
            R.styleable.SnsBattlesStartStatusIndicatorView_sns_borderWidth,
            0f
        )
        borderPaintColor = attributes.getColor(
            R.styleable.SnsBattlesStartStatusIndicatorView_sns_borderColor,
            Color.MAGENTA
        )
        onlineCircleColor = attributes.getColor(
            R.styleable.SnsBattlesStartStatusIndicatorView_sns_onlineFillColor,
            Color.MAGENTA
        )
        busyCircleColor = attributes.getColor(
            R.styleable.SnsBattlesStartStatusIndicatorView_sns_busyFillColor,
            Color.MAGENTA
        )
        hollowDotRadius = attributes.getDimension(
            R.styleable.SnsBattlesStartStatusIndicatorView_sns_hollowDotRadius,
            0f
        )
        offlineCircleColor = attributes.getColor(
            R.styleable.SnsBattlesStartStatusIndicatorView_sns_offlineFillColor,
            Color.MAGENTA
        )
        attributes.recycle()
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)

        // Until onSizeChanged runs, both centers are 0 and nothing is drawn; a view 1 px wide also
        // gets centerX 0 from integer division and stays blank.
        if (centerX <= 0 || centerY <= 0) {
            return
        }
        val state = canvas.save()
        if(borderWidth > 0) {
            drawStatusCircle(canvas, centerX, borderPaintColor)
        }

        // The property name is qualified because the local named state above holds the save count
        // and shadows it.
        when(this@SnsBattlesStartStatusIndicatorView.state) {
            // With width 20 and borderWidth 2, the border disc has radius 10 and this fill has
            // radius 8, leaving a 2 px ring.
            State.ONLINE -> drawStatusCircle(canvas, centerX - borderWidth, onlineCircleColor)
            State.BUSY -> drawStatusCircle(canvas, centerX - borderWidth, busyCircleColor)
            State.OFFLINE -> {
                drawStatusCircle(canvas, centerX - borderWidth, offlineCircleColor)
                // This dot is drawn after the fill so it sits on top of it.
                drawStatusCircle(canvas, hollowDotRadius, borderPaintColor)
            }
        }

        canvas.restoreToCount(state)
    }

    private fun drawStatusCircle(canvas: Canvas, radius: Float, @ColorInt color: Int) {
        drawPaint.color = color
        canvas.drawCircle(centerX, centerY, radius, drawPaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        centerX = (measuredWidth / 2).toFloat()
        centerY = (measuredHeight / 2).toFloat()
    }

    enum class State {
        ONLINE,
        BUSY,
        OFFLINE
    }
}
