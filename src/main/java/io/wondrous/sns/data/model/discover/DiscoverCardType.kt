package io.wondrous.sns.data.model.discover

/**
 * Each DiscoverItem carries two of these, a default and a fullscreen card type.
 */
enum class DiscoverCardType {
    /**
     * Square card
     */
    MEDIUM_SQUARE,
    /**
     * Large square card
     */
    LARGE_SQUARE,
    /**
     * Portrait card
     */
    MEDIUM_PORTRAIT,
    /**
     * Large portrait card
     */
    LARGE_PORTRAIT,
    /**
     * Circle card
     */
    CIRCLE,
    /**
     * Battle landscape card
     */
    LANDSCAPE_BATTLE
}
