/*
 * Broadcast-end settings: only viewerExtendedEndScreen lacks a default, so callers must always
 * supply it.
 */
package io.wondrous.sns.data.config

data class BroadcastEndConfig (
    val suggestionsEnabled: Boolean = false,
    val showFavoriteButtonInSuggestions: Boolean = true,
    val viewerExtendedEndScreen: ExtendedEndScreen
) {
    /**
     * With no arguments this is disabled, with aboutMaxLines of 4.
     */
    data class ExtendedEndScreen(
        val isEnabled: Boolean = false,
        val aboutMaxLines: Int = 4
    )
}
