/*
 * Per-card display settings: visibility, close-button availability and copy version.
 */
package io.wondrous.sns.followers.notifications

data class FavoritesNagCardConfig (
    val isEnabled: Boolean,
    val isCloseButtonEnabled: Boolean,
    val copyVersion: Int
)
