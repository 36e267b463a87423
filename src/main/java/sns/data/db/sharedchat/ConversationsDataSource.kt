/*
 * Turns each page of conversation rows into TmgSharedChatWithData objects, each pairing a
 * conversation with its last message and the profiles linked to it. The rows come from the
 * non-request query in SharedChatDao_Impl.conversations, whose column order this class reads by
 * fixed index: id 0, name 1, last_message_id 2, timestamp 3, is_request 4, is_read 5, matched 6,
 * message_count 7, for_delete 8. convertRows makes two passes over the page. The first pass
 * gathers relation keys. Then the DAO's two bulk fetchers run on the shared connection. The second
 * pass builds the results.
 */
package sns.data.db.sharedchat

import androidx.collection.ArrayMap
import androidx.room.RoomSQLiteQuery
import androidx.room.paging.LimitOffsetDataSource
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import java.util.Date
import sns.data.db.internal.SnsDatabase_Impl
import sns.data.db.profile.ProfileEntity

/**
 * connection is the one the DAO factory opened for this source, so relation lookups run on it and
 * not through the base class. tableNames is passed to the base class, which watches those tables
 * for changes.
 */
internal class ConversationsDataSource(
    private val sharedChatDao: SharedChatDao_Impl,
    database: SnsDatabase_Impl,
    query: RoomSQLiteQuery,
    tableNames: Array<String>,
    private val connection: SQLiteConnection,
) : LimitOffsetDataSource<TmgSharedChatWithData>(
    database,
    query,
    true,
    true,
    *tableNames,
) {
    
    /**
     * Needs a fresh statement positioned before its first row, because the first loop reads it to
     * the end before the reset.
     */
    override fun convertRows(cursor: SQLiteStatement): List<TmgSharedChatWithData> {
        
        // Maps each last_message_id to its message. Keys start as null placeholders, and the
        // message fetcher replaces them.
        val _map: ArrayMap<String, TmgDbSharedChatMessage?> = ArrayMap()
        
        // Maps each conversation id to its list of profiles. The profile fetcher appends to these
        // lists in place.
        val _map_1: ArrayMap<String, ArrayList<ProfileEntity>> = ArrayMap()
        
        // Collect relation keys first so related rows can be fetched in bulk.
        while (cursor.step()) {
            val _tmpKey: String? = if (cursor.isNull(2)) null else cursor.getText(2)
            if (_tmpKey != null) {
                // Rows that share a last message put the same key again. For example, rows c1 and
                // c2 both pointing at m1 leave one key, m1, so both results get the same message
                // object.
                _map.put(_tmpKey, null)
            }
            val _tmpKey_1: String? = if (cursor.isNull(0)) null else cursor.getText(0)
            // The containsKey check keeps a list that is already present, so a repeated
            // conversation id does not lose profiles added for it.
            if (_tmpKey_1 != null && !_map_1.containsKey(_tmpKey_1)) {
                _map_1.put(_tmpKey_1, arrayListOf())
            }
        }
        
        // Rewinds the statement so that the second loop reads the same rows again. Without it,
        // step() would return false at once and the page would be empty.
        cursor.reset()
        
        sharedChatDao.__fetchRelationshipsharedChatMessagesAssnsDataDbSharedchatTmgDbSharedChatMessage(connection, _map)
        
        sharedChatDao.__fetchRelationshipprofilesAssnsDataDbProfileProfileEntity(connection, _map_1)
        
        val _result: MutableList<TmgSharedChatWithData> = mutableListOf()
        
        while (cursor.step()) {
            val _tmp: TmgSharedChatWithData?
            val _tmpConversation: TmgSharedChatConversation?
            val _tmpId: String
            // A NULL id becomes the empty string here. The profile lookup below still reads the
            // raw column, so such a row gets an empty list.
            _tmpId = if (cursor.isNull(0)) { "" } else { cursor.getText(0) }
            val _tmpName: String?
            _tmpName = if (cursor.isNull(1)) { null } else { cursor.getText(1) }
            val _tmpLastMessageId: String
            _tmpLastMessageId = if (cursor.isNull(2)) { "" } else { cursor.getText(2) }
            val _tmpTimestamp: Date?
            val _tmp_1: String?
            _tmp_1 = if (cursor.isNull(3)) { null } else { cursor.getText(3) }
            // If toDate yields null, the checkNotNull below throws an IllegalStateException and
            // the whole page fails.
            _tmpTimestamp = sharedChatDao.__converters.toDate(_tmp_1)
            val _tmpIsRequest: Boolean
            val _tmp_2: Int
            _tmp_2 = cursor.getLong(4).toInt()
            _tmpIsRequest = _tmp_2 != 0
            val _tmpIsRead: Boolean
            val _tmp_3: Int
            _tmp_3 = cursor.getLong(5).toInt()
            _tmpIsRead = _tmp_3 != 0
            val _tmpMatched: Date?
            val _tmp_4: String?
            _tmp_4 = if (cursor.isNull(6)) { null } else { cursor.getText(6) }
            _tmpMatched = sharedChatDao.__converters.toDate(_tmp_4)
            val _tmpMessageCount: Int
            _tmpMessageCount = cursor.getLong(7).toInt()
            val _tmpForDelete: Boolean
            val _tmp_5: Int
            _tmp_5 = cursor.getLong(8).toInt()
            _tmpForDelete = _tmp_5 != 0
            _tmpConversation =
                TmgSharedChatConversation(
                    _tmpId,
                    _tmpName,
                    _tmpLastMessageId,
                    checkNotNull(_tmpTimestamp),
                    _tmpIsRequest,
                    _tmpIsRead,
                    checkNotNull(_tmpMatched),
                    _tmpMessageCount,
                    _tmpForDelete,
                )
            val _tmpKey_2: String?
            _tmpKey_2 = if (cursor.isNull(2)) { null } else { cursor.getText(2) }
            val _tmpSharedChatWithData: TmgDbSharedChatMessage?
            _tmpSharedChatWithData = if (_tmpKey_2 != null) { _map.get(_tmpKey_2) } else { null }
            val _tmpKey_3: String?
            _tmpKey_3 = if (cursor.isNull(0)) { null } else { cursor.getText(0) }
            val _tmpUserEntities: ArrayList<ProfileEntity>?
            _tmpUserEntities = if (_tmpKey_3 != null) { _map_1.get(_tmpKey_3) } else { arrayListOf() }
            _tmp =
                TmgSharedChatWithData(
                    _tmpConversation!!,
                    checkNotNull(_tmpSharedChatWithData),
                    _tmpUserEntities!!,
                )
            _result.add(_tmp)
        }
        return _result
    }
}
