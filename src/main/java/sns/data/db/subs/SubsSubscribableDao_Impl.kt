/*
 * Implements Room data access for the subs_subscribable table, whose rows are keyed by the pair of
 * user id and streamer id. Two adapters are built once in the constructor and reused: the insert
 * adapter skips rows whose key already exists, and the update adapter rewrites a row matched by
 * its key. Every write runs blocking on a writable connection inside a transaction. The single
 * query returns an RxJava Observable that runs again whenever the table changes.
 */
package sns.data.db.subs

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import io.reactivex.Observable
import sns.data.db.internal.SnsDatabase_Impl

internal class SubsSubscribableDao_Impl(private val __db: SnsDatabase_Impl) : SubsSubscribableDao() {
  private val __insertAdapterOfSubsSubscribableEntity: EntityInsertAdapter<SubsSubscribableEntity>

  private val __updateAdapterOfSubsSubscribableEntity: EntityDeleteOrUpdateAdapter<SubsSubscribableEntity>
  init {
    this.__insertAdapterOfSubsSubscribableEntity = object : EntityInsertAdapter<SubsSubscribableEntity>() {
      // Because of OR IGNORE, inserting an existing (user_id, streamer_id) pair leaves the stored
      // row unchanged; to change such a row, use update or insertOrUpdate.
      protected override fun createQuery(): String = "INSERT OR IGNORE INTO `subs_subscribable` (`user_id`,`streamer_id`,`subscribable`,`updated_at`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: SubsSubscribableEntity) {
        val _tmpUserId: String? = entity.userId
        if (_tmpUserId == null) {
          statement.bindNull(1)
        } else {
          statement.bindText(1, _tmpUserId)
        }
        val _tmpStreamerId: String? = entity.streamerId
        if (_tmpStreamerId == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpStreamerId)
        }
        // SQLite has no boolean type, so the flag is stored as an integer: true becomes 1 and
        // false becomes 0.
        val _tmp: Int = if (entity.subscribable) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        statement.bindLong(4, entity.updatedAt)
      }
    }
    this.__updateAdapterOfSubsSubscribableEntity = object : EntityDeleteOrUpdateAdapter<SubsSubscribableEntity>() {
      // Placeholders 1 to 4 fill the SET columns and 5 to 6 fill the WHERE key. OR ABORT undoes
      // only this statement if it breaks a constraint.
      protected override fun createQuery(): String = "UPDATE OR ABORT `subs_subscribable` SET `user_id` = ?,`streamer_id` = ?,`subscribable` = ?,`updated_at` = ? WHERE `user_id` = ? AND `streamer_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: SubsSubscribableEntity) {
        val _tmpUserId: String? = entity.userId
        // The streamer id is read once here and bound twice, at position 2 and at position 6.
        val _tmpStreamerId: String? = entity.streamerId
        if (_tmpUserId == null) {
          statement.bindNull(1)
        } else {
          statement.bindText(1, _tmpUserId)
        }
        if (_tmpStreamerId == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpStreamerId)
        }
        val _tmp: Int = if (entity.subscribable) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        statement.bindLong(4, entity.updatedAt)
        // Primary key values for the WHERE clause
        val _tmpUserId_1: String? = entity.userId
        // The key values are the same as those written to the SET columns, so an update never
        // moves a row to another key. If no row has this key, nothing changes and no error is
        // raised.
        if (_tmpUserId_1 == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpUserId_1)
        }
        if (_tmpStreamerId == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpStreamerId)
        }
      }
    }
  }

  override fun insert(obj: SubsSubscribableEntity): Long = performBlocking(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfSubsSubscribableEntity.insertAndReturnId(_connection, obj)
    _result
  }

  /**
   * Returns one id per element, in list order, all inserted in one transaction.
   */
  override fun insert(obj: ArrayList<SubsSubscribableEntity>): List<Long> = performBlocking(__db, false, true) { _connection ->
    val _result: List<Long> = __insertAdapterOfSubsSubscribableEntity.insertAndReturnIdsList(_connection, obj)
    _result
  }

  // Runs the base implementation inside a single write transaction
  override fun insertOrUpdate(obj: SubsSubscribableEntity) {
    performBlocking(__db, false, true) { _ ->
      insertOrUpdateNoTransaction(obj)
    }
  }

  internal override fun subscribableInternal(userId: String, streamerId: String): Observable<List<SubsSubscribableEntity>> {
    val _composerSql: String = "SELECT * FROM subs_subscribable WHERE user_id = ? AND streamer_id = ?"
    val _composerFunction: (SQLiteConnection) -> List<SubsSubscribableEntity> = { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_composerSql)
      try {
        var _argIndex: Int = 1
        // Both parameters are non-null Strings, so these null branches are never taken.
        if (userId == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, userId)
        }
        _argIndex = 2
        if (streamerId == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, streamerId)
        }
        // Column positions are looked up by name once, before any row is read, so the order of
        // columns in SELECT * does not matter. A missing column throws.
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfStreamerId: Int = getColumnIndexOrThrow(_stmt, "streamer_id")
        val _columnIndexOfSubscribable: Int = getColumnIndexOrThrow(_stmt, "subscribable")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _result: MutableList<SubsSubscribableEntity> = mutableListOf<SubsSubscribableEntity>()
        while (_stmt.step()) {
          val _tmpUserId: String?
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null
          } else {
            _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          }
          val _tmpStreamerId: String?
          if (_stmt.isNull(_columnIndexOfStreamerId)) {
            _tmpStreamerId = null
          } else {
            _tmpStreamerId = _stmt.getText(_columnIndexOfStreamerId)
          }
          val _tmpSubscribable: Boolean
          // Any non-zero value reads as true: 1 gives true, 2 gives true and 0 gives false.
          val _tmp: Int = _stmt.getLong(_columnIndexOfSubscribable).toInt()
          _tmpSubscribable = _tmp != 0
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          // The !! operators throw if a stored key column is NULL, because the entity's key fields
          // are non-nullable.
          _result.add(SubsSubscribableEntity(_tmpUserId!!, _tmpStreamerId!!, _tmpSubscribable, _tmpUpdatedAt))
        }
        _result
      } finally {
        // The finally block closes the statement even when binding, stepping or reading throws.
        _stmt.close()
      }
    }
    // The Observable re-runs the query when this table is invalidated. The false argument means
    // the query does not run inside a transaction.
    val _tables: Array<String> = arrayOf("subs_subscribable")
    return RxRoom.createObservable(__db, false, _tables, _composerFunction)
  }

  override fun update(obj: SubsSubscribableEntity) {
    performBlocking(__db, false, true) { _connection -> __updateAdapterOfSubsSubscribableEntity.handle(_connection,obj) }
    }

  override fun update(obj: ArrayList<SubsSubscribableEntity>) {
    // handleMultiple applies the UPDATE to each element in turn, inside a single transaction.
    performBlocking(__db, false, true) { _connection -> __updateAdapterOfSubsSubscribableEntity.handleMultiple(_connection,obj) }
    }
}
