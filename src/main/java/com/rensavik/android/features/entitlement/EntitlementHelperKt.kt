/*
 * Formats the seconds left until a given time as a zero-padded timer string.
 */
package com.rensavik.android.features.entitlement

import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.ChronoUnit
import java.util.Locale

fun Long.formatSecondsToTimerDisplay() = "%02d".format(Locale.US, this)

fun getTimerDisplay(expires: ZonedDateTime, isCompactFormat: Boolean): String {
    val diff = ZonedDateTime.now().until(expires, ChronoUnit.SECONDS)
    // 3725 seconds gives 01:02:05. In compact format, 125 seconds gives 02:05, because hours are
    // dropped under one hour.
    return (if (isCompactFormat && diff < 3600) {
        ""
    } else {
        "${(diff / 3600).formatSecondsToTimerDisplay()}:"
    }) + "${((diff / 60) % 60).formatSecondsToTimerDisplay()}:${(diff % 60).formatSecondsToTimerDisplay()}"
}
