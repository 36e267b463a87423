/*
 * Exposes shared-chat settings read from one ConfigContainer. Each sub-config getter builds a
 * fresh wrapper around that same container on every access. The two network getters read
 * string-list experiments and wrap each listed name as an SnsSocialNetwork.
 */
package io.wondrous.sns.data.config.internal

import io.wondrous.sns.data.config.ChatListConfig
import io.wondrous.sns.data.config.ChatProfileHeaderConfig
import io.wondrous.sns.data.config.ChatSuggestionConfig
import io.wondrous.sns.data.config.ConfigContainer
import io.wondrous.sns.data.config.InboxRequestConfig
import io.wondrous.sns.data.config.SharedChatApiConfig
import io.wondrous.sns.data.config.SharedChatConfig
import io.wondrous.sns.data.experiment.StringListExperiment
import io.wondrous.sns.data.experiment.stringListExperimentOf
import io.wondrous.sns.data.model.SnsSocialNetwork

class TmgSharedChatConfig(
    private val config: ConfigContainer = EmptyConfigContainer()
) : SharedChatConfig {

    /**
     * Both experiment keys are shared by every instance; only the container passed to getValue
     * differs.
     */
    companion object {
        private val SUPPORTED_NETWORKS: StringListExperiment =
            stringListExperimentOf("sharedChat.crossNetworkCompatibility.enabled")
        private val STICKERS_SUPPORTED_NETWORKS: StringListExperiment =
            stringListExperimentOf("sharedChat.crossNetworkCompatibility.stickers")
    }

    /**
     * A new wrapper is created on each read rather than cached, and the next four getters work the
     * same way.
     */
    override val apiConfig: SharedChatApiConfig
        get() = TmgSharedChatApiConfig(config)

    override val chatListConfig: ChatListConfig
        get() = TmgChatListConfig(config)

    override val chatSuggestionConfig: ChatSuggestionConfig
        get() = TmgChatSuggestionConfig(config)

    override val profileHeaderConfig: ChatProfileHeaderConfig
        get() = TmgChatProfileHeaderConfig(config)

    override val requestInboxConfig: InboxRequestConfig
        get() = TmgInboxRequestConfig(config)

    /**
     * map keeps the order of names from the experiment, and an empty list yields no networks.
     */
    override val stickerSupportedNetworks: List<SnsSocialNetwork>
        get() = STICKERS_SUPPORTED_NETWORKS.getValue(config).map { name -> SnsSocialNetwork { name } }

    override val supportedNetworks: List<SnsSocialNetwork>
        get() = SUPPORTED_NETWORKS.getValue(config).map { name -> SnsSocialNetwork { name } }
}
