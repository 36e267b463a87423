/*
 * Runs a clickable menu item's action when invoked, and does nothing if that action is null.
 */
package com.rensavik.commons.ui.menu

import kotlin.Unit

private class ClickableItemClick(private val item: HornetMenuItem) : () -> Unit {
    override fun invoke() {
        (item as HornetMenuItem.ClickableMenuItem).action?.let {
            it()
        }
    }
}
