package sns.bingo

import android.view.animation.Animation
import android.widget.TextView

import com.meetme.util.android.Animations

import io.wondrous.sns.ui.FreeGiftViewLambda1

/** Listener for the countdown view's pulse animation. */
class SnsBingoFragmentPulseAnimationListener(
    val countDownView: TextView
) : Animations.SimpleAnimationListener() {

    /**
     * Posting defers the work until after the end callback returns, onto the view's message queue.
     */
    override fun onAnimationEnd(animation: Animation) {
        this.countDownView.post(FreeGiftViewLambda1(14, this.countDownView, animation))
    }
}
