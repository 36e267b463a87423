/*
 * Extension helpers for DatePicker: one sets a date-change listener on any API level, the other
 * moves the picker to the day of a Date.
 */
package com.meetme.util.android.widget

import android.os.Build
import android.widget.DatePicker
import java.util.Calendar
import java.util.Date

fun DatePicker.setOnDateChangedListenerCompat(listener: DatePicker.OnDateChangedListener?) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        setOnDateChangedListener(listener)
    } else {
        // Before API 26 the listener can only be set through init
        init(year, month, dayOfMonth, listener)
    }
}

fun DatePicker.updateDate(date: Date) {
    // Calendar.getInstance uses the default time zone, so a Date near midnight can map to a
    // different day on devices in other zones.
    val calendar = Calendar.getInstance().also { cal -> cal.time = date }
    updateDate(
        calendar[Calendar.YEAR],
        calendar[Calendar.MONTH],
        calendar[Calendar.DAY_OF_MONTH]
    )
}
