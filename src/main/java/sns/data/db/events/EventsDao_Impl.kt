/*
 * Reads and writes rows of the client_events table through Room. Two statement adapters turn an
 * entity into bound parameters: the body becomes Gson JSON text, the timestamp becomes text in the
 * shared datetime format, the uuid becomes its string form, and is_ongoing is stored as 1 or 0.
 * getEvents, flushOngoingEvents and removeEvents each prepare SQL on a connection, bind arguments,
 * step, and close the statement in a finally block. The sync methods block in a write transaction
 * through performBlocking. getEvents emits a list, and the Single methods report how many rows
 * changed.
 */
package sns.data.db.events

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RxRoom
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import io.reactivex.Observable
import io.reactivex.Single
import java.util.ArrayList
import java.util.Date
import sns.data.db.internal.SnsDatabase
import sns.data.db.internal.SnsDatabase_Impl

internal class EventsDao_Impl(private val __db: SnsDatabase_Impl) : EventsDao() {
    private val __converters: EventsDao.Converters = EventsDao.Converters()

    /**
     * Shared by both adapters and getEvents: it gives the datetime format used to write
     * timestamps, and the Gson instance and toDate used to read rows back.
     */
    private val snsConverters: SnsDatabase.Converters = SnsDatabase.Converters()

    private val __insertAdapterOfSnsClientEventEntity: EntityInsertAdapter<SnsClientEventEntity> = object : EntityInsertAdapter<SnsClientEventEntity>() {
        // Parameter positions 1 to 7 follow this column list, so bind must use the same order. OR
        // ABORT makes a constraint violation fail the statement instead of replacing the existing
        // row.
        protected override fun createQuery(): String = "INSERT OR ABORT INTO `client_events` (`user_id`,`body`,`timestamp`,`uuid`,`schema_name`,`schema_version`,`is_ongoing`) VALUES (?,?,?,?,?,?,?)"

        protected override fun bind(statement: SQLiteStatement, entity: SnsClientEventEntity) {
            if (entity.userId == null) {
                statement.bindNull(1)
            } else {
                statement.bindText(1, entity.userId)
            }
            // A null body binds SQL NULL. Otherwise the body is written as JSON text, which
            // getEvents parses back into a JsonElement.
            val _tmp: String? = entity.body?.let { Gson().toJson(it) }
            if (_tmp == null) {
                statement.bindNull(2)
            } else {
                statement.bindText(2, _tmp)
            }
            // The timestamp is stored as formatted text rather than a number, so it must stay
            // readable by snsConverters.toDate when rows are loaded.
            val _tmp_1: String? = entity.timestamp?.let { snsConverters.datetimeFormat.format(it) }
            if (_tmp_1 == null) {
                statement.bindNull(3)
            } else {
                statement.bindText(3, _tmp_1)
            }
            val _tmp_2: String? = entity.uuid?.toString()
            if (_tmp_2 == null) {
                statement.bindNull(4)
            } else {
                statement.bindText(4, _tmp_2)
            }
            if (entity.schemaName == null) {
                statement.bindNull(5)
            } else {
                statement.bindText(5, entity.schemaName)
            }
            statement.bindLong(6, entity.schemaVersion.toLong())
            // SQLite has no boolean type, so true is stored as 1 and false as 0. The NOT
            // is_ongoing filter in getEvents and flushOngoingEvents depend on this encoding.
            val _tmp_3: Int = if (entity.isOngoing) 1 else 0
            statement.bindLong(7, _tmp_3.toLong())
        }
    }

