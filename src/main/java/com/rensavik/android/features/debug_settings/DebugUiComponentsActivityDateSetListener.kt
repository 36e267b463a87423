/*
 * Listener for a DatePickerDialog that receives the chosen year, month and day and does nothing
 * with them.
 */
package com.rensavik.android.features.debug_settings

import android.app.DatePickerDialog
import android.widget.DatePicker

class DebugUiComponentsActivityDateSetListener : DatePickerDialog.OnDateSetListener {
  public override fun onDateSet(
    view: DatePicker?,
    year: Int,
    month: Int,
    dayOfMonth: Int
  ) {
  }
}
