/*
 * Wraps a menu item contributed by an extension, tagged with a string id and an order.
 */
package io.wondrous.sns.toolsmenu

import sns.tools.menu.ext.SnsToolsMenuItemExtension

data class ExtensionToolsMenuItem(
    val id: String,
    val extensionItem: SnsToolsMenuItemExtension.ExtensionMenuItem,
    override val order: Int
) : ToolsMenuItem()
