/*
 * Hides the soft keyboard for the currently focused view.
 */
package com.rensavik.android.commons.extensions

import android.content.Context
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.app.AppCompatActivity

fun AppCompatActivity.closeKeyboard() {
    this.currentFocus?.let { focused ->
        val input = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        input.hideSoftInputFromWindow(focused.windowToken, 0)
        // The window is also set to keep the keyboard hidden, and nothing happens when no view has
        // focus.
        this.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }
}
