/*
 * Turns a millisecond duration into one localized plural string, using the largest unit whose
 * whole count is above zero: hours, else minutes, else seconds.
 */
package io.wondrous.sns.consumables.formatter

import android.content.Context
import java.util.concurrent.TimeUnit
import sns.common.ui.R

internal object SpotlightTimeFormatter {

    @JvmStatic
    fun format(ms: Long, context: Context): String {
        val hours = TimeUnit.MILLISECONDS.toHours(ms)
        val mins = TimeUnit.MILLISECONDS.toMinutes(ms)
        val secs = TimeUnit.MILLISECONDS.toSeconds(ms)

        // Each count is a truncated total, not a remainder, so 5,400,000 ms gives 1 hour and drops
        // 30 minutes, while 59,999 ms gives 59 seconds.
        return when {
            hours > 0L -> context.resources.getQuantityString(R.plurals.sns_duration_hours, hours.toInt(), hours)
            mins > 0L -> context.resources.getQuantityString(R.plurals.sns_duration_minutes, mins.toInt(), mins)
            else -> context.resources.getQuantityString(R.plurals.sns_duration_seconds, secs.toInt(), secs)
        }
    }
}
