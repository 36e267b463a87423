/*
 * A chat message that wraps plain tip text, along with two arrays of tip string resource ids. The
 * with-gifts array holds the same first four tips, then two more.
 */
package io.wondrous.sns

import androidx.annotation.VisibleForTesting

import io.wondrous.sns.data.model.broadcast.chat.ChatMessage

import sns.core.R

class ChatTipChatMessage @VisibleForTesting constructor(private val messageText: String?) :
  ChatMessage {
  override fun getMessage(): String? {
    return messageText
  }

  override fun toString(): String {
    // When the text is null, this falls back to the default object string instead of returning
    // null.
    return messageText ?: super.toString()
  }

  companion object {
    @JvmField
    val CHAT_TIPS = intArrayOf(R.string.sns_broadcast_tip_1, R.string.sns_broadcast_tip_2, R.string.sns_broadcast_tip_3, R.string.sns_broadcast_tip_4)
    @JvmField
    val CHAT_TIPS_WITH_GIFTS = intArrayOf(R.string.sns_broadcast_tip_1, R.string.sns_broadcast_tip_2, R.string.sns_broadcast_tip_3, R.string.sns_broadcast_tip_4, R.string.sns_broadcast_tip_5, R.string.sns_broadcast_tip_6)
  }
}
