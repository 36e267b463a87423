/*
 * Holds two photo strings for an accepted date, either of which may be null.
 */
package io.wondrous.sns.data.model

data class SnsNextDateAcceptedDateUsers(
        val broadcasterPhoto: String?,
        val participantPhoto: String?
)
