/*
 * Turns a text callback into a no-argument function, chosen by classId. Cases 0 and 1 pass the
 * text of a TextFieldValue in state, and case 0 returns the message id of any error the callback
 * gives back. Any other id passes the String state only when it is not null.
 */
package com.rensavik.commons.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import com.rensavik.commons.core.error_handling.GeneralHornetException

class DialogComposableLambda7(
    private val classId: Int,
    private val state: MutableState<Any?>,
    private val function: (String) -> Any?,
) : () -> Any? {
    /**
     * Sets classId to 2, so the state must hold a String or null.
     */
    constructor(state: MutableState<Any?>, function: (String) -> Any?) : this(2, state, function)

    override fun invoke(): Any? {
        when (classId) {
            0 -> {
                val error = function((state.value as androidx.compose.ui.text.input.TextFieldValue).text) as GeneralHornetException?
                return error?.messageId
            }
            1 -> {
                function((state.value as TextFieldValue).text)
                return Unit
            }
            else -> {
                val value = state.value as String?
                if (value != null) {
                    function(value)
                }
                return Unit
            }
        }
    }
}
