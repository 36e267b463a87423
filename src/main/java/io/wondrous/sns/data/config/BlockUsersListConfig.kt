/*
 * Immutable set of six on/off flags for the blocked-users list screen; none has a default, so
 * every flag must be passed.
 */
package io.wondrous.sns.data.config

data class BlockUsersListConfig(
    val isEnabled: Boolean,
    val isSearchEnabled: Boolean,
    val isSortEnabled: Boolean,
    val isUnblockAllEnabled: Boolean,
    val isBouncerPillEnabled: Boolean,
    val isExpirationPillEnabled: Boolean
)
