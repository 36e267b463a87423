/*
 * Extends the timed-icon countdown so the timer pulses once less than five minutes remain. Each
 * text update from the base view decides this. At zero or below, the pulse is stopped. Otherwise
 * an unstarted pulse is started and re-posted after every end. Detaching from the window also
 * stops it.
 */
package sns.bingo.icon

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import com.meetme.util.android.Animations

import io.wondrous.sns.countdown.SnsTimedIconCountdownView
import io.wondrous.sns.countdown.TimedIconRemainingTimeFormatter

import java.util.concurrent.TimeUnit

import sns.common.ui.R

class SnsBingoCountDownView @JvmOverloads constructor(
    context: Context,
    attrSet: AttributeSet,
    defStyle: Int = R.attr.snsCountDownViewStyle
  ) : SnsTimedIconCountdownView(
        TimedIconRemainingTimeFormatter(context),
        context,
        attrSet,
        defStyle
    ) {
    private val timerPulseAnimation: Animation = AnimationUtils.loadAnimation(context, R.anim.sns_pulse)

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        val anim = timerPulseAnimation
        anim.setAnimationListener(null)
        anim.cancel()
    }

    override fun onTextUpdate(remainingMillis: Long) {
        super.onTextUpdate(remainingMillis)
        val anim = timerPulseAnimation
        // The listener is cleared before cancel so the end callback cannot post another start.
        if (remainingMillis <= 0L) {
            anim.setAnimationListener(null)
            anim.cancel()
        } else if (!anim.hasStarted() && remainingMillis < TimeUnit.MINUTES.toMillis(5L)) {
            anim.setAnimationListener(object : Animations.SimpleAnimationListener() {
                override fun onAnimationEnd(animation: Animation) {
                    post { startAnimation(animation) }
                }
            })
            startAnimation(anim)
        }
    }
}
