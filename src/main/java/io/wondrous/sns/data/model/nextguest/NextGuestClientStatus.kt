/*
 * Holds a client's guest status; only the queue number must be supplied.
 */
package io.wondrous.sns.data.model.nextguest

data class NextGuestClientStatus(
        val wasParticipant: Boolean = false,
        val isFavorited: Boolean = false,
        val numberInQueue: Int
)
