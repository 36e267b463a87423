/*
 * Room queries over the shared-chat conversations, messages and user_ref tables, where user_ref
 * links each conversation_id to its user_ids. Reads skip rows flagged for_delete and split
 * conversations by is_request. Sender-based writes find conversations through user_ref, so those
 * refs must still exist when they run.
 */
package sns.data.db.sharedchat

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Completable
import io.reactivex.Maybe
import io.wondrous.sns.data.model.userids.TmgUserId

@Dao
abstract class SharedChatDao {
    /**
     * Finds a conversation the user is in through the user_ref table, skipping ones flagged for
     * deletion; the Maybe completes empty when none match.
     */
    @Query("SELECT * FROM shared_chat_conversations WHERE id IN (SELECT conversation_id FROM shared_chat_user_ref WHERE user_id =:senderId) AND for_delete = 0 LIMIT 1")
    abstract fun conversation(@TmgUserId senderId: String): Maybe<TmgSharedChatWithData>

    /**
     * Paged main list, newest timestamp first; inboxRequests below is the same query with
     * is_request = 1.
     */
    @Query("SELECT * FROM shared_chat_conversations WHERE is_request = 0 AND for_delete = 0 ORDER BY timestamp DESC")
    abstract fun conversations(): DataSource.Factory<Int, TmgSharedChatWithData>

    @Query("SELECT * FROM shared_chat_conversations WHERE is_request = 1 AND for_delete = 0 ORDER BY timestamp DESC")
    abstract fun inboxRequests(): DataSource.Factory<Int, TmgSharedChatWithData>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(vararg userRefs: TmgSharedChatUserRef)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(vararg messages: TmgDbSharedChatMessage)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(vararg conversations: TmgSharedChatConversation)

    @Query("UPDATE shared_chat_conversations SET is_read = 1 WHERE id  IN (:conversationIds)")
    abstract fun markConversationsAsRead(conversationIds: List<String>): Completable

    @Query("UPDATE shared_chat_conversations SET is_read = 1 WHERE id IN (SELECT conversation_id FROM shared_chat_user_ref WHERE user_id IN (:senderIds))")
    abstract fun markConversationsAsReadFromSenders(@TmgUserId senderIds: List<String>): Completable

    /**
     * The value is written as-is: 1 hides the rows from conversation, conversations and
     * inboxRequests, and 0 brings them back.
     */
    @Query("UPDATE shared_chat_conversations SET for_delete = :forDelete WHERE id  IN (:conversationIds)")
    abstract fun markConversationsForDeletion(forDelete: Int, conversationIds: List<String>): Completable

    @Query("DELETE FROM shared_chat_user_ref WHERE conversation_id IN (:conversationIds)")
    abstract fun deleteConversationCrossRef(conversationIds: List<String>): Completable

    /**
     * Messages are matched by sender only; conversations whose last_message_id points at a removed
     * message fall under the cascading key declared on the conversation entity.
     */
    @Query("DELETE FROM shared_chat_messages WHERE sender_id IN (:senderIds)")
    abstract fun deleteMessagesFromSenders(@TmgUserId senderIds: List<String>): Completable

    @Query("DELETE FROM shared_chat_messages WHERE conversation_id IN (:conversationIds)")
    abstract fun deleteConversationMessages(conversationIds: List<String>): Completable

    /**
     * Run this before deleteConversationCrossRefFromSenders, because its subquery finds
     * conversations through the user_ref rows that call removes, so the reverse order deletes no
     * conversations.
     */
    @Query("DELETE FROM shared_chat_conversations WHERE id IN (SELECT conversation_id FROM shared_chat_user_ref WHERE user_id IN (:senderIds))")
    abstract fun deleteConversationsFromSenders(@TmgUserId senderIds: List<String>): Completable

    @Query("DELETE FROM shared_chat_user_ref WHERE user_id IN (:senderIds)")
    abstract fun deleteConversationCrossRefFromSenders(@TmgUserId senderIds: List<String>): Completable

    @Query("DELETE FROM shared_chat_conversations WHERE id IN (:conversationIds)")
    abstract fun deleteConversations(conversationIds: List<String>): Completable

    @Query("DELETE FROM shared_chat_messages")
    abstract fun deleteAllMessages(): Completable

    @Query("DELETE FROM shared_chat_conversations")
    abstract fun deleteAllConversations(): Completable

    @Query("DELETE FROM shared_chat_user_ref")
    abstract fun deleteAllCrossReferences(): Completable

    /**
     * Returns nothing, so Room runs it at once on the calling thread instead of deferring it to a
     * subscription.
     */
    @Query("DELETE FROM shared_chat_conversations WHERE is_request = 1")
    abstract fun deleteAllInboxRequests()

    /**
     * Drops the user refs of the inbox requests; blocks the caller like [deleteAllInboxRequests].
     */
    @Query("DELETE FROM shared_chat_user_ref WHERE conversation_id IN (SELECT id FROM shared_chat_conversations WHERE is_request = 1)")
    abstract fun deleteAllInboxRequestsCrossReferences()

    @Query("SELECT message_count FROM shared_chat_conversations WHERE id = :conversationId")
    abstract fun messageCount(conversationId: String): Maybe<Int>

    /**
     * Yields the is_read column as 1 or 0, set to 1 by the mark-as-read queries; empty when the id
     * is unknown.
     */
    @Query("SELECT is_read FROM shared_chat_conversations WHERE id = :conversationId")
    abstract fun unreadStatus(conversationId: String): Maybe<Int>
}
