/*
 * Passes one prepare call to every registered listener, in the order they were added.
 */
package io.wondrous.sns.ui.views.menu

internal class OnMenuPrepareCompositeListener : OnMenuPrepareListener {

    @JvmField
    val listeners = LinkedHashSet<OnMenuPrepareListener>()

    override fun onPrepareMenu(menu: SnsMenu) {
        listeners.forEach { it.onPrepareMenu(menu) }
    }
}
