/*
 * Reads and writes shared-chat data with Room on SQLite. Three insert adapters store
 * conversations, user cross-references and messages with INSERT OR REPLACE. Other statements
 * delete rows or set is_read and for_delete, matching by conversation id or by sender through
 * shared_chat_user_ref. Maybe queries read a single column or a single conversation. Reads that
 * return TmgSharedChatWithData join a conversation with its last message and the profiles linked
 * to it. Two bulk fetchers fill key maps built by the caller, and the paging data sources share
 * them. Sender-based statements look up shared_chat_user_ref, so they must run before those
 * cross-reference rows are deleted.
 */
package sns.data.db.sharedchat

import androidx.collection.ArrayMap
import androidx.paging.DataSource
import androidx.room.EntityInsertAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.RoomSQLiteQuery.Companion.acquire
import androidx.room.RxRoom.Companion.createCompletable
import androidx.room.RxRoom.Companion.createMaybe
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.recursiveFetchArrayMap
import androidx.room.util.toSQLiteConnection
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import io.reactivex.Completable
import io.reactivex.Maybe
import io.wondrous.sns.data.model.Gender
import io.wondrous.sns.data.model.SearchGender
import java.util.Date
import sns.data.db.internal.SnsDatabase
import sns.data.db.internal.SnsDatabase_Impl
import sns.data.db.profile.LocationEntity
import sns.data.db.profile.ProfileEntity
import sns.data.db.profile.RelationsEntity

