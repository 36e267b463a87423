package io.wondrous.sns.feed2

import io.wondrous.sns.data.config.ToolsMenuItemType

/**
 * Tools menu state that is always visible and carries the item types to show.
 */
data class ToolsMenu(val items: List<ToolsMenuItemType>) : ToolsMenuVisibility(true)
