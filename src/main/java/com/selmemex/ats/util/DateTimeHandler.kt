/*
 * Formats a Calendar's time with the given SimpleDateFormat pattern in the device's default
 * locale, creating a new formatter on each call.
 */
package com.selmemex.ats.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

internal class DateTimeHandler {
    companion object {
        fun calendarToDate(format: String, calendar: Calendar): String {
            val sdf = SimpleDateFormat(format, Locale.getDefault())

            return sdf.format(calendar.time)
        }
    }
}
