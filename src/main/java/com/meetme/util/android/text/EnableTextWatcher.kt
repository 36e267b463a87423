package com.meetme.util.android.text

import android.text.Editable
import android.view.View

/**
 * A [TextWatcher] that toggles the enabled state of the [targetView] based on whether the current
 * text length of the watched text view is greater or equal to [minLength].
 */
class EnableTextWatcher(
    val targetView: View,
    val minLength: Int = 1
) : TextWatcherAdapter() {
    override fun afterTextChanged(s: Editable) {
        // Runs after every edit, so clearing the text disables targetView again. A minLength of 0
        // keeps it always enabled.
        targetView.isEnabled = s.length >= minLength
    }
}
