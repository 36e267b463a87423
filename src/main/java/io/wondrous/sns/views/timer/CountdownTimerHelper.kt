package io.wondrous.sns.views.timer

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.widget.TextView

/**
 * One animated countdown label: it scales and fades in at its start position, then drifts to
 * [startY] while fading out, and finally tells the [listener] that it is done.
 */
class CountdownTimerHelper(
    val view: TextView,
    val text: String,
    val startX: Float,
    val startY: Float,
    val listener: TimerListener
) {
    var fadeIn: Animator? = null
    var fadeOut: Animator? = null
    var translateDone: Animator? = null

    interface TimerListener {
        fun onAnimationEnd(timer: CountdownTimerHelper)
    }

    internal fun onFadeInStarted() {
        view.translationX = startX
        view.translationY = 0f
        view.alpha = 0f
        view.visibility = View.VISIBLE
    }

    internal fun onFadeInEnded() {
        fadeOut = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f).setDuration(FADE_OUT_MS).also { it.start() }
        translateDone = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0f, startY).setDuration(FADE_OUT_MS).also {
            it.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    listener.onAnimationEnd(this@CountdownTimerHelper)
                }
            })
            it.start()
        }
    }

    private companion object {
        const val FADE_OUT_MS = 800L
    }
}

/** Which property of the label a fade-in animator drives. */
enum class CountdownTimerHelperUpdateType {
    Scale,
    Fade
}

/** Applies a fade-in animator's value to the label's scale or alpha. */
class CountdownTimerHelperUpdateListener(
    private val helper: CountdownTimerHelper,
    private val type: CountdownTimerHelperUpdateType
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        when (type) {
            CountdownTimerHelperUpdateType.Scale -> {
                helper.view.scaleX = value
                helper.view.scaleY = value
            }
            CountdownTimerHelperUpdateType.Fade -> helper.view.alpha = value
        }
    }
}

/** Puts the label at its start position when its fade-in starts. */
class CountdownTimerHelperStartListener(private val helper: CountdownTimerHelper) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        helper.onFadeInStarted()
    }
}

/** Starts the fade-out once the fade-in has run to its end (a cancelled fade-in stops here). */
class CountdownTimerHelperEndListener(private val helper: CountdownTimerHelper) : AnimatorListenerAdapter() {
    private var cancelled = false

    override fun onAnimationCancel(animation: Animator) {
        cancelled = true
    }

    override fun onAnimationEnd(animation: Animator) {
        if (!cancelled) helper.onFadeInEnded()
    }
}
