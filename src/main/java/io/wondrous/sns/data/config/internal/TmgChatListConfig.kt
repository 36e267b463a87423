/*
 * Exposes two chat list display switches as Boolean properties over a ConfigContainer, each read
 * again from its sharedChat.chatList experiment on every access.
 */
package io.wondrous.sns.data.config.internal

import io.wondrous.sns.data.config.ChatListConfig
import io.wondrous.sns.data.config.ConfigContainer
import io.wondrous.sns.data.experiment.booleanExperimentOf
import io.wondrous.sns.data.experiment.variant.BooleanVariant

class TmgChatListConfig(
    private val config: ConfigContainer = EmptyConfigContainer()
) : ChatListConfig {

    override val matchBadgeEnabled: Boolean
        get() = CHAT_LIST_MATCH_BADGE_ENABLED.isOn(config)

    override val yourTurnIndicatorEnabled: Boolean
        get() = CHAT_LIST_YOUR_TURN_INDICATOR_ENABLED.isOn(config)

    /**
     * Both experiments are private and default to OFF, so both properties report false unless the
     * container turns them on.
     */
    companion object {
        private val CHAT_LIST_MATCH_BADGE_ENABLED =
            booleanExperimentOf("sharedChat.chatList.matchBadge.enabled", BooleanVariant.OFF)

        private val CHAT_LIST_YOUR_TURN_INDICATOR_ENABLED =
            booleanExperimentOf("sharedChat.chatList.yourTurnIndicator.enabled", BooleanVariant.OFF)
    }
}
