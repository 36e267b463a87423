/*
 * A JoinChatMessage announcing a new subscriber, built from the given message, options and text
 * with fixed flags true and false.
 */
package io.wondrous.sns.subscriptions

import io.wondrous.sns.JoinChatMessage
import io.wondrous.sns.data.model.ChatMessageOptions
import io.wondrous.sns.data.model.SnsChatMessage

class SnsNewSubscriberChatMessage(
    snsChatMessage: SnsChatMessage,
    chatMessageOptions: ChatMessageOptions,
    messageText: String
) : JoinChatMessage(snsChatMessage, chatMessageOptions, messageText, true, false)