    private val __updateAdapterOfSnsClientEventEntity: EntityDeleteOrUpdateAdapter<SnsClientEventEntity> = object : EntityDeleteOrUpdateAdapter<SnsClientEventEntity>() {
        // Rows are matched by uuid. The uuid is bound twice, at index 4 as the new value and at
        // index 8 as the key, so this statement never changes a row's uuid.
        protected override fun createQuery(): String = "UPDATE OR ABORT `client_events` SET `user_id` = ?,`body` = ?,`timestamp` = ?,`uuid` = ?,`schema_name` = ?,`schema_version` = ?,`is_ongoing` = ? WHERE `uuid` = ?"

        protected override fun bind(statement: SQLiteStatement, entity: SnsClientEventEntity) {
            if (entity.userId == null) {
                statement.bindNull(1)
            } else {
                statement.bindText(1, entity.userId)
            }
            val _tmp: String? = entity.body?.let { Gson().toJson(it) }
            if (_tmp == null) {
                statement.bindNull(2)
            } else {
                statement.bindText(2, _tmp)
            }
            val _tmp_1: String? = entity.timestamp?.let { snsConverters.datetimeFormat.format(it) }
            if (_tmp_1 == null) {
                statement.bindNull(3)
            } else {
                statement.bindText(3, _tmp_1)
            }
            val _tmp_2: String? = entity.uuid?.toString()
            if (_tmp_2 == null) {
                statement.bindNull(4)
            } else {
                statement.bindText(4, _tmp_2)
            }
            if (entity.schemaName == null) {
                statement.bindNull(5)
            } else {
                statement.bindText(5, entity.schemaName)
            }
            statement.bindLong(6, entity.schemaVersion.toLong())
            val _tmp_3: Int = if (entity.isOngoing) 1 else 0
            statement.bindLong(7, _tmp_3.toLong())
            // If the uuid is null, the WHERE clause becomes uuid = NULL, which matches no row, so
            // nothing is updated.
            val _tmp_4: String? = entity.uuid?.toString()
            if (_tmp_4 == null) {
                statement.bindNull(8)
            } else {
                statement.bindText(8, _tmp_4)
            }
        }
    }

    internal override fun addEventSync(event: SnsClientEventEntity) {
        // The arguments are false for read-only and true for in-transaction, so the insert runs as
        // a blocking write transaction.
        performBlocking(__db, false, true) { _connection ->
            __insertAdapterOfSnsClientEventEntity.insert(_connection, event)
        }
    }

    // Runs the base implementation inside a transaction.
    internal override fun addOrUpdateEventSync(event: SnsClientEventEntity) {
        performBlocking(__db, false, true) { _ ->
            super.addOrUpdateEventSync(event)
        }
    }

