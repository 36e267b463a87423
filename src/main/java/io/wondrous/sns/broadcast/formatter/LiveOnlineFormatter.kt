/*
 * Turns the last update time of a broadcast that has ended into a relative label. It gives minutes
 * if under an hour ago, hours if earlier the same day, or "yesterday" if on the previous day.
 * Otherwise it gives a day count under seven, or null.
 */
package io.wondrous.sns.broadcast.formatter

import android.content.Context
import io.wondrous.sns.data.model.SnsMostRecentBroadcast
import io.wondrous.sns.util.DateUtils
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import sns.core.R

object LiveOnlineFormatter {

    @JvmStatic
    fun format(context: Context, broadcast: SnsMostRecentBroadcast?): String? {
        var message: String? = null

        // A null or still-active broadcast skips all of this, so the result stays null.
        if (broadcast != null && !broadcast.isActive) {
            // updatedAt is read as epoch milliseconds.
            val lastBroadcastDate = Date(broadcast.updatedAt)
            val now = Calendar.getInstance().time

            val diff = now.time - lastBroadcastDate.time

            if (DateUtils.isToday(lastBroadcastDate)) {
                // 3600000 ms is one hour, so a diff of 1500000 gives 25 minutes and 7200000 gives
                // 2 hours.
                val minutesAgo = diff < 3600000L
                message = if (minutesAgo) {
                    val minutes = TimeUnit.MILLISECONDS.toMinutes(diff)
                    context.getString(R.string.sns_streamer_profile_minutes_ago, minutes)
                } else {
                    val hours = TimeUnit.MILLISECONDS.toHours(diff)
                    context.getString(R.string.sns_streamer_profile_hours_ago, hours)
                }
            } else {
                val lastBroadcastCalendar = Calendar.getInstance()
                lastBroadcastCalendar.time = lastBroadcastDate

                val nowCalendar = Calendar.getInstance()
                nowCalendar.time = now

                if (io.wondrous.sns.util.DateUtils.isPreviousDay(lastBroadcastCalendar, nowCalendar)) {
                    // Checked again because a broadcast just before midnight falls on the previous
                    // day yet can be only minutes old.
                    val minutesAgo = diff < 3600000L
                    message = if (minutesAgo) {
                        val minutes = TimeUnit.MILLISECONDS.toMinutes(diff)
                        context.getString(R.string.sns_streamer_profile_minutes_ago, minutes)
                    } else {
                        context.getString(R.string.sns_streamer_profile_yesterday)
                    }
                } else {
                    val delta = DateUtils.getDaysDifference(now, lastBroadcastDate)
                    // At seven or more days the message stays null, so callers must handle having
                    // no label.
                    if (delta < 7) {
                        message = context.getString(R.string.sns_streamer_profile_days_ago, delta)
                    }
                }
            }
        }

        return message
    }
}
