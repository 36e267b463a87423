/*
 * A viewer level-up chat message that shows the given messageText, which may be null, in place of
 * the base text, always colored white.
 */
package io.wondrous.sns

import androidx.annotation.ColorRes

import io.wondrous.sns.data.model.ChatMessageOptions
import io.wondrous.sns.data.model.SnsChatMessage

import sns.common.ui.R

class ViewerLevelUpMessage (
        snsChatMessage : SnsChatMessage,
        chatMessageOptions: ChatMessageOptions,
        val messageText: String?
) : ScmChatMessage(snsChatMessage, chatMessageOptions) {

    override fun getMessage(): String? = messageText

    @ColorRes
    override fun getMessageTextColor(): Int = R.color.sns_white
}
