/*
 * Drives a goal progress bar. Setting progress caps it at goal, refreshes the subclass text, and
 * animates the bar towards the reached percentage. Meanwhile the bar's inner drawable cross-fades
 * and, near completion, pulses. Subclasses supply the ProgressBar and the text update. Goal must
 * be set before progress, because the setter caps against the current goal. The animators and the
 * drawable are lazy, so they are only built on first use.
 */
package io.wondrous.sns.goals.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.TransitionDrawable
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.ProgressBar
import androidx.annotation.AttrRes
import androidx.constraintlayout.widget.ConstraintLayout

abstract class BaseGoalsWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    abstract val progressBar: ProgressBar

    var goal = 0
    var progress = 0
        set(value) {
            // Capped only from above. With goal 0, every value becomes 0 and takes the early
            // return below.
            field = value.coerceAtMost(goal)
            updateProgressText()
            if (field == 0) {
                progressBar.progress = field
                return
            }
            // If the animation will take it almost to the end of progressbar, use alpha animation
            val ratio: Double = (field.toDouble() / goal.toDouble()) * 100
            val useAlphaAnimation = ratio >= 100.0 - MAX_PROGRESS_ANIMATION_POINT
            progressAnimator.setIntValues(ratio.toInt())
            progressAnimator.start()
            progressDrawable?.let {
                // The pulse repeats indefinitely and reverses each cycle, so it is started only if
                // it is not already running.
                if (useAlphaAnimation && !progressAlphaAnimator.isRunning) {
                    progressAlphaAnimator.start()
                }
                it.startTransition(PROGRESS_ANIMATION_DURATION_SHORT)
            }
        }

    val progressAnimator: ObjectAnimator by lazy {
        ObjectAnimator.ofInt(progressBar, "progress", 0).apply {
            startDelay = PROGRESS_ANIMATION_DELAY
            duration = PROGRESS_ANIMATION_DURATION
            interpolator = LinearInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Undoes the cross-fade that the progress setter began, once the bar has
                    // stopped moving.
                    progressDrawable?.reverseTransition(PROGRESS_ANIMATION_DURATION_SHORT)
                }
            })
        }
    }
    val progressAlphaAnimator: ObjectAnimator by lazy {
        ObjectAnimator.ofPropertyValuesHolder(
            progressDrawable,
            PropertyValuesHolder.ofInt("alpha", 255, 203)
        ).apply {
            duration = 800
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
        }
    }
    /**
     * Expects layer 1 of the bar's LayerDrawable to be a ClipDrawable wrapping a
     * TransitionDrawable. Otherwise this is null and the cross-fade and pulse are skipped, while a
     * non-LayerDrawable throws on the cast.
     */
    private val progressDrawable: TransitionDrawable? by lazy {
        val drawable =
            (progressBar.progressDrawable as LayerDrawable).getDrawable(1)
        (if (drawable is ClipDrawable) drawable.drawable as? TransitionDrawable else {
            null
        })
    }

    abstract fun updateProgressText()

    companion object {

        private const val PROGRESS_ANIMATION_DELAY = 200L
        private const val MAX_PROGRESS_ANIMATION_POINT = 10
        private const val PROGRESS_ANIMATION_DURATION = 300L
        private const val PROGRESS_ANIMATION_DURATION_SHORT = 200
    }

}
