/*
 * Formats durations as text: a seconds count as a minutes:seconds clock, and a count with a unit
 * label taken from strings held on this object. Callers must assign those strings before
 * formatting.
 */
package com.rensavik.commons.utils

import org.threeten.bp.temporal.ChronoUnit

object TimeFormattingUtils {

    /**
     * Reading any of these labels before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var hour: String
    lateinit var hours: String
    lateinit var min: String
    lateinit var mins: String
    lateinit var secs: String
    lateinit var day: String
    lateinit var days: String

    fun convertSecondsToMinuteDisplay(seconds:Long, pad:Boolean = false): String {
        val nHours = seconds / 3600
        val nMinutes = (seconds - nHours * 3600) / 60
        val nSeconds = (seconds - nHours * 3600 - nMinutes * 60) % 60
        val padding = if (pad) "%02d:%02d" else "%2d:%02d"
        // Hours are folded back into minutes, so 3725 s gives "62:05". Without pad, minutes are
        // space-padded to width two.
        return String.format(padding, nHours * 60 + nMinutes, nSeconds)
    }

    fun getStringForDuration(duration:Long, unit: ChronoUnit):String {
        // Only counts above one take the plural label, so 0 and 1 both get the singular. Units
        // other than minutes, hours and days fall back to secs.
        val timeUnit = if (duration > 1) when(unit) {
            ChronoUnit.MINUTES -> mins
            ChronoUnit.HOURS -> hours
            ChronoUnit.DAYS -> days
            else -> secs
        } else when(unit) {
            ChronoUnit.MINUTES -> min
            ChronoUnit.HOURS -> hour
            ChronoUnit.DAYS -> day
            else -> secs
        }
        return "$duration ${timeUnit}"
    }

    var set = false
}
