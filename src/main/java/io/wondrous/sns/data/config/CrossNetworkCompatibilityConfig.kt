/*
 * Two per-network checks, each keyed by a network name string.
 */
package io.wondrous.sns.data.config

interface CrossNetworkCompatibilityConfig {
    fun isMiniProfileChatActionsEnabled(network: String): Boolean

    fun shouldHostAppDisplayProfile(network: String): Boolean
}
