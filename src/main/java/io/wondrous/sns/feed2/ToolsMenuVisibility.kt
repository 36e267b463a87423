package io.wondrous.sns.feed2

/**
 * Sealed base for tools-menu states; each subtype fixes the visibility flag.
 */
sealed class ToolsMenuVisibility(val visibility: Boolean)
