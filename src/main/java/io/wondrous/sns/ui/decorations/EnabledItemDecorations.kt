package io.wondrous.sns.ui.decorations

/**
 * Defines whether Item Decoration to display on feed item
 * for current configuration and required by live stream.
 */
data class EnabledItemDecorations @JvmOverloads constructor(
    val isNextDateEnabled: Boolean = false,
    val isBlindDateEnabled: Boolean = false,
    val isFeaturedEnabled: Boolean = false,
    val isBattlesEnabled: Boolean = false,
    val isNextGuestEnabled: Boolean = false,
    val isGuestEnabled: Boolean = false
)
