/*
 * Tools menu entry carrying the viewer's user level and sort order.
 */
package io.wondrous.sns.toolsmenu

import io.wondrous.sns.data.model.levels.UserLevel

data class ViewerLevel(
    val userLevel: UserLevel,
    override val order: Int
) : ToolsMenuItem()
