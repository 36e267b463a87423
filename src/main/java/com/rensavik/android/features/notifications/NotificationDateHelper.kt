/*
 * Converts between threeten ZonedDateTime and java.util.Date so dates can be stored as Gson JSON
 * strings. Both conversions copy fields down to the second through a default-zone Calendar, so
 * nanoseconds are dropped. toZonedDateTime always labels the copied fields as UTC.
 */
package com.rensavik.android.features.notifications

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import java.util.Calendar
import java.util.Date
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime

object NotificationDateHelper {
    fun getCurrentDate(): ZonedDateTime {
        return ZonedDateTime.now(ZoneOffset.UTC)
    }

    fun toDate(time: ZonedDateTime): Date {
        val cal: Calendar = Calendar.getInstance()!!

        // Calendar months are zero-based, so June (monthValue 6) is set as 5, and toZonedDateTime
        // adds the 1 back.
        cal[time.year, time.monthValue - 1, time.dayOfMonth, time.hour, time.minute] = time.second

        return cal.time
    }

    fun toZonedDateTime(date: Date): ZonedDateTime {
        val cal: Calendar = Calendar.getInstance()!!
        cal.time = date

        return ZonedDateTime.of(
                cal[Calendar.YEAR],
                cal[Calendar.MONTH] + 1,
                cal[Calendar.DAY_OF_MONTH],
                cal[Calendar.HOUR_OF_DAY],
                cal[Calendar.MINUTE],
                cal[Calendar.SECOND],
                0,
                ZoneOffset.UTC
        )
    }

    fun toJson(dateTime: ZonedDateTime): String {
        return Gson().toJson(toDate(dateTime))
    }

    /**
     * Returns null when Gson cannot parse the string as a Date or yields null, so callers treat
     * that as no stored date.
     */
    fun fromJson(json: String): ZonedDateTime? {
        try {
            val date = Gson().fromJson(json, Date::class.java)
            if (date != null) {
                return toZonedDateTime(date)
            }
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
        }
        return null
    }

}
