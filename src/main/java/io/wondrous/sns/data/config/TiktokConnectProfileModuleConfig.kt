/*
 * A single flag for whether the connect prompt shows on profiles.
 */
package io.wondrous.sns.data.config

data class TiktokConnectProfileModuleConfig(
    val isConnectPromptEnabled: Boolean
)
