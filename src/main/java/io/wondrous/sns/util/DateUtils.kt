/*
 * Date helpers that compare calendar days, find the start of the next month and parse UTC
 * timestamps. Every day comparison goes through isSameDay, which matches era, year and day of
 * year, so results follow each Calendar's own time zone.
 */
package io.wondrous.sns.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic

object DateUtils {

    private val LOCAL_FORMAT = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault())
    /**
     * Parses timestamps that end in a literal Z as UTC, and Locale.US keeps the format symbols
     * fixed whatever the device locale is.
     */
    private val UTC_DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    @JvmStatic
    fun getDaysDifference(date: Date, date2: Date): Int {
        // Converts the millisecond gap to days and truncates toward zero, so 36 hours gives 1 and
        // minus 36 hours gives -1. The result is positive when date is later than date2.
        return TimeUnit.MILLISECONDS.toDays(date.time - date2.time).toInt()
    }

    fun getNextMonthStartInMillis(calendar: Calendar): Long {
        // This changes the caller's calendar. Jumping to the last day and then adding one rolls
        // into the first day of the next month, so December moves to January of the next year. The
        // time of day is then zeroed.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
        calendar.add(Calendar.DAY_OF_MONTH, 1)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }

    @JvmStatic
    fun isPreviousDay(oldCal: Calendar, cal2: Calendar): Boolean {
        // Shift a copy forward by one day so year boundaries are handled
        val nextDay = oldCal.clone() as Calendar
        nextDay.add(Calendar.DAY_OF_YEAR, 1)
        return isSameDay(nextDay, cal2)
    }

    fun isSameDay(cal1: Calendar, cal2: Calendar): Boolean {
        return cal1[Calendar.ERA] == cal2[Calendar.ERA] && cal1[Calendar.YEAR] == cal2[Calendar.YEAR] && cal1[Calendar.DAY_OF_YEAR] == cal2[Calendar.DAY_OF_YEAR]
    }

    @JvmStatic
    fun isToday(date: Date): Boolean {
        val now = Calendar.getInstance().time
        val day1 = Calendar.getInstance()
        day1.time = date
        val day2 = Calendar.getInstance()
        day2.time = now
        return isSameDay(day1, day2)
    }


    /**
     * Returns null for a null string and also for any string that does not parse against
     * UTC_DATE_FORMAT.
     */
    fun mapToUTCDate(dateString: String?): Date? {
        return if (dateString == null) {
            null
        } else {
            runCatching { UTC_DATE_FORMAT.parse(dateString) }.getOrNull()
        }
    }

    @JvmStatic
    fun isToday(cal: Calendar) = isSameDay(cal, Calendar.getInstance())
}
