package io.wondrous.sns.data.model

/**
 * Presence that the server reports for a profile; when given, it wins over the last-seen time.
 */
data class ProfileStatus(
    val isOnline: Boolean
)
