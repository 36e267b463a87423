/*
 * Draws a ring-shaped progress gauge: a full circle in the divider color under an arc in the
 * primary color that starts at the top and sweeps clockwise. Both paints take their stroke width
 * from the small spacing dimension at construction. Setting progress runs a one-second animation
 * from zero to the target angle, and each frame stores the angle and requests the redraw that
 * onDraw paints.
 */
package com.rensavik.android.discover.guys.profile.badge.commons

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.rensavik.android.R

class CircularProgressIndicator : View {
    /**
     * -90 degrees points to the top of the circle, since Canvas angles start at three o'clock and
     * grow clockwise.
     */
    private val startAngle = -90f

    /**
     * Sweep of the foreground arc in degrees; 180 draws half a ring until a progress value is set.
     */
    private var progressInDegrees = 180f
    private var strokeWidth = 20f

    private val paint: Paint = Paint().apply { this.isAntiAlias = true }
    private val paintLight: Paint = Paint().apply { this.isAntiAlias = true }

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * strokeWidth must be set before the paints are configured, because both copy it as their
     * stroke width.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        strokeWidth = getStrokeSize()
        setPaintLight(context)
        setPaint(context)
    }

    private fun setPaint(context: Context) {
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth
        paint.color = ContextCompat.getColor(context, R.color.primary)
        paint.isDither = true
        paint.strokeJoin = Paint.Join.ROUND
        paint.strokeCap = Paint.Cap.ROUND
    }

    private fun setPaintLight(context: Context) {
        paintLight.style = Paint.Style.STROKE
        paintLight.strokeWidth = strokeWidth
        paintLight.color = ContextCompat.getColor(context, R.color.divider)
        paintLight.isDither = true
        paintLight.strokeJoin = Paint.Join.ROUND
        paintLight.strokeCap = Paint.Cap.ROUND
    }

    fun getStrokeSize(): Float {
        return context.resources.getDimensionPixelSize(R.dimen.spacing_small).toFloat()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.let {
            // Insetting by the stroke width on each side keeps the stroked arc, which extends half
            // its width outward, inside the view bounds.
            val rectF = RectF(strokeWidth, strokeWidth, width - strokeWidth, height - strokeWidth)
            canvas.drawArc(rectF, 0f, 360f, false, paintLight)
            canvas.drawArc(rectF, startAngle, progressInDegrees, false, paint)
        }
    }

    fun getProgress(): Float {
        return progressInDegrees
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val size = w * h
    }

    /**
     * Converts a percentage to degrees; 50 gives 50 * 360 / 100 = 180, half the ring.
     */
    fun setProgressPercentage(percentage: Float) {
        setProgress(percentage * 360 / 100)
    }

    fun setProgress(progressInDegrees: Float) {
        // Each call starts a new animator from 0, so the arc always grows from empty rather than
        // from its current angle.
        val valueAnimator: ValueAnimator =
            ValueAnimator.ofFloat(0F, progressInDegrees)
        valueAnimator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                this@CircularProgressIndicator.progressInDegrees = animation.animatedValue as Float
                postInvalidate()
            }
        })
        valueAnimator.setDuration(1000)
        valueAnimator.start()
    }
}
