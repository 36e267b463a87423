/*
 * A shared singleton ToolsMenuVisibility whose visibility flag is fixed to false.
 */
package io.wondrous.sns.feed2

internal object HideToolsMenu : ToolsMenuVisibility(visibility = false)
