/*
 * Pairs an accepted date's users with a participant flag that defaults to false.
 */
package io.wondrous.sns.data.model

data class SnsNextDateAcceptedDate(
        val users: SnsNextDateAcceptedDateUsers,
        val isDateParticipant: Boolean = false
)
