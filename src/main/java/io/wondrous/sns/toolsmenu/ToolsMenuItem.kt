/*
 * Root of the closed set of tools menu entries, each with an order.
 */
package io.wondrous.sns.toolsmenu

sealed class ToolsMenuItem {
    abstract val order: Int
}
