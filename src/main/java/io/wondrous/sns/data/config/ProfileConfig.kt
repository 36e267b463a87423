/*
 * Profile settings with a single EU-user flag that is false unless given.
 */
package io.wondrous.sns.data.config

data class ProfileConfig(
    val isEuUser: Boolean = false
)
