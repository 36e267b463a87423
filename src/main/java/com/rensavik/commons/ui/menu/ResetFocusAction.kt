/*
 * Clears a shared focus flag by setting it to false on every invoke.
 */
package com.rensavik.commons.ui.menu

import androidx.compose.runtime.MutableState

import kotlin.Unit

class ResetFocusAction(private val isFocusedState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        isFocusedState.value = false
    }
}
