/*
 * Holds an active flag, a nullable source string and user details.
 */
package io.wondrous.sns.broadcast.events

import io.wondrous.sns.data.model.SnsUserDetails

data class BroadcastLoadEvent(
    val isActive: Boolean,
    val source: String?,
    val user: SnsUserDetails?
)
