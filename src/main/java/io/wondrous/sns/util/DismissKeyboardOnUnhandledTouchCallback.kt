package io.wondrous.sns.util

import android.view.MotionEvent
import android.view.Window

import androidx.fragment.app.DialogFragment

import com.meetme.util.android.helper.InputHelper

/**
 * Wraps/delegates the outer [DialogFragment]'s [Window.Callback],
 * but then hides the keyboard when a touch event is not handled by one of its child views to provide the UX normally
 * expected with soft keyboard dismissal by touching "the edge" of the keyboard/screen.
 */
class DismissKeyboardOnUnhandledTouchCallback(
        private val originalCallback: Window.Callback,
        private val fragment: DialogFragment
) : Window.Callback by originalCallback {
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val result = originalCallback.dispatchTouchEvent(event)
        // The keyboard is hidden only after the wrapped callback has seen the touch and no view
        // consumed it, so handled touches never dismiss it.
        if (!result) {
            InputHelper.hideSoftInput(fragment.view)
        }
        return result
    }
}
