/*
 * Join chat message for new viewers. It passes false for both base-class flags, returns the
 * supplied text unchanged and always uses the new-viewer text color.
 */
package io.wondrous.sns

import io.wondrous.sns.data.model.ChatMessageOptions
import io.wondrous.sns.data.model.SnsChatMessage

import sns.core.R

class NewViewerJoinChatMessage constructor(
    snsChatMessage: SnsChatMessage,
    chatMessageOptions: ChatMessageOptions,
    messageText: String
) : JoinChatMessage(
    snsChatMessage,
    chatMessageOptions,
    messageText,
    false,
    false
) {
    override fun getMessage(): String? = messageText

    override fun getMessageTextColor(): Int = R.color.sns_new_viewer
}
