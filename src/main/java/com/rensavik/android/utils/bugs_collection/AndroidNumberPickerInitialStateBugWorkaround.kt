package com.rensavik.android.utils.bugs_collection

import android.widget.EditText
import android.widget.NumberPicker

/**
 * A NumberPicker with a formatter draws its first value unformatted until it is touched (platform
 * bug 36979488). Refreshing the inner text field's filters forces the formatted text at once.
 */
object AndroidNumberPickerInitialStateBugWorkaround {

    @JvmStatic
    fun fixBullshitInAndroidNumberPickersInitialState(picker: NumberPicker?) {
        picker ?: return
        for (i in 0 until picker.childCount) {
            val child = picker.getChildAt(i)
            if (child is EditText) {
                child.filters = arrayOf<android.text.InputFilter>()
                break
            }
        }
        picker.invalidate()
    }
}
