/*
 * Gathers the shared chat settings: the API, chat list, suggestion, profile header and request
 * inbox sub-configs, plus the social network lists for chat support and sticker support.
 */
package io.wondrous.sns.data.config

import io.wondrous.sns.data.model.SnsSocialNetwork

interface SharedChatConfig {
    val apiConfig: SharedChatApiConfig

    val chatListConfig: ChatListConfig

    val chatSuggestionConfig: ChatSuggestionConfig

    val profileHeaderConfig: ChatProfileHeaderConfig

    val requestInboxConfig: InboxRequestConfig

    val stickerSupportedNetworks: List<SnsSocialNetwork>

    val supportedNetworks: List<SnsSocialNetwork>
}
