/*
 * Defines the overflow menu entry, which holds a list of further item types; its title comes from
 * the common UI resources and its icon from the core resources.
 */
package io.wondrous.sns.toolsmenu

import io.wondrous.sns.data.config.ToolsMenuItemType
import io.wondrous.sns.toolsmenu.navigation.NavigationRoute

import sns.common.ui.R

data class Overflow(
    val items: List<ToolsMenuItemType>,
    override val order: Int
) : GenericItem(
    titleStringResource = R.string.sns_more,
    iconDrawableResource = sns.core.R.drawable.sns_ic_tools_overflow_32dp,
    navigationRoute = NavigationRoute.OVERFLOW,
    order = order
)
