/*
 * Immutable pair of flags, compared and copied by value as a data class.
 */
package io.wondrous.sns.nextdate.util

data class NextDateRoadblock(val streamInteraction: Boolean, val nextDateFiltered: Boolean)