    public override fun getEvents(limit: Int, userId: String?): Observable<List<JsonClientEvent>> {
        // Returns only finished rows (is_ongoing = 0) for one user, at most limit of them. With no
        // ORDER BY, SQL does not fix which rows come back. A null userId binds NULL, and user_id =
        // NULL matches nothing, so the list is empty.
        val _sql: String = "SELECT * FROM client_events WHERE user_id = ? AND NOT is_ongoing LIMIT ?"
        // The Observable runs the query on subscription and again whenever client_events is
        // invalidated, each time emitting a new list.
        return RxRoom.createObservable(__db, false, arrayOf("client_events")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                if (userId == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, userId)
                }
                _argIndex = 2
                _stmt.bindLong(_argIndex, limit.toLong())
                // Column positions are looked up by name once, before stepping. A missing column
                // throws instead of reading the wrong field.
                val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
                val _columnIndexOfBody: Int = getColumnIndexOrThrow(_stmt, "body")
                val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
                val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
                val _columnIndexOfSchemaName: Int = getColumnIndexOrThrow(_stmt, "schema_name")
                val _columnIndexOfSchemaVersion: Int = getColumnIndexOrThrow(_stmt, "schema_version")
                val _result: MutableList<JsonClientEvent> = mutableListOf<JsonClientEvent>()
                while (_stmt.step()) {
                    val _item: JsonClientEvent
                    val _tmpUserId: String?
                    if (_stmt.isNull(_columnIndexOfUserId)) {
                        _tmpUserId = null
                    } else {
                        _tmpUserId = _stmt.getText(_columnIndexOfUserId)
                    }
                    val _tmpBody: String?
                    if (_stmt.isNull(_columnIndexOfBody)) {
                        _tmpBody = null
                    } else {
                        _tmpBody = _stmt.getText(_columnIndexOfBody)
                    }
                    val _tmp: JsonElement
                    // A NULL column and JSON that parses to null both become JsonNull.INSTANCE, so
                    // the result's body is never null.
                    _tmp = if (_tmpBody != null) {
                        val _result_1: JsonElement? = snsConverters.gson.fromJson(_tmpBody, JsonElement::class.java)
                        if (_result_1 == null) {
                            JsonNull.INSTANCE
                        } else {
                            _result_1
                        }
                    } else {
                        JsonNull.INSTANCE
                    }
                    val _tmpTimestamp: Date?
                    var _tmp_1: String?
                    if (_stmt.isNull(_columnIndexOfTimestamp)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getText(_columnIndexOfTimestamp)
                    }
                    // toDate receives null when the column is NULL, and its result is checked just
                    // below.
                    _tmpTimestamp = snsConverters.toDate(_tmp_1)
                    val _tmpUuid: String?
                    if (_stmt.isNull(_columnIndexOfUuid)) {
                        _tmpUuid = null
                    } else {
                        _tmpUuid = _stmt.getText(_columnIndexOfUuid)
                    }
                    val _tmpSchemaName: String?
                    if (_stmt.isNull(_columnIndexOfSchemaName)) {
                        _tmpSchemaName = null
                    } else {
                        _tmpSchemaName = _stmt.getText(_columnIndexOfSchemaName)
                    }
                    val _tmpSchemaVersion: Int
                    // The value is stored as an SQLite integer (long) and narrowed to Int for the
                    // result.
                    _tmpSchemaVersion = _stmt.getLong(_columnIndexOfSchemaVersion).toInt()
                    // checkNotNull throws IllegalStateException when user_id, uuid or schema_name
                    // is NULL, or when toDate gives null. The exception escapes the query block,
                    // so one bad row fails the whole emission.
                    _item = JsonClientEvent(checkNotNull(_tmpUserId), _tmp, checkNotNull(_tmpTimestamp), checkNotNull(_tmpUuid), checkNotNull(_tmpSchemaName), _tmpSchemaVersion)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    public override fun flushOngoingEvents(userId: String?): Single<Int> {
        // Clears the ongoing flag on every row of the user, including rows already at 0.
        val _sql: String = "UPDATE client_events SET is_ongoing = 0 WHERE user_id = ?"
        // The Single runs the update as a write (not read-only) inside a transaction.
        return RxRoom.createSingle(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                if (userId == null) {
                    _stmt.bindNull(1)
                } else {
                    _stmt.bindText(1, userId)
                }
                _stmt.step()
                // Reads SQLite's change count for the statement just run. That count includes rows
                // whose flag was already 0: a user with three rows, one already finished, yields
                // 3.
                getTotalChangedRows(_connection)
            } finally {
                _stmt.close()
            }
        }
    }

    public override fun removeEvents(toRemove: ArrayList<String>): Single<Int> {
        // The SQL is built at call time, but the values are bound later, when the Single runs.
        // toRemove must therefore keep the same size until then, or the placeholder count and the
        // bindings disagree. Example: ["a","b","c"] builds "DELETE FROM client_events WHERE uuid
        // IN (?,?,?)", and the values bind at indexes 1 to 3.
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("DELETE FROM client_events WHERE uuid IN (")
        val _inputSize: Int = toRemove.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        return RxRoom.createSingle(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                for (_item: String? in toRemove) {
                    // A null element binds NULL, and uuid IN (NULL) matches no row, so that
                    // element deletes nothing.
                    if (_item == null) {
                        _stmt.bindNull(_argIndex)
                    } else {
                        _stmt.bindText(_argIndex, _item)
                    }
                    _argIndex++
                }
                _stmt.step()
                // The Single emits the number of rows deleted. This can be lower than
                // toRemove.size when some uuids are absent or repeated.
                getTotalChangedRows(_connection)
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * handle returns the number of rows updated: 0 when no row has this uuid, or when the uuid is
     * null.
     */
    internal override fun updateEventSync(event: SnsClientEventEntity): Int = performBlocking(__db, false, true) { _connection ->
        __updateAdapterOfSnsClientEventEntity.handle(_connection, event)
    }
}
