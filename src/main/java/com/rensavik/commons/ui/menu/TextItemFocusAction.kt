/*
 * Sets the shared focus flag from the text item's editable flag, so a non-editable item is never
 * marked focused.
 */
package com.rensavik.commons.ui.menu

import androidx.compose.runtime.MutableState

import kotlin.Unit

private class TextItemFocusAction(
    private val item: HornetMenuItem,
    private val isFocusedState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        (item as HornetMenuItem.TextMenuItem).let {
            isFocusedState.value = item.editable
        }
    }
}
