/*
 * Shows a countdown as text, ticking once a second through CountDownTimer and calling back when it
 * finishes. Starting a new countdown cancels any running one. Detaching from the window cancels
 * and drops it, so no callback fires for a detached view.
 */
package io.wondrous.sns.consumables.views

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmOverloads

class SnsConsumablesTimerView @JvmOverloads constructor(context: Context, attrSet: AttributeSet? = null, defStyle: Int = 0)
    : AppCompatTextView(context, attrSet, defStyle) {

    var countdownTimer: CountDownTimer? = null

    fun startTimer(millisInFuture: Long, onTimeEnded: () -> Unit) {
        // Only one countdown runs at a time; without this cancel, an older timer would keep
        // overwriting the text and would also fire its own onTimeEnded.
        countdownTimer?.cancel()
        countdownTimer = object : CountDownTimer(millisInFuture, 1000) {

            override fun onFinish() {
                onTimeEnded()
            }

            // Shows the remaining time in the largest fitting unit
            override fun onTick(millisUntilFinished: Long) {
                // Units truncate: 60999 ms shows 60s, 61000 ms shows 1m, 3599999 ms shows 59m,
                // 3600000 ms shows 1h, and 25 hours shows 1d.
                text = if (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) <= 60) {
                    "${TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)}s"
                } else if (TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) <= 59) {
                    "${TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)}m"
                } else if (TimeUnit.MILLISECONDS.toHours(millisUntilFinished) <= 24) {
                    "${TimeUnit.MILLISECONDS.toHours(millisUntilFinished)}h"
                } else if (TimeUnit.MILLISECONDS.toDays(millisUntilFinished) >= 1) {
                    "${TimeUnit.MILLISECONDS.toDays(millisUntilFinished)}d"
                } else {
                    "0"
                }
            }
        }.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        countdownTimer?.cancel()
        // With the reference cleared, a reattached view shows no countdown until startTimer is
        // called again.
        countdownTimer = null
    }
}
