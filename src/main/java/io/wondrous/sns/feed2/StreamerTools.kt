/*
 * A single shared ToolsMenuVisibility instance constructed with visibility set to true.
 */
package io.wondrous.sns.feed2

object StreamerTools : ToolsMenuVisibility(visibility = true)
