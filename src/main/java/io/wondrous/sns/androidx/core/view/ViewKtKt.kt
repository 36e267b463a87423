package io.wondrous.sns.androidx.core.view

import android.content.Context
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/**
 * Requests focus, then shows the soft keyboard. If the window lacks focus, it waits through a
 * one-shot focus listener.
 */
fun EditText.focusAndShowKeyboard() {
    /**
     * This is to be called when the window already has focus.
     */
    fun EditText.showTheKeyboardNow() {
        if (isFocused) {
            // Does nothing unless this view is focused. The posted block asks for focus again
            // before showing the keyboard.
            post {
                if (requestFocus()) {
                    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(this, InputMethodManager.RESULT_UNCHANGED_SHOWN)
                }
            }
        }
    }

    requestFocus()

    if (hasWindowFocus()) {
        // No need to add a listener, we can just run it now
        showTheKeyboardNow()
    } else {
        // Wait to show the keyboard until the window has focus
        viewTreeObserver.addOnWindowFocusChangeListener(object : ViewTreeObserver.OnWindowFocusChangeListener {
            override fun onWindowFocusChanged(hasFocus: Boolean) {
                // Focus loss is ignored. The listener stays until the window gains focus.
                if (hasFocus) {
                    showTheKeyboardNow()

                    // Remove ourselves as a listener once the window has focus
                    viewTreeObserver.removeOnWindowFocusChangeListener(this)
                }
            }
        })
    }
}
