/*
 * Implements BingoDao on SnsDatabase_Impl. Writes bind a BingoGameEntity to INSERT OR REPLACE,
 * storing card and items as Gson JSON text. Reads parse each row back through the same converters.
 * Insert and delete run blocking inside a write transaction. getGame wraps its query in an RxRoom
 * Observable over bingo_game.
 */
package sns.data.db.bingo

import androidx.room.EntityInsertAdapter
import androidx.room.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import io.reactivex.Observable
import sns.data.db.internal.SnsDatabase
import sns.data.db.internal.SnsDatabase_Impl

@Suppress("UNCHECKED_CAST")
public class BingoDao_Impl(
  __db: SnsDatabase_Impl,
) : BingoDao() {
  val __db: SnsDatabase_Impl

  val __insertAdapterOfBingoGameEntity: EntityInsertAdapter<BingoGameEntity>

  /**
   * Both directions use this one Converters instance: its gson writes card and items, and its
   * parse functions read them back, so the JSON shapes must match.
   */
  val __converters: SnsDatabase.Converters = SnsDatabase.Converters()

  init {
    this.__db = __db
    // Parameter indices 1 to 5 in bind follow the column order listed in createQuery.
    this.__insertAdapterOfBingoGameEntity = object : EntityInsertAdapter<BingoGameEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `bingo_game` (`broadcaster_id`,`game_id`,`updated_at`,`card`,`items`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: BingoGameEntity) {
        val _tmpBroadcasterId: String? = entity.broadcasterId
        if (_tmpBroadcasterId == null) {
          statement.bindNull(1)
        } else {
          statement.bindText(1, _tmpBroadcasterId)
        }
        val _tmpGameId: String? = entity.gameId
        if (_tmpGameId == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpGameId)
        }
        statement.bindLong(3, entity.updatedAt)
        // For example, a card is stored as a JSON object keyed cardId, name, icon, dateStart and
        // dateEnd, following its SerializedName annotations.
        val _tmp: String = __converters.gson.toJson(entity.card)
        statement.bindText(4, _tmp)
        val _tmp_1: String = __converters.gson.toJson(entity.items)
        statement.bindText(5, _tmp_1)
      }
    }
  }

  /**
   * The insert runs on the calling thread and blocks until the write transaction commits.
   */
  public override fun insertReplaceGame(item: BingoGameEntity): Unit = performBlocking(__db,
      false, true) { _connection ->
    __insertAdapterOfBingoGameEntity.insert(_connection, item)
  }

  public override fun getGame(broadcasterId: String): Observable<List<BingoGameEntity>> {
    val _sql: String = "SELECT * FROM bingo_game WHERE broadcaster_id = ?"
    // The query runs on subscribe and again after each change to bingo_game. When no row matches,
    // it emits an empty list.
    return RxRoom.createObservable(__db, false, arrayOf("bingo_game")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, broadcasterId)
      try {
        // Columns are found by name, so the order of SELECT * does not matter. A missing column
        // throws.
        val _columnIndexOfBroadCasterId: Int =
            getColumnIndexOrThrow(_stmt, "broadcaster_id")
        val _columnIndexOfGameId: Int = getColumnIndexOrThrow(_stmt, "game_id")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _columnIndexOfCard: Int = getColumnIndexOrThrow(_stmt, "card")
        val _columnIndexOfItems: Int = getColumnIndexOrThrow(_stmt, "items")
        val _result: MutableList<BingoGameEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: BingoGameEntity
          val _tmpBroadCasterId: String?
          if (_stmt.isNull(_columnIndexOfBroadCasterId)) {
            _tmpBroadCasterId = null
          } else {
            _tmpBroadCasterId = _stmt.getText(_columnIndexOfBroadCasterId)
          }
          val _tmpGameId: String?
          if (_stmt.isNull(_columnIndexOfGameId)) {
            _tmpGameId = null
          } else {
            _tmpGameId = _stmt.getText(_columnIndexOfGameId)
          }
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpCard: BingoCardEntity
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfCard)
          // The stored JSON text is turned back into typed objects here, mirroring the writes in
          // bind.
          _tmpCard = __converters.toBingoCardEntity(_tmp)
          val _tmpItems: List<BingoItemEntity>
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfItems)
          _tmpItems = __converters.toBingoItemEntityList(_tmp_1)
          // checkNotNull throws if broadcaster_id or game_id is NULL in a row, and that error ends
          // the Observable.
          _item = BingoGameEntity(checkNotNull(_tmpBroadCasterId), checkNotNull(_tmpGameId), _tmpUpdatedAt, _tmpCard, _tmpItems)
          _result.add(_item)
        }
        _result
      } finally {
        // The statement is closed even when a lookup or a JSON parse throws.
        _stmt.close()
      }
    }
  }

  /**
   * Deletes every row for the broadcaster in a write transaction. When no row matches, nothing
   * changes and no error is raised.
   */
  public override fun deleteGame(broadcasterId: String): Unit = performBlocking(__db, false,
      true) { _connection ->
    var _stmt: SQLiteStatement? = null
    try {
      _stmt = _connection.prepare("DELETE FROM bingo_game WHERE broadcaster_id = ?")
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, broadcasterId)
      _stmt.step()
    } finally {
      _stmt?.close()
    }
  }
}
