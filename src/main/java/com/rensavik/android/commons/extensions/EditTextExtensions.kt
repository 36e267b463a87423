package com.rensavik.android.commons.extensions

import android.text.InputType
import android.widget.EditText

/**
 * Make an [EditText] clickable only, so it is not cursor-visible and user cannot interact with
 * it in anyway.
 */
fun EditText.makeClickableOnly(): EditText {
    this.isFocusable = false
    this.isClickable = true
    this.isCursorVisible = false
    // TYPE_NULL keeps the soft keyboard from opening; clicks still reach click listeners.
    this.inputType = InputType.TYPE_NULL
    return this
}
