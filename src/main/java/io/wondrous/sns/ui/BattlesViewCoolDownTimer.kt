/*
 * Counts down in one-second steps, writing the remaining time into the timer text and hiding the
 * rematch view at the five-second mark.
 */
package io.wondrous.sns.ui

import android.os.CountDownTimer
import androidx.core.view.isVisible
import java.util.concurrent.TimeUnit

class BattlesViewCoolDownTimer(millisInFuture: Long, private val view: BattlesView) :
    CountDownTimer(millisInFuture, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        // Seconds are truncated, so 5999 ms gives 5. The rematch view is paired only if rematch is
        // allowed, the count is exactly 5 and there is no disqualification; otherwise nothing is
        // hidden.
        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished).toInt().let { seconds ->
            seconds to view.rematchView.takeIf { view.listener?.canShowRematch() == true && seconds == 5 && !view.hasDisqualification }
        }.apply {
            second?.apply { isVisible = false }
            view.timerView.text = view.getTimeText(first)
        }
    }

    /**
     * Finishing adds no final timer update.
     */
    override fun onFinish() {}
}
