/*
 * Callback the clickable tools-menu holders call on tap, with item, route and position.
 */
package io.wondrous.sns.toolsmenu.adapter

import io.wondrous.sns.toolsmenu.ToolsMenuItem
import io.wondrous.sns.toolsmenu.navigation.NavigationRoute

interface OnMenuItemClickListener {
    fun onItemClicked(item: ToolsMenuItem, route: NavigationRoute, position: Int)
}
