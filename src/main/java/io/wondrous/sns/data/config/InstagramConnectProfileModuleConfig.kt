/*
 * Wraps the single flag that turns the profile connect prompt on.
 */
package io.wondrous.sns.data.config

data class InstagramConnectProfileModuleConfig(
    val isConnectPromptEnabled: Boolean
)
