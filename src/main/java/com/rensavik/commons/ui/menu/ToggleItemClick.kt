/*
 * Sends the inverse of a toggle item's state to its change callback; for example, state true sends
 * false.
 */
package com.rensavik.commons.ui.menu

import kotlin.Unit

private class ToggleItemClick(private val item: HornetMenuItem) : () -> Unit {
    override fun invoke() {
        (item as HornetMenuItem.ToggleMenuItem).let { item ->
            item.onChanged?.let { onChanged -> onChanged(!item.state) }
        }
    }
}
