/*
 * Shared-chat message holding a sticker URL; it inherits the id-based hashCode, and equality
 * additionally requires another sticker message with the same URL.
 */
package io.wondrous.sns.data.model.sharedchat

import io.wondrous.sns.data.model.userids.TmgUserId
import java.util.Date

class StickerSharedChatMessage(
    override val id: String,
    @TmgUserId override val senderId: String,
    override val conversationId: String,
    override val timestamp: Date,
    val stickerUrl: String
) : SharedChatMessage() {

    override fun equals(other: Any?): Boolean {
        return super.equals(other) &&
                other is StickerSharedChatMessage &&
                this.stickerUrl == other.stickerUrl
    }
}
