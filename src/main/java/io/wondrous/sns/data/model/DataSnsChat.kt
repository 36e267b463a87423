package io.wondrous.sns.data.model

/**
 * Internal value type; two chats are equal only when both name and isPrivate match.
 */
internal data class DataSnsChat(
    override val name: String,
    override val isPrivate: Boolean
) : SnsChat
