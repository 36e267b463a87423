/*
 * Chat message whose text is the given battle message, never null.
 */
package io.wondrous.sns.data.model.broadcast.chat

data class BattleEndChatMessage(
        val battleMessage: String
) : ChatMessage {

    override fun getMessage(): String = battleMessage
}
