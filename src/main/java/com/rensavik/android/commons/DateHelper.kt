/*
 * Holds one shared SimpleDateFormat: two-digit day-month-year, 12-hour clock, US locale.
 */
package com.rensavik.android.commons

import java.text.SimpleDateFormat
import java.util.Locale

object DateHelper {
    val dateFormat = SimpleDateFormat("dd-MM-yy hh:mm:ss", Locale.US)
}
