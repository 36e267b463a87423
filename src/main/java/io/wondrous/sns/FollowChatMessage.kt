/*
 * A chat message for a follow event. It shows the supplied text in the followed-message color.
 */
package io.wondrous.sns

import io.wondrous.sns.data.model.ChatMessageOptions
import io.wondrous.sns.data.model.SnsChatMessage

import sns.core.R

class FollowChatMessage(snsChatMessage: SnsChatMessage, chatMessageOptions: ChatMessageOptions, val messageText: String?) :
  ScmChatMessage(snsChatMessage, chatMessageOptions) {
  override fun getMessage(): String? {
    return messageText
  }

  override fun getNameTextColor(): Int {
    // A bouncer's name gets the bouncer color, while every other sender's name matches the message
    // text color.
    return if (snsChatMessage.participant.isBouncer) {
      R.color.sns_bouncer
    } else R.color.sns_broadcast_followed_msg
  }

  override fun getMessageTextColor(): Int {
    return R.color.sns_broadcast_followed_msg
  }
}
