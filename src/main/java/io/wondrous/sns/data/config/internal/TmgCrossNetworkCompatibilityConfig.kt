/*
 * Answers per-network compatibility questions by checking a network string against string lists
 * read from the ConfigContainer. Both lists default to empty, but the two methods treat empty
 * lists differently.
 */
package io.wondrous.sns.data.config.internal

import io.wondrous.sns.data.config.ConfigContainer
import io.wondrous.sns.data.config.CrossNetworkCompatibilityConfig
import io.wondrous.sns.data.experiment.stringListExperimentOf

class TmgCrossNetworkCompatibilityConfig(
        private val config: ConfigContainer = EmptyConfigContainer()
) : CrossNetworkCompatibilityConfig {

    /**
     * Requires an exact list entry, so an empty or unset list disables chat actions for every
     * network.
     */
    override fun isMiniProfileChatActionsEnabled(network: String) =
            MINI_PROFILE_CHAT_ACTIONS_NETWORKS.getValue(config).contains(network)

    // An empty list lets every network display the profile.
    override fun shouldHostAppDisplayProfile(network: String) =
            DISPLAY_PROFILE_NETWORKS.getValue(config).let {
                // With list ["a"], network "a" returns true and "b" returns false.
                if (it.isEmpty()) true else it.contains(network)
            }

    companion object {
        /**
         * These descriptors are public, so other code can refer to the same keys.
         */
        val MINI_PROFILE_CHAT_ACTIONS_NETWORKS =
                stringListExperimentOf("crossNetworkCompatibility.miniprofileChatActions", emptyList())

        val DISPLAY_PROFILE_NETWORKS =
                stringListExperimentOf("crossNetworkCompatibility.shouldHostAppDisplayProfile", emptyList())
    }
}
