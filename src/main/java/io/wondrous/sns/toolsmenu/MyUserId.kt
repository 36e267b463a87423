/*
 * Describes a menu entry that carries a user id string and its order.
 */
package io.wondrous.sns.toolsmenu

data class MyUserId(
    val id: String,
    override val order: Int
) : ToolsMenuItem()