@Suppress("CAST_NEVER_SUCCEEDS", "NAME_SHADOWING", "LocalVariableName", "RemoveRedundantBackticks", "ConvertSecondaryConstructorToPrimary", "RedundantVisibilityModifier", "FunctionName", "PropertyName", "RedundantUnitReturnType", "SimplifyBooleanWithConstants", "UNCHECKED_CAST", "UnnecessaryVal", "LocalVariableName")
public class SharedChatDao_Impl(
  __db: SnsDatabase_Impl,
) : SharedChatDao() {
  /**
   * Every statement and transaction in this class goes through this database instance, and the
   * data sources receive it as well.
   */
  public val __db: SnsDatabase_Impl

  /**
   * Each adapter holds the INSERT text and a bind function. It binds one entity per execution of
   * the statement.
   */
  public val __insertAdapterOfTmgSharedChatConversation: EntityInsertAdapter<TmgSharedChatConversation>

  public val __insertAdapterOfTmgSharedChatUserRef: EntityInsertAdapter<TmgSharedChatUserRef>

  public val __insertAdapterOfTmgDbSharedChatMessage: EntityInsertAdapter<TmgDbSharedChatMessage>

  /**
   * Date text is written with datetimeFormat and read back with toDate. The gson instance parses
   * message bodies and profile locations. The paging data sources use this instance through the
   * DAO.
   */
  public val __converters: SnsDatabase.Converters = SnsDatabase.Converters()
  init {
    this.__db = __db
    this.__insertAdapterOfTmgSharedChatConversation = object : EntityInsertAdapter<TmgSharedChatConversation>() {
      // OR REPLACE makes an insert with an existing key overwrite that row instead of failing.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `shared_chat_conversations` (`id`,`name`,`last_message_id`,`timestamp`,`is_request`,`is_read`,`matched`,`message_count`,`for_delete`) VALUES (?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: TmgSharedChatConversation) {
        val _tmp: String = entity.id
        // Bind indices start at 1 and follow the column list in the INSERT. Reordering columns
        // means changing both places.
        statement.bindText(1, _tmp)
        val _tmp_1: String? = entity.name
        if (_tmp_1 == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmp_1)
        }
        val _tmp_2: String = entity.lastMessageId
        statement.bindText(3, _tmp_2)
        val _tmp_3: Date = entity.timestamp
        // Dates are stored as formatted text. ORDER BY timestamp therefore compares strings.
        val _tmp_4: String? = __converters.datetimeFormat.format(_tmp_3)
        if (_tmp_4 == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmp_4)
        }
        // Booleans are stored as 1 or 0, and readers treat any non-zero value as true.
        val _tmp_5: Int = if (entity.isRequest) 1 else 0
        statement.bindLong(5, _tmp_5.toLong())
        val _tmp_6: Int = if (entity.isRead) 1 else 0
        statement.bindLong(6, _tmp_6.toLong())
        val _tmp_7: Date = entity.matched
        val _tmp_8: String? = __converters.datetimeFormat.format(_tmp_7)
        if (_tmp_8 == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmp_8)
        }
        val _tmp_9: Int = entity.messageCount
        statement.bindLong(8, _tmp_9.toLong())
        val _tmp_10: Int = if (entity.forDelete) 1 else 0
        statement.bindLong(9, _tmp_10.toLong())
      }
    }
    this.__insertAdapterOfTmgSharedChatUserRef = object : EntityInsertAdapter<TmgSharedChatUserRef>() {
      // Both columns are nullable, and a null field is bound as SQL NULL.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `shared_chat_user_ref` (`conversation_id`,`user_id`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: TmgSharedChatUserRef) {
        val _tmp: String? = entity.conversationId
        if (_tmp == null) {
          statement.bindNull(1)
        } else {
          statement.bindText(1, _tmp)
        }
        val _tmp_1: String? = entity.userId
        if (_tmp_1 == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmp_1)
        }
      }
    }
    this.__insertAdapterOfTmgDbSharedChatMessage = object : EntityInsertAdapter<TmgDbSharedChatMessage>() {
      // The message's lastMessageTimeStamp fills time_stamp, and body is stored as the
      // JsonElement's text.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `shared_chat_messages` (`message_id`,`conversation_id`,`sender_id`,`type`,`time_stamp`,`body`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: TmgDbSharedChatMessage) {
        val _tmp: String = entity.id
        statement.bindText(1, _tmp)
        val _tmp_1: String = entity.conversationId
        statement.bindText(2, _tmp_1)
        val _tmp_2: String = entity.senderId
        statement.bindText(3, _tmp_2)
        val _tmp_3: String = entity.type
        statement.bindText(4, _tmp_3)
        val _tmp_4: Date = entity.lastMessageTimeStamp
        val _tmp_5: String? = __converters.datetimeFormat.format(_tmp_4)
        if (_tmp_5 == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmp_5)
        }
        // Stores the JSON text. The message fetcher parses it back with gson, and a NULL column
        // comes back as JsonNull.INSTANCE.
        val _tmp_6: String? = entity.body.toString()
        if (_tmp_6 == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmp_6)
        }
      }
    }
  }

  /**
   * Runs as a write inside a transaction, so all vararg entities are stored together or none are.
   */
  public override fun insert(vararg conversation: TmgSharedChatConversation): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfTmgSharedChatConversation.insert(_connection, conversation)
  }

  public override fun insert(vararg messages: TmgDbSharedChatMessage): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfTmgDbSharedChatMessage.insert(_connection, messages)
  }

  public override fun insert(vararg messages: TmgSharedChatUserRef): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfTmgSharedChatUserRef.insert(_connection, messages)
  }

  /**
   * Removes conversation rows only. Messages and cross-references stay until their own delete
   * methods run.
   */
  public override fun deleteAllConversations(): Completable = createCompletable(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM shared_chat_conversations"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  /**
   * Builds one placeholder per sender. For example, ids [a, b] give IN (?,?), with a bound at 1
   * and b at 2. An empty list gives IN (), which SQLite treats as matching nothing.
   */
  public override fun deleteConversationCrossRefFromSenders(senderIds: List<String>): Completable = createCompletable(__db, false, true) { _connection ->
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM shared_chat_user_ref WHERE user_id IN (")
    val _inputSize: Int = senderIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      // A null item would be bound as NULL, and NULL never compares equal inside IN.
      for (_item: String? in senderIds) {
        if (_item == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _item)
        }
        _argIndex++
      }
      _stmt.step()
    }
  }

  public override fun deleteConversationCrossRef(conversationIds: List<String>): Completable = createCompletable(__db, false, true) { _connection ->
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM shared_chat_user_ref WHERE conversation_id IN (")
    val _inputSize: Int = conversationIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      for (_item: String? in conversationIds) {
        if (_item == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _item)
        }
        _argIndex++
      }
      _stmt.step()
    }
  }

  /**
   * Clears every cross-reference, which removes all user links that the profile fetcher joins
   * through.
   */
  public override fun deleteAllCrossReferences(): Completable = createCompletable(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM shared_chat_user_ref"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  /**
   * Runs blocking on the calling thread. It must follow deleteAllInboxRequestsCrossReferences,
   * whose subquery needs these request rows to still exist.
   */
  public override fun deleteAllInboxRequests(): Unit = performBlocking(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM shared_chat_conversations WHERE is_request = 1"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  public override fun deleteAllInboxRequestsCrossReferences(): Unit = performBlocking(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM shared_chat_user_ref WHERE conversation_id IN (SELECT id FROM shared_chat_conversations WHERE is_request = 1)"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  /**
   * Matches messages by sender_id. A conversation's last_message_id may then point at a missing
   * message, which fails its read.
   */
  public override fun deleteMessagesFromSenders(senderIds: List<String>): Completable = createCompletable(__db, false, true) { _connection ->
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM shared_chat_messages WHERE sender_id IN (")
    val _inputSize: Int = senderIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      for (_item: String? in senderIds) {
        if (_item == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _item)
        }
        _argIndex++
      }
      _stmt.step()
    }
  }

  /**
   * Removing every message means every later conversation read throws, because each result
   * requires its last message.
   */
  public override fun deleteAllMessages(): Completable = createCompletable(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM shared_chat_messages"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  /**
   * Deletes conversation rows only. Their cross-references and messages remain unless
   * deleteConversationCrossRef and deleteConversationMessages are also called.
   */
  public override fun deleteConversations(conversationIds: List<String>): Completable = createCompletable(__db, false, true) { _connection ->
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM shared_chat_conversations WHERE id IN (")
    val _inputSize: Int = conversationIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      for (_item: String? in conversationIds) {
        if (_item == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _item)
        }
        _argIndex++
      }
      _stmt.step()
    }
  }

  /**
   * Sets is_read to 1 for every listed id. Ids with no row are ignored.
   */
  public override fun markConversationsAsRead(conversationIds: List<String>): Completable = createCompletable(__db, false, true) { _connection ->
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("UPDATE shared_chat_conversations SET is_read = 1 WHERE id  IN (")
    val _inputSize: Int = conversationIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      for (_item: String? in conversationIds) {
        if (_item == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _item)
        }
        _argIndex++
      }
      _stmt.step()
    }
  }

  /**
   * Deletes by conversation_id, so it removes every message of those conversations and not only
   * the last one.
   */
  public override fun deleteConversationMessages(conversationIds: List<String>): Completable = createCompletable(__db, false, true) { _connection ->
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM shared_chat_messages WHERE conversation_id IN (")
    val _inputSize: Int = conversationIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      for (_item: String? in conversationIds) {
        if (_item == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _item)
        }
        _argIndex++
      }
      _stmt.step()
    }
  }

  public override fun markConversationsAsReadFromSenders(senderIds: List<String>): Completable = createCompletable(__db, false, true) { _connection ->
    val _stringBuilder: StringBuilder = StringBuilder()
    // Resolves senders to conversations through shared_chat_user_ref, so a sender with no
    // cross-reference rows marks nothing.
    _stringBuilder.append("UPDATE shared_chat_conversations SET is_read = 1 WHERE id IN (SELECT conversation_id FROM shared_chat_user_ref WHERE user_id IN (")
    val _inputSize: Int = senderIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append("))")
    val _sql: String = _stringBuilder.toString()
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      for (_item: String? in senderIds) {
        if (_item == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _item)
        }
        _argIndex++
      }
      _stmt.step()
    }
  }

  public override fun deleteConversationsFromSenders(senderIds: List<String>): Completable = createCompletable(__db, false, true) { _connection ->
    val _stringBuilder: StringBuilder = StringBuilder()
    // Depends on the cross-reference rows, so it must run before
    // deleteConversationCrossRefFromSenders for the same senders.
    _stringBuilder.append("DELETE FROM shared_chat_conversations WHERE id IN (SELECT conversation_id FROM shared_chat_user_ref WHERE user_id IN (")
    val _inputSize: Int = senderIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append("))")
    val _sql: String = _stringBuilder.toString()
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      for (_item: String? in senderIds) {
        if (_item == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _item)
        }
        _argIndex++
      }
      _stmt.step()
    }
  }

  /**
   * The Int parameter named conversationIds is bound at index 1 as the new for_delete value, and
   * the list named forDelete supplies the ids. For example, (1, [x, y]) runs SET for_delete = 1
   * WHERE id IN (x, y).
   */
  public override fun markConversationsForDeletion(conversationIds: Int, forDelete: List<String>): Completable = createCompletable(__db, false, true) { _connection ->
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("UPDATE shared_chat_conversations SET for_delete = ? WHERE id  IN (")
    val _inputSize: Int = forDelete.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    _connection.prepare(_sql).use { _stmt ->
      _stmt.bindLong(1, conversationIds.toLong())
      // Starts at 2 because index 1 already holds the for_delete value.
      var _argIndex: Int = 2
      for (_item: String? in forDelete) {
        if (_item == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _item)
        }
        _argIndex++
      }
      _stmt.step()
    }
  }

  /**
   * Each create() call opens a new connection and a new InboxRequestsDataSource. All sources share
   * the one acquired query object.
   */
  public override fun inboxRequests(): DataSource.Factory<Int, TmgSharedChatWithData> {
    val _sql: String = "SELECT `shared_chat_conversations`.`id` AS `id`, `shared_chat_conversations`.`name` AS `name`, `shared_chat_conversations`.`last_message_id` AS `last_message_id`, `shared_chat_conversations`.`timestamp` AS `timestamp`, `shared_chat_conversations`.`is_request` AS `is_request`, `shared_chat_conversations`.`is_read` AS `is_read`, `shared_chat_conversations`.`matched` AS `matched`, `shared_chat_conversations`.`message_count` AS `message_count`, `shared_chat_conversations`.`for_delete` AS `for_delete` FROM shared_chat_conversations WHERE is_request = 1 AND for_delete = 0 ORDER BY timestamp DESC"
    // The SELECT has no parameters, hence the argument count of 0.
    val _rowQuery: RoomSQLiteQuery = acquire(_sql, 0)
    return object : DataSource.Factory<Int, TmgSharedChatWithData>() {
      public override fun create(): InboxRequestsDataSource {
        val _connection: SQLiteConnection = toSQLiteConnection(__db.openHelper.writableDatabase)
        // Lists all four tables whose rows feed the result, so a change to messages,
        // cross-references or profiles also refreshes the list.
        return InboxRequestsDataSource(this@SharedChatDao_Impl, __db, _rowQuery, arrayOf("shared_chat_messages", "shared_chat_user_ref", "profiles", "shared_chat_conversations"), _connection)
      }
    }
  }

  /**
   * Returns conversations that are not requests and not flagged for deletion, newest first by the
   * stored timestamp text, as inboxRequests does.
   */
  public override fun conversations(): DataSource.Factory<Int, TmgSharedChatWithData> {
    val _sql: String = "SELECT `shared_chat_conversations`.`id` AS `id`, `shared_chat_conversations`.`name` AS `name`, `shared_chat_conversations`.`last_message_id` AS `last_message_id`, `shared_chat_conversations`.`timestamp` AS `timestamp`, `shared_chat_conversations`.`is_request` AS `is_request`, `shared_chat_conversations`.`is_read` AS `is_read`, `shared_chat_conversations`.`matched` AS `matched`, `shared_chat_conversations`.`message_count` AS `message_count`, `shared_chat_conversations`.`for_delete` AS `for_delete` FROM shared_chat_conversations WHERE is_request = 0 AND for_delete = 0 ORDER BY timestamp DESC"
    val _rowQuery: RoomSQLiteQuery = acquire(_sql, 0)
    return object : DataSource.Factory<Int, TmgSharedChatWithData>() {
      public override fun create(): ConversationsDataSource {
        val _connection: SQLiteConnection = toSQLiteConnection(__db.openHelper.writableDatabase)
        return ConversationsDataSource(this@SharedChatDao_Impl, __db, _rowQuery, arrayOf("shared_chat_messages", "shared_chat_user_ref", "profiles", "shared_chat_conversations"), _connection)
      }
    }
  }

  /**
   * Yields null when no row has this id or when message_count is NULL. Otherwise it returns the
   * stored count.
   */
  public override fun messageCount(conversationId: String): Maybe<Int> {
    val _sql: String = "SELECT message_count FROM shared_chat_conversations WHERE id = ?"
    return createMaybe(__db, true, false) { _connection ->
      val _result: Int?
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, conversationId)
        // Throws if the statement has no message_count column.
        val _columnIndexOfMessageCount: Int = getColumnIndexOrThrow(_stmt, "message_count")
        if (_stmt.step()) {
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfMessageCount)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfMessageCount).toInt()
          }
          _result = _tmp
        } else {
          _result = null
        }
        return@use _result
      }
    }
  }

  /**
   * Returns the stored is_read integer, 1 or 0, and null when the conversation does not exist.
   */
  public override fun unreadStatus(conversationId: String): Maybe<Int> {
    val _sql: String = "SELECT is_read FROM shared_chat_conversations WHERE id = ?"
    return createMaybe(__db, true, false) { _connection ->
      val _result: Int?
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, conversationId)
        val _columnIndexOfIsRead: Int = getColumnIndexOrThrow(_stmt, "is_read")
        if (_stmt.step()) {
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfIsRead)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfIsRead).toInt()
          }
          _result = _tmp
        } else {
          _result = null
        }
        return@use _result
      }
    }
  }

  /**
   * A sender may be linked to several conversations. Relation keys are gathered from all matching
   * rows, but only the first row is turned into a result.
   */
  public override fun conversation(senderId: String): Maybe<TmgSharedChatWithData> {
    val _sql: String = "SELECT * FROM shared_chat_conversations WHERE id IN (SELECT conversation_id FROM shared_chat_user_ref WHERE user_id = ?)"
    return createMaybe(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, senderId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfLastMessageId: Int = getColumnIndexOrThrow(_stmt, "last_message_id")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfIsRequest: Int = getColumnIndexOrThrow(_stmt, "is_request")
        val _columnIndexOfIsRead: Int = getColumnIndexOrThrow(_stmt, "is_read")
        val _columnIndexOfMatched: Int = getColumnIndexOrThrow(_stmt, "matched")
        val _columnIndexOfMessageCount: Int = getColumnIndexOrThrow(_stmt, "message_count")
        val _columnIndexOfForDelete: Int = getColumnIndexOrThrow(_stmt, "for_delete")
        val _map: ArrayMap<String, TmgDbSharedChatMessage?> = ArrayMap<String, TmgDbSharedChatMessage?>()
        val _map_1: ArrayMap<String, ArrayList<ProfileEntity>> = ArrayMap<String, ArrayList<ProfileEntity>>()
        // Collect relation keys first so related rows can be fetched in bulk.
        while (_stmt.step()) {
          val _tmpKey: String? = if (_stmt.isNull(_columnIndexOfLastMessageId)) null else _stmt.getText(_columnIndexOfLastMessageId)
          if (_tmpKey != null) {
            _map.put(_tmpKey, null)
          }
          val _tmpKey_1: String? = if (_stmt.isNull(_columnIndexOfId)) null else _stmt.getText(_columnIndexOfId)
          if (_tmpKey_1 != null && !_map_1.containsKey(_tmpKey_1)) {
            _map_1.put(_tmpKey_1, ArrayList<ProfileEntity>())
          }
        }
        // Rewinds so that the step() below reads the first row again after the key-collection
        // loop.
        _stmt.reset()
        __fetchRelationshipsharedChatMessagesAssnsDataDbSharedchatTmgDbSharedChatMessage(_connection, _map)
        __fetchRelationshipprofilesAssnsDataDbProfileProfileEntity(_connection, _map_1)
        val _item: TmgSharedChatWithData?
        if (_stmt.step()) {
          val _tmpId: String
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = ""
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId)
          }
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpLastMessageId: String
          if (_stmt.isNull(_columnIndexOfLastMessageId)) {
            _tmpLastMessageId = ""
          } else {
            _tmpLastMessageId = _stmt.getText(_columnIndexOfLastMessageId)
          }
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfTimestamp)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfTimestamp)
          }
          // Throws with this message when timestamp is NULL or toDate returns null.
          val _tmpTimestamp: Date = __converters.toDate(_tmp) ?: error("Expected NON-NULL 'java.util.Date', but it was NULL.")
          val _tmpIsRequest: Boolean
          val _tmp_1: Int = _stmt.getLong(_columnIndexOfIsRequest).toInt()
          _tmpIsRequest = _tmp_1 != 0
          val _tmpIsRead: Boolean
          val _tmp_2: Int = _stmt.getLong(_columnIndexOfIsRead).toInt()
          _tmpIsRead = _tmp_2 != 0
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfMatched)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfMatched)
          }
          val _tmpMatched: Date = __converters.toDate(_tmp_3) ?: error("Expected NON-NULL 'java.util.Date', but it was NULL.")
          val _tmpMessageCount: Int = _stmt.getLong(_columnIndexOfMessageCount).toInt()
          val _tmpForDelete: Boolean
          val _tmp_4: Int = _stmt.getLong(_columnIndexOfForDelete).toInt()
          _tmpForDelete = _tmp_4 != 0
          val _tmpConversation: TmgSharedChatConversation = TmgSharedChatConversation(_tmpId, _tmpName, _tmpLastMessageId, _tmpTimestamp, _tmpIsRequest, _tmpIsRead, _tmpMatched, _tmpMessageCount, _tmpForDelete)
          // Keyed by the text read from last_message_id. A NULL column became the empty string and
          // was never a key, so it finds nothing.
          val _tmpSharedChatMessage: TmgDbSharedChatMessage? = _map[_tmpLastMessageId]
          // Falls back to an empty list when the id was NULL and so was never put into _map_1.
          val _tmpUserEntities: ArrayList<ProfileEntity> = _map_1[_tmpId] ?: ArrayList<ProfileEntity>()
          // A conversation whose last message row is missing makes the whole Maybe fail with this
          // error.
          _item = TmgSharedChatWithData(_tmpConversation, _tmpSharedChatMessage ?: error("Relationship item 'sharedChatMessage' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'last_message_id' and entityColumn named 'id'."), _tmpUserEntities)
        } else {
          _item = null
        }
        return@use _item
      }
    }
  }

  /**
   * Appends to each conversation id's list every profile linked to it through
   * shared_chat_user_ref, in one joined query.
   */
  public fun __fetchRelationshipprofilesAssnsDataDbProfileProfileEntity(_connection: SQLiteConnection, _map: ArrayMap<String, ArrayList<ProfileEntity>>) {
    val __mapKeySet: Set<String> = _map.keys
    // Returns without a query when there are no keys, so callers may pass an empty map.
    if (__mapKeySet.isEmpty()) return
    // Split large key sets to stay within SQLite's bound-variable limit.
    if (_map.size > 999) {
      // Each sub-map holds the same list objects, so profiles appended during the recursive calls
      // land in the caller's map.
      recursiveFetchArrayMap(_map, isRelationCollection = true) { _tmpMap ->
        __fetchRelationshipprofilesAssnsDataDbProfileProfileEntity(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `profiles`.`user_id` AS `user_id`,`profiles`.`network` AS `network`,`profiles`.`first_name` AS `first_name`,`profiles`.`last_name` AS `last_name`,`profiles`.`display_name` AS `display_name`,`profiles`.`age` AS `age`,`profiles`.`height` AS `height`,`profiles`.`birthdate` AS `birthdate`,`profiles`.`gender` AS `gender`,`profiles`.`searchGender` AS `searchGender`,`profiles`.`about` AS `about`,`profiles`.`live_about` AS `live_about`,`profiles`.`interested_in` AS `interested_in`,`profiles`.`location` AS `location`,`profiles`.`profile_photos` AS `profile_photos`,`profiles`.`verification_badges` AS `verification_badges`,`profiles`.`privacy_show_location` AS `privacy_show_location`,`profiles`.`privacy_show_gdpr_data` AS `privacy_show_gdpr_data`,`profiles`.`languages` AS `languages`,`profiles`.`last_seen` AS `last_seen`,`profiles`.`is_official` AS `is_official`,`profiles`.`covid_vax_status` AS `covid_vax_status`,`profiles`.`religion` AS `religion`,`profiles`.`hasChildren` AS `hasChildren`,`profiles`.`smoker` AS `smoker`,`profiles`.`education` AS `education`,`profiles`.`body_types` AS `body_types`,`profiles`.`ethnicity` AS `ethnicity`,`profiles`.`lookingFor` AS `lookingFor`,`profiles`.`interests` AS `interests`,`profiles`.`orientation` AS `orientation`,`profiles`.`online` AS `online`,`profiles`.`relations_user_id` AS `relations_user_id`,`profiles`.`relations_following` AS `relations_following`,`profiles`.`relations_blocked` AS `relations_blocked`,_junction.`conversation_id` FROM `shared_chat_user_ref` AS _junction INNER JOIN `profiles` ON (_junction.`user_id` = `profiles`.`user_id`) WHERE _junction.`conversation_id` IN (")
    val _inputSize: Int = __mapKeySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      for (_item: String? in __mapKeySet) {
        if (_item == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _item)
        }
        _argIndex++
      }
      // The junction's conversation_id is the last selected column.
      val _itemKeyIndex: Int = 35
      // One row per profile link. For example, a conversation with two linked users yields two
      // rows with the same conversation_id, and both profiles go into that conversation's list.
      while (_stmt.step()) {
        val _tmpKey: String?
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey = null
        } else {
          _tmpKey = _stmt.getText(_itemKeyIndex)
        }
        if (_tmpKey == null) {
          continue
        }
        // Skips rows whose conversation_id is not a requested key, so the map never gains new
        // entries here.
        val _tmpRelation: ArrayList<ProfileEntity>? = _map[_tmpKey]
        if (_tmpRelation == null) {
          continue
        }
        // A NULL or blank location gives null. Any other text is parsed as JSON into
        // LocationEntity.
        val _tmpLocation: String? = if (_stmt.isNull(13)) null else _stmt.getText(13)
        // user_id and network are read without NULL checks. searchGender goes through
        // __SearchGender_stringToEnum, which throws on any value outside its known set.
        _tmpRelation.add(
            ProfileEntity(
                _stmt.getText(0),
                _stmt.getText(1),
                if (_stmt.isNull(2)) null else _stmt.getText(2),
                if (_stmt.isNull(3)) null else _stmt.getText(3),
                if (_stmt.isNull(4)) null else _stmt.getText(4),
                if (_stmt.isNull(5)) null else _stmt.getLong(5).toInt(),
                if (_stmt.isNull(6)) null else _stmt.getLong(6).toInt(),
                if (_stmt.isNull(7)) null else _stmt.getLong(7),
                Gender.Companion.from(if (_stmt.isNull(8)) null else _stmt.getText(8)),
                if (_stmt.isNull(9)) null else __SearchGender_stringToEnum(_stmt.getText(9)),
                if (_stmt.isNull(10)) null else _stmt.getText(10),
                if (_stmt.isNull(11)) null else _stmt.getText(11),
                if (_stmt.isNull(12)) null else _stmt.getText(12),
                if (_tmpLocation == null || _tmpLocation.isBlank()) null else __converters.gson.fromJson(_tmpLocation, LocationEntity::class.java),
                __converters.toProfilePhotos(if (_stmt.isNull(14)) null else _stmt.getText(14)),
                __converters.toVerificationBadge(if (_stmt.isNull(15)) null else _stmt.getText(15)),
                if (_stmt.isNull(16)) null else _stmt.getLong(16).toInt() != 0,
                if (_stmt.isNull(17)) null else _stmt.getLong(17).toInt() != 0,
                SnsDatabase.Converters.csvToLocales(if (_stmt.isNull(18)) null else _stmt.getText(18)),
                if (_stmt.isNull(19)) null else _stmt.getLong(19),
                if (_stmt.isNull(20)) null else _stmt.getLong(20).toInt() != 0,
                if (_stmt.isNull(21)) null else _stmt.getText(21),
                if (_stmt.isNull(22)) null else _stmt.getText(22),
                if (_stmt.isNull(23)) null else _stmt.getText(23),
                if (_stmt.isNull(24)) null else _stmt.getText(24),
                if (_stmt.isNull(25)) null else _stmt.getText(25),
                SnsDatabase.Converters.csvToList(if (_stmt.isNull(26)) null else _stmt.getText(26)),
                SnsDatabase.Converters.csvToList(if (_stmt.isNull(27)) null else _stmt.getText(27)),
                SnsDatabase.Converters.csvToList(if (_stmt.isNull(28)) null else _stmt.getText(28)),
                SnsDatabase.Converters.csvToList(if (_stmt.isNull(29)) null else _stmt.getText(29)),
                if (_stmt.isNull(32) && _stmt.isNull(33) && _stmt.isNull(34)) {
                  // When all three relations columns are NULL, the profile gets no
                  // RelationsEntity.
                  null
                } else {
                  // relations_user_id is read without a NULL check, even when only the two flag
                  // columns are set.
                  RelationsEntity(
                      _stmt.getText(32),
                      if (_stmt.isNull(33)) null else _stmt.getLong(33).toInt() != 0,
                      if (_stmt.isNull(34)) null else _stmt.getLong(34).toInt() != 0
                  )
                },
                if (_stmt.isNull(30)) null else _stmt.getText(30),
                if (_stmt.isNull(31)) null else _stmt.getLong(31)
            )
        )
      }
    }
  }

  /**
   * Replaces each null placeholder in the map with the message whose message_id equals the key.
   */
  public fun __fetchRelationshipsharedChatMessagesAssnsDataDbSharedchatTmgDbSharedChatMessage(_connection: SQLiteConnection, _map: ArrayMap<String, TmgDbSharedChatMessage?>) {
    val __mapKeySet: Set<String> = _map.keys
    if (__mapKeySet.isEmpty()) return
    // Split large key sets to stay within SQLite's bound-variable limit.
    if (_map.size > 999) {
      // Unlike the profile map, values here are replaced instead of appended, so this call passes
      // isRelationCollection = false.
      recursiveFetchArrayMap(_map, isRelationCollection = false) { _tmpMap ->
        __fetchRelationshipsharedChatMessagesAssnsDataDbSharedchatTmgDbSharedChatMessage(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `message_id`,`conversation_id`,`sender_id`,`type`,`time_stamp`,`body` FROM `shared_chat_messages` WHERE `message_id` IN (")
    val _inputSize: Int = __mapKeySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      for (_item: String? in __mapKeySet) {
        if (_item == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _item)
        }
        _argIndex++
      }
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "message_id")
      // If the result had no message_id column, the method returns and every value in the map
      // stays null.
      if (_itemKeyIndex == -1) {
        return
      }
      while (_stmt.step()) {
        val _tmpKey: String?
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey = null
        } else {
          _tmpKey = _stmt.getText(_itemKeyIndex)
        }
        if (_tmpKey == null) {
          continue
        }
        // Only keys the caller asked for are filled, so the map's key set never changes.
        if (_map.containsKey(_tmpKey)) {
          val _tmpRelation: TmgDbSharedChatMessage
          val _tmpId: String?
          if (_stmt.isNull(0)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getText(0)
          }
          val _tmpConversationId: String?
          if (_stmt.isNull(1)) {
            _tmpConversationId = null
          } else {
            _tmpConversationId = _stmt.getText(1)
          }
          val _tmpSenderId: String?
          if (_stmt.isNull(2)) {
            _tmpSenderId = null
          } else {
            _tmpSenderId = _stmt.getText(2)
          }
          val _tmpType: String?
          if (_stmt.isNull(3)) {
            _tmpType = null
          } else {
            _tmpType = _stmt.getText(3)
          }
          val _tmp: String?
          if (_stmt.isNull(4)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(4)
          }
          val _tmpLastMessageTimeStamp: Date? = __converters.toDate(_tmp)
          val _tmp_1: JsonElement?
          val _tmp_2: String?
          if (_stmt.isNull(5)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(5)
          }
          val _tmpBody: JsonElement?
          if (_tmp_2 == null) {
            // A NULL body, or text that gson parses to null, becomes JsonNull.INSTANCE, so the
            // body is never null.
            _tmp_1 = JsonNull.INSTANCE
          } else {
            val _result: JsonElement? = __converters.gson.fromJson(_tmp_2, JsonElement::class.java)
            if (_result == null) {
              _tmp_1 = JsonNull.INSTANCE
            } else {
              _tmp_1 = _result
            }
          }
          _tmpBody = _tmp_1
          // Any NULL among id, conversation_id, sender_id, type or a time_stamp that cannot be
          // parsed throws an IllegalStateException.
          _tmpRelation = TmgDbSharedChatMessage(checkNotNull(_tmpId), checkNotNull(_tmpConversationId), checkNotNull(_tmpSenderId), checkNotNull(_tmpType), checkNotNull(_tmpLastMessageTimeStamp), _tmpBody)
          _map.put(_tmpKey, _tmpRelation)
        }
      }
    }
  }

  /**
   * Only the exact strings MALE and FEMALE map to a value. Any other spelling or case throws an
   * IllegalArgumentException that names the value.
   */
  private fun __SearchGender_stringToEnum(_value: String): SearchGender = when (_value) {
    "MALE" -> SearchGender.MALE
    "FEMALE" -> SearchGender.FEMALE
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }
}
