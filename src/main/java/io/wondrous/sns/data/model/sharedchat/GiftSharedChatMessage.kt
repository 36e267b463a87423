/*
 * Shared chat message that carries a gift id alongside the common message fields.
 */
package io.wondrous.sns.data.model.sharedchat

import io.wondrous.sns.data.model.userids.TmgUserId
import java.util.Date

class GiftSharedChatMessage(
        override val id: String,
        @TmgUserId override val senderId: String,
        override val conversationId: String,
        override val timestamp: Date,
        val giftId: String
) : SharedChatMessage() {

    /**
     * Equal only if the parent's check passes, other is this class and the gift ids match.
     */
    override fun equals(other: Any?) = super.equals(other) && other is GiftSharedChatMessage
            && giftId == other.giftId
}
