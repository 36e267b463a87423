/*
 * Tells whether a timestamp lies more than seven days before now; for example, a message sent
 * eight days ago yields true.
 */
package com.rensavik.android.chat

import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime

internal object ChatPresenterOnBindViewHolderIsOlderThanSevenDays : (ZonedDateTime) -> Boolean {

    override fun invoke(dateTime: ZonedDateTime): Boolean =
        dateTime.plusDays(7).isBefore(ZonedDateTime.now(ZoneOffset.UTC))
}
