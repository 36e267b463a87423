/*
 * Battles attack data; the heal count and appearing delay default to zero.
 */
package io.wondrous.sns.data.model.gifts

data class BattlesAttack(
    val type: String,
    val splattersImageUrls: List<String>,
    val splattersCount: Int,
    val appliedHealsCount: Int = 0,
    val segmentsAppearingDelayMs: Long = 0
)
