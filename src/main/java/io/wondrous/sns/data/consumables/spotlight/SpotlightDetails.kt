/*
 * Carries the duration of a spotlight consumable as a single Long value.
 */
package io.wondrous.sns.data.consumables.spotlight

data class SpotlightDetails(
        val duration: Long
)
