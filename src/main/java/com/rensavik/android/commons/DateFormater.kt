package com.rensavik.android.commons

import android.content.Context
import android.text.format.DateFormat
import org.threeten.bp.ZonedDateTime
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The `format` property is computed once, when the object is first loaded.
 */
object DateFormater {

    /**
     * Date format: 21 October 2000
     */
    val format: String = SimpleDateFormat("dd MMMM yyyy", Locale.US).format(Date())

    /**
     * Formats the date in the device's medium date format; empty if no date is given.
     */
    fun format(context: Context, time: ZonedDateTime?): String = time?.let {
        // Uses the device's locale and default time zone. The zone carried by the ZonedDateTime is
        // dropped once it becomes epoch millis.
        DateFormat.getMediumDateFormat(context).format(Date(time.toInstant().toEpochMilli()))
    } ?: ""
}
