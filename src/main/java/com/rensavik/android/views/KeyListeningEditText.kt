/*
 * Lets a registered listener see key events from the input method before the editor does. The
 * input connection the framework creates is wrapped, so sendKeyEvent consults the listener first.
 */
package com.rensavik.android.views

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper
import android.widget.EditText

class KeyListeningEditText : EditText {

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private var editTextKeyListener: EditTextKeyListener? = null

    fun setEditTextKeyListener(keyListener: EditTextKeyListener) {
        editTextKeyListener = keyListener
    }

    override fun onCreateInputConnection(outAttrs: EditorInfo?): InputConnection {
        return ListeningInputConnectionWrapper(super.onCreateInputConnection(outAttrs), true)
    }

    inner class ListeningInputConnectionWrapper(
        target: InputConnection?,
        mutable: Boolean
    ) : InputConnectionWrapper(target, mutable) {

        /**
         * A true result consumes the event, so it never reaches the editor; with no listener, or a
         * false result, the event goes on to the wrapped connection.
         */
        override fun sendKeyEvent(event: KeyEvent?): Boolean {
            editTextKeyListener?.apply {
                if (onKeyEvent(event)) return true
            }
            return super.sendKeyEvent(event)
        }
    }
}
