/*
 * Implements SubsSubscriptionsDao against SnsDatabase_Impl by preparing and binding SQLite
 * statements by hand. Writes and the streamerIds read go through performBlocking on __db, with the
 * writes run in a transaction, while subscriptions builds an RxRoom observable instead. Two
 * adapters built once in init hold the insert and update SQL and how an entity's nine fields map
 * to bind indexes. __converters turns stored type text back into SubsType when rows are read.
 * insertOrUpdate keeps the base-class logic but runs it inside a write transaction.
 */
package sns.data.db.subs

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RxRoom
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import io.reactivex.Observable
import sns.data.db.internal.SnsDatabase
import sns.data.db.internal.SnsDatabase_Impl
import sns.live.subs.data.SubsType

/**
 * Built with the concrete database, and the suppressions cover the unchecked casts and
 * underscore-prefixed local names used throughout.
 */
@Suppress("unchecked_cast", "LocalVariableName")
internal class SubsSubscriptionsDao_Impl(
  __db: SnsDatabase_Impl,
) : SubsSubscriptionsDao() {
  private val __db: SnsDatabase_Impl

  /**
   * INSERT OR IGNORE: an entity that clashes with a uniqueness constraint is skipped instead of
   * raising an error.
   */
  private val __insertAdapterOfSubsSubscriptionEntity: EntityInsertAdapter<SubsSubscriptionEntity>

  /**
   * Used only when reading rows in subscriptions, while writes bind type.value directly.
   */
  private val __converters: SnsDatabase.Converters = SnsDatabase.Converters()

  /**
   * UPDATE OR ABORT matched on user_id and sku, so an entity only changes the row with its own
   * user and sku, and a violated constraint aborts the statement.
   */
  private val __updateAdapterOfSubsSubscriptionEntity: EntityDeleteOrUpdateAdapter<SubsSubscriptionEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfSubsSubscriptionEntity = object : EntityInsertAdapter<SubsSubscriptionEntity>() {
      // Bind indexes 1 to 9 follow this column order, e.g. expires_at is 4 and duration is 9.
      protected override fun createQuery(): String = "INSERT OR IGNORE INTO `subs_subscriptions` (`user_id`,`streamer_id`,`sku`,`expires_at`,`type`,`canceled`,`renewable`,`badge_type`,`duration`) VALUES (?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: SubsSubscriptionEntity) {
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
        val _tmpSku: String? = entity.sku
        if (_tmpSku == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpSku)
        }
        statement.bindLong(4, entity.expiresAt)
        // The enum is stored as its value text, and a null value binds SQL NULL.
        val _tmp: String? = entity.type.value
        if (_tmp == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmp)
        }
        // Booleans are stored as 1 or 0 and read back as true for any nonzero value.
        val _tmp_1: Int = if (entity.canceled) 1 else 0
        statement.bindLong(6, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.renewable) 1 else 0
        statement.bindLong(7, _tmp_2.toLong())
        val _tmpBadgeType: String? = entity.badgeType
        if (_tmpBadgeType == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpBadgeType)
        }
        statement.bindLong(9, entity.duration)
      }
    }
    this.__updateAdapterOfSubsSubscriptionEntity = object : EntityDeleteOrUpdateAdapter<SubsSubscriptionEntity>() {
      protected override fun createQuery(): String = "UPDATE OR ABORT `subs_subscriptions` SET `user_id` = ?,`streamer_id` = ?,`sku` = ?,`expires_at` = ?,`type` = ?,`canceled` = ?,`renewable` = ?,`badge_type` = ?,`duration` = ? WHERE `user_id` = ? AND `sku` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: SubsSubscriptionEntity) {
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
        val _tmpSku: String? = entity.sku
        if (_tmpSku == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpSku)
        }
        statement.bindLong(4, entity.expiresAt)
        val _tmp: String? = entity.type.value
        if (_tmp == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmp)
        }
        val _tmp_1: Int = if (entity.canceled) 1 else 0
        statement.bindLong(6, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.renewable) 1 else 0
        statement.bindLong(7, _tmp_2.toLong())
        val _tmpBadgeType: String? = entity.badgeType
        if (_tmpBadgeType == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpBadgeType)
        }
        statement.bindLong(9, entity.duration)
        // Indexes 10 and 11 fill the WHERE clause with the entity's own userId and sku, so the SET
        // leaves the row with the same user and sku.
        val _tmpUserId_1: String? = entity.userId
        if (_tmpUserId_1 == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpUserId_1)
        }
        // Reuses the sku value read for index 3.
        if (_tmpSku == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpSku)
        }
      }
    }
  }

  public override fun insert(entity: SubsSubscriptionEntity): Long {
    // The arguments false, true ask for a writable connection inside a transaction, and the
    // adapter returns the new row id.
    val _result: Long = performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfSubsSubscriptionEntity.insertAndReturnId(_connection, entity)
    }
    return _result
  }

  public override fun insert(entity: ArrayList<SubsSubscriptionEntity>): List<Long> {
    // Returns one id per entity, in list order.
    val _result: List<Long> = performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfSubsSubscriptionEntity.insertAndReturnIdsList(_connection, entity)
    }
    return _result
  }

  /**
   * Runs the UPDATE for one entity in a write transaction, and a row that doesn't exist is not an
   * error.
   */
  public override fun update(entity: SubsSubscriptionEntity): Unit = performBlocking(__db, false, true) { _connection ->
    __updateAdapterOfSubsSubscriptionEntity.handle(_connection, entity)
  }

  /**
   * Updates each entity in turn within the same transaction.
   */
  public override fun update(entity: ArrayList<SubsSubscriptionEntity>): Unit = performBlocking(__db, false, true) { _connection ->
    __updateAdapterOfSubsSubscriptionEntity.handleMultiple(_connection, entity)
  }

  public override fun subscriptions(userId: String): Observable<List<SubsSubscriptionEntity>> {
    val _sql: String = "SELECT * FROM subs_subscriptions WHERE user_id = ?"
    // false means not in a transaction, and the query is re-run and a new list emitted whenever
    // subs_subscriptions is invalidated, e.g. after any write through this DAO.
    return RxRoom.createObservable(__db, false, arrayOf("subs_subscriptions"), { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        // Column positions are looked up by name once per run, and a missing column throws before
        // any row is read.
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfStreamerId: Int = getColumnIndexOrThrow(_stmt, "streamer_id")
        val _columnIndexOfSku: Int = getColumnIndexOrThrow(_stmt, "sku")
        val _columnIndexOfExpiresAt: Int = getColumnIndexOrThrow(_stmt, "expires_at")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfCanceled: Int = getColumnIndexOrThrow(_stmt, "canceled")
        val _columnIndexOfRenewable: Int = getColumnIndexOrThrow(_stmt, "renewable")
        val _columnIndexOfBadgeType: Int = getColumnIndexOrThrow(_stmt, "badge_type")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _result: MutableList<SubsSubscriptionEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: SubsSubscriptionEntity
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
          val _tmpSku: String?
          if (_stmt.isNull(_columnIndexOfSku)) {
            _tmpSku = null
          } else {
            _tmpSku = _stmt.getText(_columnIndexOfSku)
          }
          val _tmpExpiresAt: Long
          _tmpExpiresAt = _stmt.getLong(_columnIndexOfExpiresAt)
          val _tmpType: SubsType?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfType)
          }
          // stringToType may yield null, which the checkNotNull below rejects.
          _tmpType = __converters.stringToType(_tmp)
          val _tmpCanceled: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfCanceled).toInt()
          _tmpCanceled = _tmp_1 != 0
          val _tmpRenewable: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfRenewable).toInt()
          _tmpRenewable = _tmp_2 != 0
          val _tmpBadgeType: String?
          if (_stmt.isNull(_columnIndexOfBadgeType)) {
            _tmpBadgeType = null
          } else {
            _tmpBadgeType = _stmt.getText(_columnIndexOfBadgeType)
          }
          val _tmpDuration: Long
          _tmpDuration = _stmt.getLong(_columnIndexOfDuration)
          // user_id, sku and type must be non-null, and a null in any of them throws
          // IllegalStateException so no list is emitted for that run.
          _item = SubsSubscriptionEntity(checkNotNull(_tmpUserId), _tmpStreamerId, checkNotNull(_tmpSku), _tmpExpiresAt, checkNotNull(_tmpType), _tmpCanceled, _tmpRenewable, _tmpBadgeType, _tmpDuration)
          _result.add(_item)
        }
        _result
      } finally {
        // Closed in finally so a throwing row does not leave the statement open.
        _stmt.close()
      }
    })
  }

  public override fun streamerIds(userId: String, type: SubsType): List<String?> {
    val _sql: String = "SELECT streamer_id FROM subs_subscriptions WHERE user_id = ? AND type  = ?"
    // The arguments true, false give a read-only connection with no transaction, which replace
    // uses to read the old ids before writing.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        _argIndex = 2
        val _tmp: String? = type.value
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp)
        }
        // Items are nullable because streamer_id can be NULL, and the query sets no row order.
        val _result: MutableList<String?> = mutableListOf()
        while (_stmt.step()) {
          val _item: String?
          if (_stmt.isNull(0)) {
            _item = null
          } else {
            _item = _stmt.getText(0)
          }
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The placeholder count follows ids.size. For example, 3 ids give "in (?,?,?)", bound to 2..4 in
   * list order after userId at 1. Only rows of that user are deleted.
   */
  public override fun deleteByStreamerIds(userId: String, ids: List<String?>): Unit = performBlocking(__db, false, true) { _connection ->
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE from subs_subscriptions WHERE user_id = ? AND streamer_id in (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    // The SQL is rebuilt on every call because its placeholder count depends on ids.
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    _stmt.bindText(_argIndex, userId)
    _argIndex = 2
    // A null id binds NULL, and in SQL streamer_id IN (NULL) matches no row.
    for (_item: String? in ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, _item)
      }
      _argIndex++
    }
    try {
      // A single step runs the DELETE, and the statement is closed even if it fails.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Removes every row of one SubsType for the user in a write transaction, and replace calls it
   * before rewriting that type.
   */
  public override fun deleteTypeForUser(userId: String, type: SubsType): Unit = performBlocking(__db, false, true) { _connection ->
    val _sql: String = "DELETE from subs_subscriptions WHERE user_id = ? AND type  = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, userId)
      _argIndex = 2
      val _tmp: String? = type.value
      if (_tmp == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, _tmp)
      }
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Keeps the inherited insertOrUpdate logic but runs it inside one write transaction on __db, so
   * its statements commit together.
   */
  override fun insertOrUpdate(objList: ArrayList<SubsSubscriptionEntity>): Unit = performBlocking(__db, false, true) {
    super@SubsSubscriptionsDao_Impl.insertOrUpdate(objList)
  }
}
