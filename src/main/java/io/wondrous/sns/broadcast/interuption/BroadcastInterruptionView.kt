/*
 * Shows an interruption message and can run a 30-second countdown that rewrites it each second
 * through an InterruptionCountDown, which gets this view and the remaining milliseconds.
 * countDownTimer holds at most one timer, and a new countdown, GONE visibility or detaching from
 * the window each cancel and clear it.
 */
package io.wondrous.sns.broadcast.interuption

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.StringRes

import sns.core.R

class BroadcastInterruptionView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val descriptionView: TextView

    var countDownTimer: CountDownTimer? = null

    class InterruptionCountDownTimer(
            timeoutMs: Long,
            private val view: BroadcastInterruptionView,
            private val countDown: InterruptionCountDown
    ) : CountDownTimer(timeoutMs, 1000L) {
        /**
         * Nothing happens at the end, so the text keeps the value from the last tick.
         */
        override fun onFinish() {}

        override fun onTick(millisUntilFinished: Long) {
            countDown.onCountDown(view, millisUntilFinished)
        }
    }

    interface InterruptionCountDown {
        fun onCountDown(view: BroadcastInterruptionView, millisUntilFinished: Long)
    }

    override fun onDetachedFromWindow() {
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDetachedFromWindow()
    }

    init {
        inflate(context, R.layout.sns_broadcast_interruption_view, this)
        descriptionView = findViewById(R.id.interruptionViewText)
    }

    fun setDescription(@StringRes stringResId: Int) {
        descriptionView.setText(stringResId)
    }

    fun setDescription(descr: CharSequence) {
        descriptionView.text = descr
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Only GONE stops the countdown; INVISIBLE leaves it ticking.
        if (visibility == View.GONE) {
            countDownTimer?.cancel()
            countDownTimer = null
        }
    }

    /**
     * Cancels any earlier timer first, so two countdowns never write to the text at the same time.
     */
    fun showCountDown(countDown: StreamerInterruptionCountDown) {
        countDownTimer?.cancel()
        countDownTimer = null
        // With the 1000 ms interval, ticks arrive roughly once a second, counting down from 30_000
        // ms.
        val countDownTimeoutMs = 30_000L
        // Show the initial value right away, before the first tick arrives
        countDownTimer = InterruptionCountDownTimer(countDownTimeoutMs, this, countDown).apply {
            onTick(countDownTimeoutMs)
            start()
        }
    }
}
