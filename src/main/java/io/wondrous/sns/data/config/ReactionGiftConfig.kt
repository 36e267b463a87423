/*
 * Immutable settings whose flags all default to off and whose category list falls back to a shared
 * default when none is passed.
 */
package io.wondrous.sns.data.config

data class ReactionGiftConfig(
    val enabled: Boolean = false,
    val livePlacementEnabled: Boolean = false,
    val battlesPlacementEnabled: Boolean = false,
    val minimizeEnabledInLive: Boolean = false,
    val minimizeEnabledInBattles: Boolean = false,
    val categories: List<String> = DEFAULT_CATEGORIES
) {
    companion object {
        /**
         * Used when no categories are given, so such configs carry this one-element list.
         */
        val DEFAULT_CATEGORIES = listOf("reaction")
    }
}
