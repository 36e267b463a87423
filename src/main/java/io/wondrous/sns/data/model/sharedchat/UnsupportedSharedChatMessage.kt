/*
 * Keeps the raw JSON body as a String; equals requires matching base fields, another unsupported
 * message and an identical jsonBody string, so JSON that differs only in formatting compares
 * unequal.
 */
package io.wondrous.sns.data.model.sharedchat

import io.wondrous.sns.data.model.userids.TmgUserId
import java.util.Date

/**
 * Shared Chat message which type is not supported by the client
 */
class UnsupportedSharedChatMessage(
    override val id: String,
    @TmgUserId override val senderId: String,
    override val conversationId: String,
    override val timestamp: Date,
    val jsonBody: String
) : SharedChatMessage() {

    override fun equals(other: Any?): Boolean {
        return super.equals(other) &&
                other is UnsupportedSharedChatMessage &&
                this.jsonBody == other.jsonBody
    }
}
