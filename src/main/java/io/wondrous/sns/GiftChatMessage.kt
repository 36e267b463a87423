/*
 * A chat message for a sent gift. The gift id and destination user are copied once at construction
 * from the gift message's text and destinationUserId. hasSentGift is always true. Decoration is a
 * mutable flag that decorateMessage writes and shouldDecorateMessage reads back.
 */
package io.wondrous.sns

import io.wondrous.sns.data.model.ChatMessageOptions
import io.wondrous.sns.data.model.SnsGiftMessage

import sns.core.R

class GiftChatMessage(snsGiftMessage: SnsGiftMessage, chatMessageOptions: ChatMessageOptions, val messageText: String?, private val giftImageUrl: String?) :
  ScmChatMessage(snsGiftMessage, chatMessageOptions) {
  val giftId: String
  val destinationUserId: String?
  var decorateMessage: Boolean = false

  init {
    // The gift message's text field holds the gift id, not readable message text.
    giftId = snsGiftMessage.text
    destinationUserId = snsGiftMessage.destinationUserId
  }

  override fun getMessage(): String? {
    return messageText
  }

  override fun hasSentGift(): Boolean {
    return true
  }

  override fun shouldDecorateMessage(): Boolean {
    return decorateMessage
  }

  override fun decorateMessage(decorate: Boolean) {
    decorateMessage = decorate
  }

  override fun showGift(): Boolean {
    // A null URL and an empty URL both hide the gift image.
    return giftImageUrl != null && giftImageUrl.isNotEmpty()
  }

  override fun getGiftUrl(): String? {
    return giftImageUrl
  }

  override fun getMessageTextColor(): Int {
    return R.color.sns_broadcast_gift_msg_text
  }
}
