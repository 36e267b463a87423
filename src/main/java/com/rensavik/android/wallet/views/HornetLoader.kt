/*
 * Shows a pulsing loader in which three rings grow and fade in a staggered loop until completion
 * is signalled. start() shows the center view and calls triggerAnimation, which animates the
 * rings. The outer ring finishes last and starts the next cycle while completed is false. After
 * completed() is called, the next cycle does not repeat, fades the center view, and runs the
 * registered callback 3500 ms later.
 */
package com.rensavik.android.wallet.views

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewAnimationUtils
import android.view.animation.CycleInterpolator
import android.widget.FrameLayout

import com.rensavik.android.R


class HornetLoader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
)
    : FrameLayout(context, attrs, defStyleAttr) {
    private val centerOff: View get() = findViewById(R.id.centerOff)
    private val outter: View get() = findViewById(R.id.outter)
    private val middle: View get() = findViewById(R.id.middle)
    private val inner: View get() = findViewById(R.id.inner)


    private var completed: Boolean = false
    /**
     * This callback is set through onComplete() and posted from triggerAnimation once completion
     * is reached.
     */
    private var onComplete: (() -> Unit)? = {  }

    init {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        inflate(context, R.layout.view_hornet_loader, this)
    }

    fun start() {
        completed = false
        centerOff.visibility = View.VISIBLE
        centerOff.alpha = 1f
        triggerAnimation()
    }

    fun onComplete(complete: () -> Unit) {
        onComplete = complete
    }

    /**
     * This only sets the flag. The running cycle still finishes and starts another, and that next
     * cycle is the last one, because repeat is read when each cycle starts.
     */
    fun completed() {
        completed = true
    }

    /**
     * Shrinks a circular reveal of the center view from radius 100 to 0 around its middle over 150
     * ms, then removes the view from layout.
     */
    private fun animateCenter() {
        ViewAnimationUtils.createCircularReveal(
            centerOff,
            centerOff.width / 2,
            centerOff.height / 2,
            100f,
            0f).apply {
            duration = 150
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {}
                override fun onAnimationEnd(animation: Animator?) {
                    centerOff.visibility = View.GONE
                }
                override fun onAnimationCancel(animation: Animator?) {}
                override fun onAnimationStart(animation: Animator?) {}
            })
        }.start()
    }

    /**
     * Start delays and durations stagger the rings so they end close together: inner 0 + 2000 =
     * 2000 ms, middle 200 + 1800 = 2000 ms, and outer 400 + 1650 = 2050 ms. The outer ring
     * therefore resets last, just before the loop restarts.
     */
    internal fun triggerAnimation() {
        animateOutter(400, !completed)
        animateMiddle(200)
        animateInner(0)
        if (completed) {
            postDelayed({ onComplete?.invoke() }, 3500)
            animateCenterOn()
        }
    }

    private fun animateCenterOn() {
        centerOff
            .animate()
            .alpha(0f)
            .setDuration(300)
            .setStartDelay(800)
            .start()
    }

    /**
     * A quarter-cycle CycleInterpolator gives a sine ease-out toward the targets. After the ring
     * grows to full size and fades out, it snaps back to zero scale and 0.7 alpha with no
     * duration, and only then starts the next cycle if repeat is set.
     */
    private fun animateOutter(delay: Long, repeat: Boolean) {
        outter.animate()
            .setInterpolator(CycleInterpolator(0.25f))
            .scaleX(1f)
            .scaleY(1f)
            .alpha(0f)
            .setDuration(1650)
            .setStartDelay(delay)
            .withEndAction {
                outter.animate()
                    .scaleX(0f)
                    .scaleY(0f)
                    .alpha(0.7f)
                    .setDuration(0)
                    .withEndAction { if (repeat) triggerAnimation() }
            }
    }

    private fun animateMiddle(delay: Long) {
        middle.animate()
            .setInterpolator(CycleInterpolator(0.25f))
            .scaleX(1f)
            .scaleY(1f)
            .alpha(0f)
            .setDuration(1800)
            .setStartDelay(delay)
            .withEndAction {
                middle.animate()
                    .scaleX(0f)
                    .scaleY(0f)
                    .alpha(0.7f)
                    .setDuration(0)
                    .start()
            }
    }

    private fun animateInner(delay: Long) {
        inner.animate()
            .setInterpolator(CycleInterpolator(0.25f))
            .scaleX(1f)
            .scaleY(1f)
            .alpha(0f)
            .setDuration(2000)
            .setStartDelay(delay)
            .withEndAction {
                inner.animate()
                    .scaleX(0f)
                    .scaleY(0f)
                    .alpha(0.7f)
                    .setDuration(0)
                    .start()
            }
    }

}
