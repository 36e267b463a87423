/*
 * Sends one menu-item click to every stored listener in insertion order, stopping at the first
 * that returns true.
 */
package io.wondrous.sns.ui.views.menu

import android.view.MenuItem

internal class OnMenuItemCompositeClickListener : MenuItem.OnMenuItemClickListener {

    @JvmField
    val listeners = LinkedHashSet<MenuItem.OnMenuItemClickListener>()

    override fun onMenuItemClick(item: MenuItem): Boolean {
        return listeners.any { it.onMenuItemClick(item) }
    }
}
