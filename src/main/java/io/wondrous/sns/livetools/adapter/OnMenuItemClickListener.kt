/*
 * Callback that receives the menu item whose row was tapped.
 */
package io.wondrous.sns.livetools.adapter

interface OnMenuItemClickListener {
    fun onItemClicked(item: ToolsMenuItem)
}
