/*
 * Orders tools-menu extension items by their order value, smallest first.
 */
package io.wondrous.sns.toolsmenu

import kotlin.comparisons.compareValues
import sns.tools.menu.ext.SnsToolsMenuItemExtension

class ExtensionMenuItemOrderComparator : Comparator<SnsToolsMenuItemExtension.ExtensionMenuItem> {
    /**
     * compareValues sorts a null order before any non-null one.
     */
    override fun compare(
        a: SnsToolsMenuItemExtension.ExtensionMenuItem,
        b: SnsToolsMenuItemExtension.ExtensionMenuItem
    ): Int = compareValues(a.order, b.order)
}
