package io.wondrous.sns.consumables.mysterybox

/**
 * Data class which holds data of a single mystery box win.
 */
data class MysteryBoxWinArgs(
    val name: String?,
    val amount: Int?,
    val thumbnail: String?
)
