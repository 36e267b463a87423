/*
 * Callback with two modes chosen by kind: mode 0 increments an integer counter held in state, and
 * any other mode clears a boolean flag in state and then runs function.
 */
package com.rensavik.android.settings

import androidx.compose.runtime.MutableState

class SettingsBridgeImplLambda3(
    private val kind: Int,
    private val state: MutableState<Any?>,
    private val function: () -> Unit,
) : () -> Unit {
    /**
     * Always picks the counter mode.
     */
    constructor(function: () -> Unit, state: MutableState<Any?>) : this(
        kind = 0,
        state = state,
        function = function
    )

    override fun invoke() {
        when (kind) {
            0 -> {
                // The state must hold a Number, so 2 becomes 3; a null or non-number value makes
                // the cast throw.
                state.value = (state.value as Number).toInt() + 1
                (state.value as Number).toInt()
            }

            else -> {
                // The flag is cleared before function runs, so function already sees false.
                state.value = false
                function()
            }
        }
    }
}
