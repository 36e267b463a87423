/*
 * Turns a message timestamp into hour-and-minute text in the device's default time zone. If
 * resolving or converting to that zone throws, the error is logged and the same instant is
 * formatted in UTC instead.
 */
package com.rensavik.android.chat

import com.rensavik.android.commons.firebase.Crashlytics

import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.ChronoUnit

internal object ChatPresenterOnBindViewHolderFormatTime : (ZonedDateTime) -> String {

    override fun invoke(dateTime: ZonedDateTime): String =
        try {
            dateTime.withZoneSameInstant(ZoneId.systemDefault())
                .toLocalTime()
                .truncatedTo(ChronoUnit.MINUTES)
                .toString()
        } catch (e: Throwable) {
            Crashlytics.logException(e)
            dateTime.withZoneSameInstant(ZoneOffset.UTC)
                .toLocalTime()
                .truncatedTo(ChronoUnit.MINUTES)
                .toString()
        }
}
