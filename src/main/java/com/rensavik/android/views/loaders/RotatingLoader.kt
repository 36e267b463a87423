/*
 * Custom view that draws a gradient arc over a grey ring and, while completing, grows the arc to a
 * full circle before firing onComplete. A single ValueAnimator drives it: each frame
 * onAnimationUpdate changes the arc's centre angle and sweep, then invalidates so onDraw renders
 * from those fields.
 */
package com.rensavik.android.views.loaders

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.SweepGradient
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.rensavik.android.R
import com.rensavik.commons.extensions.clickAnim

class RotatingLoader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    View(context, attrs, defStyle), ValueAnimator.AnimatorUpdateListener {
    private val arcAccelerationMax = 10f
    private val arcAccelerationMin = 2f
    private var arcWidth = 0f
    private var completionProgress = 270f
    private var completed = true
    /**
     * Oscillates between 2 and 10 and sets both the angle step and the arc width in the spinning
     * branch.
     */
    private val animator = ValueAnimator.ofFloat(2f, 10f)
    private var isCompleting = true
    var onComplete: () -> Unit = {}

    init {
        animator.apply {
            duration = 800
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            addUpdateListener(this@RotatingLoader)
            interpolator = FastOutSlowInInterpolator()
        }
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        // Mirrors the value within its range as 12 - value, so the arc turns fastest while it is
        // shortest: at 2 it steps 10 degrees and is 40 wide.
        val updatedAccelerationChange = arcAccelerationMax + arcAccelerationMin - value

        if (isCompleting) {
            // Adds 8 degrees per frame, so growing from 0 takes 45 frames. Once the width reaches
            // 360 this check skips the completion steps, so they run only once.
            if (arcWidth < 360f) {
                arcWidth += 8f

                if (arcWidth >= 360f) {
                    animator.end()
                    clickAnim()
                    Handler().postDelayed({ onComplete.invoke() }, 500)
                }
            }
        } else {
            completionProgress += updatedAccelerationChange
            // Keeps the angle in [0, 360); for example, 355 + 10 wraps to 5.
            completionProgress %= 360

            val accelerateRed = animator.animatedValue as Float
            // Scales the 2–10 value to a sweep of 40–200 degrees.
            arcWidth = 20 * accelerateRed
        }

        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)


        val circleStroke = 10f
        val strokeOffset = circleStroke / 2f
        // Subtracting the stroke keeps the ring inside the smaller side; for example, a 100×80
        // canvas gives radius 35.
        val radius = (minOf(canvas.width, canvas.height) - circleStroke) / 2f


        val progressPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = circleStroke

            val gradientColors = intArrayOf(
                ContextCompat.getColor(context, R.color.color_ai_music_purple),
                ContextCompat.getColor(context, R.color.color_ai_music_blue),
                ContextCompat.getColor(context, R.color.color_ai_music_purple)
            )


            shader = SweepGradient(canvas.width / 2f, canvas.height / 2f, gradientColors, null)
        }

        val backgroundPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = circleStroke
            color = ContextCompat.getColor(context, R.color.background_light_grey)
        }


        canvas.drawCircle(canvas.width / 2f, canvas.height / 2f, radius, backgroundPaint)

        // Centres the arc on completionProgress: a progress of 270 with a width of 40 sweeps from
        // 250 to 290.
        val startAngle = completionProgress - (arcWidth / 2)
        canvas.drawArc(strokeOffset, strokeOffset, canvas.width - strokeOffset, canvas.height - strokeOffset,
            startAngle, arcWidth, false, progressPaint)
    }
}
