/*
 * Shows a base text followed by a cycling run of dots. A runnable that reposts itself on a Handler
 * advances the dots every 500 ms. setPrecedingText stores the base text, startAnimation restarts
 * the cycle, and stopAnimation cancels it and restores the base text.
 */
package io.wondrous.sns.util

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import sns.common.ui.R

class AnimatedEllipseTextView(context: Context, attrs: AttributeSet) :
    AppCompatTextView(context, attrs) {
    private var text = ""
    private var message = ""
    private var index = 0
    private var ellipseDot = ""
    private val delay = 500L
    private val animationHandler = Handler()

    init {
        ellipseDot = context.getString(R.string.sns_ellipse_dot)
    }

    fun setPrecedingText(text: String){
        setText(text)
        this.text = text
    }

    /**
     * Index values 1 to 4 give 0 to 3 dots. After 4 the index wraps to 0, which also shows no
     * dots, so after the first pass the cycle runs 0, 0, 1, 2, 3 dots.
     */
    private val ellipseAnimator = object : Runnable {
        override fun run() {
            message = this@AnimatedEllipseTextView.text
            (0 until index).forEach {
                if (it > 0) {
                    message = message.plus(ellipseDot)
                }
            }
            setText(message)
            index++
            if (index > 4) {
                index = 0
            }
            animationHandler.postDelayed(this, delay)
        }
    }

    /**
     * Starts the dots over from the first step.
     */
    fun startAnimation() {
        index = 1
        // Removing pending callbacks first keeps repeated starts from running two loops at once.
        animationHandler.removeCallbacks(ellipseAnimator)
        animationHandler.postDelayed(ellipseAnimator, delay)
    }

    /**
     * Stops the dots and shows the base text alone.
     */
    fun stopAnimation() {
        animationHandler.removeCallbacks(ellipseAnimator)
        setText(text)
    }
}
