package io.wondrous.sns.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.Gravity
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.R

/**
 * Badge in the style of the Material badge that also supports a gradient background
 * and draws its text (e.g. a number) inside the badge.
 */
class SnsBadgeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.badgeStyle,
    defStyleRes: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val backgroundRectF = RectF()
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val cornerRadius: Int

    /**
     * Fewer than two colors means no gradient, and the solid backgroundPaint color is used
     * instead.
     */
    private var gradientColors = intArrayOf()

    init {
        val attributes = context.obtainStyledAttributes(
            attrs,
            sns.common.ui.R.styleable.SnsBadgeTextView,
            defStyleAttr,
            defStyleRes
        )
        // A radius of 0 gives square corners on the multi-character badge.
        cornerRadius = attributes.getDimensionPixelSize(sns.common.ui.R.styleable.SnsBadgeTextView_badgeCornerRadius, 0)
        backgroundPaint.color = attributes.getColor(sns.common.ui.R.styleable.SnsBadgeTextView_badgeBackgroundColor, Color.RED)
        attributes.recycle()

        // Centering keeps the text in the middle of both the circle and the rounded rectangle
        // backgrounds.
        gravity = Gravity.CENTER
    }

    override fun onDraw(canvas: Canvas) {
        // With empty text neither the background nor the text is drawn, so the badge is invisible.
        if(text.isNotEmpty()) {
            val usePaint = backgroundPaint

            // A single character gets a circle whose diameter is the view height, centered in the
            // view.
            if(text.count() == 1) {
                val width = width.toFloat()
                val height = height.toFloat()
                canvas.drawCircle(width / 2, height / 2, height / 2, usePaint)
            } else {
                // backgroundRectF is only sized in onSizeChanged and covers the whole view.
                canvas.drawRoundRect(
                    backgroundRectF,
                    cornerRadius.toFloat(), cornerRadius.toFloat(),
                    usePaint
                )
            }
            // The text is drawn after the background so it sits on top of it.
            super.onDraw(canvas)
        }
    }

    // This isn't particularly fancy. If we need more padding, adjust resulting padding
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val textWidth = paint.measureText(text.toString())
        val textHeightWithPadding = paint.fontMetrics.run {
            bottom - top
        }

        // Bottom/Top can draw outside what the font _typically_ draws at.
        // This number is used as an "extra" for letting us have consistent padding
        val textCenterOffset = textHeightWithPadding - textSize

        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        // NOTE: we multiply by 2 to account for padding on both the left and right
        var measuredWidth = (textWidth + 2 * textCenterOffset + paddingStart + paddingEnd).toInt()
        // Example: bottom - top = 19 and textSize = 14 give an offset of 5, so with no padding the
        // height is 24 and the width is textWidth + 10.
        var measuredHeight = (textHeightWithPadding + textCenterOffset + paddingTop + paddingBottom).toInt()

        // Unless the size is exact, size to the content and never be narrower than tall,
        // so dimensions can be defined through theming instead of XML.
        if (widthMode == MeasureSpec.EXACTLY) {
            measuredWidth = widthSize
        } else if (measuredWidth < measuredHeight) {
            measuredWidth = measuredHeight
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            measuredHeight = heightSize
        }
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        backgroundRectF.set(0f, 0f, w.toFloat(), h.toFloat())
        // The gradient runs across the current width, so it has to be rebuilt whenever the width
        // changes.
        setupGradientShader()
    }

    /**
     * This tints the badge paint rather than the View background. While a gradient shader is set,
     * the shader takes precedence over this color.
     */
    override fun setBackgroundColor(@ColorInt color: Int) {
        backgroundPaint.color = color
        invalidate()
    }

    fun setGradientColors(colors: IntArray) {
        gradientColors = colors
        setupGradientShader()
        invalidate()
    }

    private fun setupGradientShader() {
        // LinearGradient with a color array needs at least two colors. Null positions spread the
        // colors evenly from left to right.
        backgroundPaint.shader = if(gradientColors.size >= 2) {
            LinearGradient(
                0f, 0f,
                width.toFloat(), 0f,
                gradientColors,
                null,
                Shader.TileMode.CLAMP
            )
        } else null
    }

}
