package sns.bingo

import android.view.animation.Animation
import android.widget.TextView

import com.meetme.util.android.Animations

/** Listener for the countdown view's pulse animation. */
class SnsBingoFragmentPulseAnimationListener(
    val countDownView: TextView
) : Animations.SimpleAnimationListener() {

    /**
     * Starts the pulse again; posting defers it until after the end callback returns, onto the
     * view's message queue.
     */
    override fun onAnimationEnd(animation: Animation) {
        this.countDownView.post { this.countDownView.startAnimation(animation) }
    }
}
