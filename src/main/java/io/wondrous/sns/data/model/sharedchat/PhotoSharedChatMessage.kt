/*
 * Shared chat message that carries a photo url alongside the common message fields.
 */
package io.wondrous.sns.data.model.sharedchat

import io.wondrous.sns.data.model.userids.TmgUserId
import java.util.Date

class PhotoSharedChatMessage(
        override val id: String,
        @TmgUserId override val senderId: String,
        override val conversationId: String,
        override val timestamp: Date,
        val photoUrl: String
) : SharedChatMessage() {

    /**
     * The parent's check must pass first; the is check then smart-casts other so its photoUrl can
     * be compared.
     */
    override fun equals(other: Any?) = super.equals(other) && other is PhotoSharedChatMessage
            && photoUrl == other.photoUrl
}
