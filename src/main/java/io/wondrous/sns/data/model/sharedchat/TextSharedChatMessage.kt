/*
 * Shared-chat text message; equality needs the base fields to match plus another text message with
 * identical text, while hashing stays the inherited id hash.
 */
package io.wondrous.sns.data.model.sharedchat

import io.wondrous.sns.data.model.userids.TmgUserId
import java.util.Date

class TextSharedChatMessage(
    override val id: String,
    @TmgUserId override val senderId: String,
    override val conversationId: String,
    override val timestamp: Date,
    val text: String
) : SharedChatMessage() {

    override fun equals(other: Any?): Boolean {
        return super.equals(other) &&
                other is TextSharedChatMessage &&
                this.text == other.text
    }
}
