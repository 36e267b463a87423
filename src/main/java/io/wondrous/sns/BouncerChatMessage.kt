/*
 * A chat message that shows the text supplied to it in place of the wrapped message's text, and
 * draws both the name and the message in white.
 */
package io.wondrous.sns

import androidx.annotation.ColorRes
import io.wondrous.sns.data.model.ChatMessageOptions
import io.wondrous.sns.data.model.SnsChatMessage
import sns.common.ui.R

class BouncerChatMessage(
    snsChatMessage: SnsChatMessage,
    chatMessageOptions: ChatMessageOptions,
    private val messageText: String?
) : ScmChatMessage(snsChatMessage, chatMessageOptions) {

    /**
     * Returns null if the message was built with null text.
     */
    override fun getMessage() = messageText

    @ColorRes
    override fun getMessageTextColor() = R.color.sns_white

    @ColorRes
    override fun getNameTextColor() = R.color.sns_white
}
