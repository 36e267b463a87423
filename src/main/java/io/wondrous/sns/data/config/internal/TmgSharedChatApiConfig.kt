/*
 * Maps a shared-chat message type to the feature sources configured for it. Only "textMessage" has
 * a list, which is read from the wrapped container on each call; any other type gets an empty
 * list.
 */
package io.wondrous.sns.data.config.internal

import io.wondrous.sns.data.config.ConfigContainer
import io.wondrous.sns.data.config.SharedChatApiConfig
import io.wondrous.sns.data.experiment.stringListExperimentOf

class TmgSharedChatApiConfig(private val config: ConfigContainer = EmptyConfigContainer()): SharedChatApiConfig {

    companion object {
        private val TEXT_MESSAGE_SOURCES = stringListExperimentOf("sharedChat.tmgApi.textMessage.featureSources", emptyList())
    }

    override fun sourcesForType(type: String): List<String> {
        return when (type) {
            "textMessage" -> TEXT_MESSAGE_SOURCES.getValue(config)
            else -> emptyList()
        }
    }
}
