/*
 * Defines the block list menu entry as a GenericItem with a fixed title, icon and route; the
 * blocked-users flag is kept only on this subclass.
 */
package io.wondrous.sns.toolsmenu

import io.wondrous.sns.toolsmenu.navigation.NavigationRoute

import sns.core.R

data class BlockList(
    val isBlockedUsersListEnabled: Boolean,
    override val order: Int
) : GenericItem(
    titleStringResource = R.string.sns_live_tools_menu_block_list,
    iconDrawableResource = R.drawable.sns_ic_block_32dp,
    navigationRoute = NavigationRoute.BLOCK_LIST,
    order = order
)
