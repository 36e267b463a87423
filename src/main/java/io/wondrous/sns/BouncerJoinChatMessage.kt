/*
 * A join chat message type that passes all of its arguments unchanged to JoinChatMessage and
 * overrides nothing.
 */
package io.wondrous.sns

import io.wondrous.sns.data.model.ChatMessageOptions
import io.wondrous.sns.data.model.SnsChatMessage

class BouncerJoinChatMessage(
    message: SnsChatMessage,
    chatMessageOptions: ChatMessageOptions,
    messageText: String?,
    isDecorateForSubscriber: Boolean,
    isTopGifterDecorationsEnabled: Boolean
) : JoinChatMessage(
    message,
    chatMessageOptions,
    messageText,
    isDecorateForSubscriber,
    isTopGifterDecorationsEnabled
)
