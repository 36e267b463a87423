/*
 * Loads a conversation row together with the message its last_message_id points to and every
 * profile linked to it through shared_chat_user_ref, and rejects any result that has no
 * participants.
 */
package sns.data.db.sharedchat

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation
import sns.data.db.profile.ProfileEntity

/**
 * Db entries of a chat conversation together with its last message and participants.
 */
data class TmgSharedChatWithData(
    @Embedded val convo: TmgSharedChatConversation,

    @Relation(
        parentColumn = "last_message_id",
        entityColumn = "message_id"
    )
    val lastMessage: TmgDbSharedChatMessage,

    @Relation(
        entity = ProfileEntity::class,
        parentColumn = "id",
        entityColumn = "user_id",
        associateBy = Junction(
            value = TmgSharedChatUserRef::class,
            parentColumn = "conversation_id",
            entityColumn = "user_id"
        )
    )
    val participants: List<ProfileEntity>
) {
    init {
        // This throws IllegalArgumentException while Room builds the object, so a conversation
        // without reference rows makes the whole query fail.
        require(participants.isNotEmpty())
    }
}
