/*
 * Runs a ClickableMenuItem's action if it has one; other item types fail the cast.
 */
package com.rensavik.commons.ui.menu

internal class InvokeClickAction(private val item: HornetMenuItem) : () -> Unit {
    override fun invoke() {
        (item as HornetMenuItem.ClickableMenuItem).action?.invoke()
    }
}
