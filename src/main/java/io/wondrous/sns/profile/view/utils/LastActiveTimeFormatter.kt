/*
 * Holds a day-month-year date format in the default locale, built lazily on first use.
 */
package io.wondrous.sns.profile.view.utils

import java.text.SimpleDateFormat
import java.util.Locale

class LastActiveTimeFormatter {
    private val sdf by lazy {
        SimpleDateFormat("d MMM, yyyy", Locale.getDefault())
    }
}
