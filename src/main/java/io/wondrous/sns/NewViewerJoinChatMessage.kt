package io.wondrous.sns

import io.wondrous.sns.data.model.ChatMessageOptions
import io.wondrous.sns.data.model.SnsChatMessage

import sns.core.R

class NewViewerJoinChatMessage constructor(
    snsChatMessage: SnsChatMessage,
    chatMessageOptions: ChatMessageOptions,
    val messageText: String
) : JoinChatMessage(
    snsChatMessage,
    chatMessageOptions,
    messageText,
    false,
    false
) {
    /**
     * Returns the text passed in, not the text of the underlying chat message.
     */
    override val message: String
        get() = messageText

    /**
     * Always the new-viewer colour, whatever the chat options say.
     */
    override val messageTextColor: Int
        get() = R.color.sns_new_viewer
}
