/*
 * Exposes two shared chat suggestion switches, first response and first message, as Boolean
 * properties read from a ConfigContainer on each access.
 */
package io.wondrous.sns.data.config.internal

import io.wondrous.sns.data.config.ChatSuggestionConfig
import io.wondrous.sns.data.config.ConfigContainer
import io.wondrous.sns.data.experiment.booleanExperimentOf
import io.wondrous.sns.data.experiment.variant.BooleanVariant

class TmgChatSuggestionConfig(
        private val config: ConfigContainer = EmptyConfigContainer()
) : ChatSuggestionConfig {

    override val firstResponseEnabled: Boolean
        get() = CHAT_SUGGESTION_FIRST_RESPONSE.isOn(config)
    override val firstMessageEnabled: Boolean
        get() = CHAT_SUGGESTION_FIRST_MESSAGE.isOn(config)

    /**
     * Both experiments are private with default variant OFF, so both properties report false
     * unless the container enables them.
     */
    companion object {
        private val CHAT_SUGGESTION_FIRST_RESPONSE =
            booleanExperimentOf("sharedChat.chatSuggestions.firstResponse.enabled", BooleanVariant.OFF)

        private val CHAT_SUGGESTION_FIRST_MESSAGE =
            booleanExperimentOf("sharedChat.chatSuggestions.firstMessage.enabled", BooleanVariant.OFF)
    }
}
