/*
 * Turns each tick into a plural string of whole seconds remaining. Milliseconds are truncated, so
 * 29_400 ms reads as 29, and that count is both the plural quantity and the format argument.
 */
package io.wondrous.sns.broadcast.interuption

import android.content.Context

import java.util.concurrent.TimeUnit

import sns.core.R

class StreamerInterruptionCountDown(private val context: Context) :
        BroadcastInterruptionView.InterruptionCountDown {

    override fun onCountDown(view: BroadcastInterruptionView, millisUntilFinished: Long) {
        val secondsUntilFinished = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished).toInt()
        view.setDescription(
                context.resources.getQuantityString(
                        R.plurals.sns_broadcast_interuption_streamer, secondsUntilFinished, secondsUntilFinished))
    }
}
