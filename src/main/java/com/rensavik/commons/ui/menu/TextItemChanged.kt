/*
 * Handles new text for a text menu item: focus is cleared first, then the value goes to the item's
 * change callback if one is set.
 */
package com.rensavik.commons.ui.menu

import androidx.compose.runtime.MutableState

import kotlin.Unit

private class TextItemChanged(
    private val item: HornetMenuItem,
    private val isFocusedState: MutableState<Boolean>
) : (String) -> Unit {
    override fun invoke(value: String) {
        isFocusedState.value = false
        (item as HornetMenuItem.TextMenuItem).let {
            item.onChanged?.let { onChanged -> onChanged(value) }
        }
    }
}
