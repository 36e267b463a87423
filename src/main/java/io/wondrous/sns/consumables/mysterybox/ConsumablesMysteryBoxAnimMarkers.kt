package io.wondrous.sns.consumables.mysterybox

/**
 * Data holder class for notifying what exactly markers to play
 */
data class ConsumablesMysteryBoxAnimMarkers(
    val minFrame: String,
    val maxFrame: String,
    val repeatCount: Int
)
