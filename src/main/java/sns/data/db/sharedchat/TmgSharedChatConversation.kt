/*
 * Room row for one shared-chat conversation that points at its latest message through
 * last_message_id. The cascading foreign key removes the conversation when that message row is
 * deleted, so the message must be stored first. is_request, is_read and for_delete are the flags
 * the DAO filters and updates, stored as 0 or 1.
 */
package sns.data.db.sharedchat

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import java.util.Date

@Entity(tableName = "shared_chat_conversations",
    foreignKeys = [
        ForeignKey(entity = TmgDbSharedChatMessage::class, parentColumns = ["message_id"], childColumns = ["last_message_id"], onDelete = ForeignKey.CASCADE)
    ]
)
data class TmgSharedChatConversation(
    @PrimaryKey
    @ColumnInfo(name = "id") val id: String,
    @ColumnInfo(name = "name") val name: String?,
    @ColumnInfo(name = "last_message_id") val lastMessageId: String,
    @ColumnInfo(name = "timestamp") val timestamp: Date,
    @ColumnInfo(name = "is_request") val isRequest: Boolean,
    @ColumnInfo(name = "is_read") val isRead: Boolean,
    @ColumnInfo(name = "matched") val matched: Date,
    @ColumnInfo(name = "message_count") val messageCount: Int,
    @ColumnInfo(name = "for_delete") val forDelete: Boolean
)
