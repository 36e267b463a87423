package io.wondrous.sns.data.config.internal

import io.wondrous.sns.data.config.ChatSuggestionConfig
import io.wondrous.sns.data.config.ConfigContainer

/**
 * Both flags are read from the container on each property access.
 */
class TmgChatSuggestionConfig(
        private val config: ConfigContainer = EmptyConfigContainer()
) : ChatSuggestionConfig {

    override val firstResponseEnabled: Boolean
        get() = CHAT_SUGGESTION_FIRST_RESPONSE.isOn(config)
    override val firstMessageEnabled: Boolean
        get() = CHAT_SUGGESTION_FIRST_MESSAGE.isOn(config)
}
