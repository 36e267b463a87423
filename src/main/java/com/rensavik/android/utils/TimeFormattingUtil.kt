/*
 * Formats second counts as localised duration text such as "3 hours", using the platform's own
 * unit words. Those words are loaded from the first Context passed in and kept in the object's
 * fields for every later call. Each public method loads them before building the text. Plural
 * forms are used only for amounts above one.
 */
package com.rensavik.android.utils

import android.content.Context

import org.threeten.bp.Duration
import org.threeten.bp.temporal.ChronoUnit
import org.threeten.bp.temporal.ChronoUnit.DAYS
import org.threeten.bp.temporal.ChronoUnit.HOURS
import org.threeten.bp.temporal.ChronoUnit.MINUTES
import org.threeten.bp.temporal.ChronoUnit.SECONDS

object TimeFormattingUtil {

    /**
     * Guards a one-time load, so words resolved for the first context's locale are reused even if
     * the locale changes later.
     */
    private var set = false
    private lateinit var min : String
    private lateinit var sec : String
    private lateinit var hour : String
    private lateinit var day : String
    private lateinit var mins : String
    private lateinit var secs : String
    private lateinit var hours : String
    private lateinit var days : String

    private fun setLocalisedValues(context: Context) {
        if (!set) {
            context.resources.run {
                // Looks up string resources by name in the "android" package rather than the app's
                // own resources.
                min = getString(getIdentifier("minute", "string", "android"))
                sec = getString(getIdentifier("second", "string", "android"))
                hour = getString(getIdentifier("hour", "string", "android"))
                day = getString(getIdentifier("day", "string", "android"))
                mins = getString(getIdentifier("minutes", "string", "android"))
                secs = getString(getIdentifier("seconds", "string", "android"))
                hours = getString(getIdentifier("hours", "string", "android"))
                days = getString(getIdentifier("days", "string", "android"))
            }
            set = true
        }
    }

    fun secondsToLocalisedDuration(context: Context, seconds: Long) : String {
        setLocalisedValues(context)
        Duration.ofSeconds(seconds).also {
            return when {
                // Uses strictly more than one day, so 86400 seconds falls through to hours and
                // gives "24 hours". A value of 90000 gives "1 day" never; it gives "25 hours".
                it.toDays() > 1 -> getStringForDuration(it.toDays(), DAYS)
                it.toHours() > 0 -> getStringForDuration(it.toHours(), HOURS)
                // Below one minute the raw count is used, so 45 gives "45 seconds" and 0 gives "0
                // second".
                it.toMinutes() > 0 -> getStringForDuration(it.toMinutes(), MINUTES)
                else-> getStringForDuration(seconds, SECONDS)
            }
        }
    }

    /** A clip or call length in seconds as minutes and seconds, e.g. 125 gives " 2:05". */
    fun convertSecondsToMinuteDisplay(seconds: Long): String =
        com.rensavik.commons.utils.TimeFormattingUtils.convertSecondsToMinuteDisplay(seconds)

    /**
     * The duration in one fixed unit, truncated: 1800 seconds with MINUTES gives "30 minutes",
     * 90 seconds gives "1 minute".
     */
    fun secondsToLocalisedUnitDuration(context: Context, seconds: Long, unit: ChronoUnit): String {
        setLocalisedValues(context)
        // Integer division by the unit's length in seconds truncates, for example 86400 for DAYS.
        return getStringForDuration(seconds / unit.duration.seconds, unit)
    }

    private fun getStringForDuration(amount: Long, unit: ChronoUnit) : String =
        StringBuilder()
            .append(amount.toString())
            .append(" ")
            .append(
                if (amount > 1) {
                    // Any unit other than DAYS, HOURS or MINUTES uses the seconds words.
                    when(unit) {
                        DAYS -> days
                        HOURS -> hours
                        MINUTES -> mins
                        else -> secs
                    }
                } else {
                    when(unit) {
                        DAYS -> day
                        HOURS -> hour
                        MINUTES -> min
                        else -> sec
                    }
                }
            ).toString()
}
