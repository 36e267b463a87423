/*
 * Id 0 pairs the outgoing message with the incoming value. Any other id builds a SentMessage from
 * the message's broadcast and text plus the value cast to SnsChatMessage.
 */
package io.wondrous.sns.chat.input

import io.wondrous.sns.data.model.SnsChatMessage

class ChatInputViewModelLambda110(@JvmField val message: ChatInputViewModel.OutgoingMessage, @JvmField val id: Int) : Function1<Any?, Any?>
{
  override operator fun invoke(p: Any?): Any? {
    return when(id) {
      0 -> Pair(message, p)
      else -> ChatInputViewModel.SentMessage(message.broadcast, message.message, p as SnsChatMessage)
    }
  }
}
