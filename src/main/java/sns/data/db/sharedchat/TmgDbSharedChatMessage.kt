/*
 * Room row for one shared-chat message, keyed by message_id and grouped by conversation_id, with a
 * JSON body and a Date time stamp. Its foreign key requires sender_id to match an existing profile
 * user_id.
 */
package sns.data.db.sharedchat

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import com.google.gson.JsonElement
import io.wondrous.sns.data.model.userids.TmgUserId
import java.util.Date
import sns.data.db.profile.ProfileMemberEntity

@Entity(tableName = "shared_chat_messages", foreignKeys = [
    ForeignKey(entity = ProfileMemberEntity::class, parentColumns = ["user_id"], childColumns = ["sender_id"])
])
data class TmgDbSharedChatMessage(
    @PrimaryKey
    @ColumnInfo(name = "message_id") val id: String,
    @ColumnInfo(name = "conversation_id") val conversationId: String,
    @ColumnInfo(name = "sender_id") @TmgUserId val senderId: String,
    @ColumnInfo(name = "type") val type: String,
    @ColumnInfo(name = "time_stamp") val lastMessageTimeStamp: Date,
    @ColumnInfo(name = "body") val body: JsonElement
)
