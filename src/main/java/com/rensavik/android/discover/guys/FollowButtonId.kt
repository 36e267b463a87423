package com.rensavik.android.discover.guys

/**
 * Identifies buttons used for follow actions
 */
enum class FollowButtonId(val analyticsDescription: String) {
    /**
     * Descriptions are free text, and changing one alters its analytics label.
     */
    FAB("FAB"),
    BUTTON_ABOVE_FEED("Button above feed"),
    SNACKBAR("Snackbar"),
    SNACKBAR_AFTER_HEARTSTING("Snackbar after HeartSting")
}
