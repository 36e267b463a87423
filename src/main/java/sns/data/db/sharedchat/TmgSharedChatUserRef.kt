package sns.data.db.sharedchat

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * A bridge table for users participating in a given chat.
 */
@Entity(
    tableName = "shared_chat_user_ref",
    primaryKeys = ["conversation_id", "user_id"]
)
/**
 * Composite key: a user is listed at most once per conversation, so inserting the same
 * conversation and user pair again clashes on the key.
 */
data class TmgSharedChatUserRef(
    @ColumnInfo(name = "conversation_id") val conversationId: String,
    @ColumnInfo(name = "user_id") val userId: String
) {
    companion object
}
