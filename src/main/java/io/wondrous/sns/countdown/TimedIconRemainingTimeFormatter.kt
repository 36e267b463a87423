/*
 * Formats remaining milliseconds as a localized whole-day count, as hh:mm:ss or mm:ss under a day,
 * or as an uppercased ended label once less than a second remains.
 */
package io.wondrous.sns.countdown

import android.content.Context
import android.text.format.DateUtils

import java.util.Locale
import java.util.concurrent.TimeUnit

import sns.common.ui.R

class TimedIconRemainingTimeFormatter(private val context: Context) : SnsTimedIconFormatter() {
    override fun format(remainingTime: Long): String {
        val timeUnit = TimeUnit.MILLISECONDS
        val timeInDays = timeUnit.toDays(remainingTime)
        when {
            // Days are truncated, so 2.9 days shows the plural string for 2.
            timeInDays > 0 -> {
                DateUtils.formatElapsedTime(timeInDays)
                return context.resources.getQuantityString(
                    R.plurals.sns_duration_days_full,
                    timeInDays.toInt(),
                    timeInDays.toInt()
                )
            }
            else -> {
                // Each field is taken modulo its next larger unit, so 3725000 ms gives 1, 2 and 5,
                // shown as 01:02:05.
                val hour = timeUnit.toHours(remainingTime) % TimeUnit.DAYS.toHours(1)
                val minute = timeUnit.toMinutes(remainingTime) % TimeUnit.HOURS.toMinutes(1)
                val second = timeUnit.toSeconds(remainingTime) % TimeUnit.MINUTES.toSeconds(1)

                return if (hour > 0) {
                    String.format("%02d:%02d:%02d", hour, minute, second)
                } else when {
                    second > 0 || minute > 0 -> {
                        String.format("%02d:%02d", minute, second)
                    }
                    else -> context.resources.getString(R.string.sns_common_ended).uppercase(Locale.getDefault())
                }
            }
        }
    }
}
