package com.rensavik.android.utils

import android.app.Activity
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo

object EditTextUtil {

    @JvmStatic
    fun hideSoftKeyboard(activity: Activity?) = KeyboardUtil.hideKeyboard(activity)

    /**
     * True when the edited text differs from the stored one; null and empty count as the same.
     */
    @JvmStatic
    fun isTextChanged(newText: String?, oldText: String?): Boolean = newText.orEmpty() != oldText.orEmpty()

    /** The IME "send" action, or Enter pressed down on a hardware keyboard. */
    @JvmStatic
    fun editorActionIsSend(actionId: Int, event: KeyEvent?): Boolean =
        actionId == EditorInfo.IME_ACTION_SEND || isEnterDown(event)

    /** The IME "done" action, or Enter pressed down on a hardware keyboard. */
    @JvmStatic
    fun editorActionIsDone(actionId: Int, event: KeyEvent?): Boolean =
        actionId == EditorInfo.IME_ACTION_DONE || isEnterDown(event)

    private fun isEnterDown(event: KeyEvent?): Boolean =
        event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN
}
