/*
 * Battles heal data; the type and the removed-segment count are both nullable.
 */
package io.wondrous.sns.data.model.gifts

data class BattlesHeal(
        val type: String?,
        val segmentsRemoved: Int?
)
