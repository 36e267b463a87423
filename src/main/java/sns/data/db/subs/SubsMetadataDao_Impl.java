/*
 * Room data access for the subs_metadata table, whose rows hold a user id, a key and a text value.
 * The constructor builds two adapters once; each holds its SQL and binds entity fields to the
 * placeholders. The insert and update methods run those adapters in blocking writable transactions
 * on the given database, and metadata returns an observable list of one user's rows that is
 * queried again whenever the table changes.
 */
package sns.data.db.subs;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RxRoom;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import sns.data.db.internal.SnsDatabase_Impl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SubsMetadataDao_Impl extends SubsMetadataDao {
  public final SnsDatabase_Impl __db;

  // Insert SQL uses OR IGNORE, so a row that breaks a table constraint is skipped, not reported as
  // an error.
  public final EntityInsertAdapter<SubsMetadataEntity> __insertAdapterOfSubsMetadataEntity;

  public final EntityDeleteOrUpdateAdapter<SubsMetadataEntity> __updateAdapterOfSubsMetadataEntity;

  public SubsMetadataDao_Impl(@NonNull final SnsDatabase_Impl __db) {
    this.__db = __db;
    this.__insertAdapterOfSubsMetadataEntity = new EntityInsertAdapter<SubsMetadataEntity>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final SubsMetadataEntity entity) {
        // Every nullable field is bound as SQL NULL rather than text, keeping placeholder
        // positions 1 to 3 fixed.
        if (entity.userId == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.userId);
        }
        if (entity.key == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.key);
        }
        if (entity.value == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.value);
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `subs_metadata` (`user_id`,`key`,`value`) VALUES (?,?,?)";
      }
    };
    this.__updateAdapterOfSubsMetadataEntity = new EntityDeleteOrUpdateAdapter<SubsMetadataEntity>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final SubsMetadataEntity entity) {
        if (entity.userId == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.userId);
        }
        if (entity.key == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.key);
        }
        if (entity.value == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.value);
        }
        // Positions 4 and 5 fill the WHERE clause from the same entity, so entity (u1, k1, v2)
        // runs SET user_id=u1, key=k1, value=v2 WHERE user_id=u1 AND key=k1. In effect only value
        // changes, and a null userId or key matches no row, since comparing with NULL is never
        // true.
        if (entity.userId == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.userId);
        }
        if (entity.key == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.key);
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT stops this statement on a constraint violation.
        return "UPDATE OR ABORT `subs_metadata` SET `user_id` = ?,`key` = ?,`value` = ? WHERE `user_id` = ? AND `key` = ?";
      }
    };
  }

  @Override
  public long insert(final SubsMetadataEntity obj) {
    // Arguments ask for a writable connection inside a transaction, and the call blocks the
    // calling thread until the insert finishes.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfSubsMetadataEntity.insertAndReturnId(_connection, obj);
    });
  }

  @Override
  public List<Long> insert(final ArrayList<SubsMetadataEntity> objs) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Returns one row id per list element, in list order.
      return __insertAdapterOfSubsMetadataEntity.insertAndReturnIdsList(_connection, objs);
    });
  }

  @Override
  public void update(final SubsMetadataEntity obj) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfSubsMetadataEntity.handle(_connection, obj);
      // The block must return a value, so null stands in for the void result.
      return null;
    });
  }

  @Override
  public void update(final ArrayList<SubsMetadataEntity> objs) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // All entities in the list are updated within this one transaction.
      __updateAdapterOfSubsMetadataEntity.handleMultiple(_connection, objs);
      return null;
    });
  }

  @Override
  public Observable<List<SubsMetadataEntity>> metadata(final String userId) {
    final String _sql = "SELECT * FROM subs_metadata WHERE user_id = ?";
    // The table name array lets Room run this block again whenever subs_metadata is invalidated,
    // emitting a fresh list each time.
    return RxRoom.createObservable(__db, false, new String[] {"subs_metadata"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null userId binds NULL, and user_id = NULL matches nothing, so the emitted list is
        // empty.
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, userId);
        }
        // Indexes are looked up by name because SELECT * fixes no column order; a missing column
        // throws.
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_id");
        final int _columnIndexOfKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "key");
        final int _columnIndexOfValue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "value");
        final ArrayList<SubsMetadataEntity> _result = new ArrayList<SubsMetadataEntity>();
        // step returns false once the rows run out, so an empty result set yields an empty list.
        while (_stmt.step()) {
          final SubsMetadataEntity _item;
          final String _tmpUserId;
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _stmt.getText(_columnIndexOfUserId);
          }
          final String _tmpKey;
          if (_stmt.isNull(_columnIndexOfKey)) {
            _tmpKey = null;
          } else {
            _tmpKey = _stmt.getText(_columnIndexOfKey);
          }
          final String _tmpValue;
          if (_stmt.isNull(_columnIndexOfValue)) {
            _tmpValue = null;
          } else {
            _tmpValue = _stmt.getText(_columnIndexOfValue);
          }
          _item = new SubsMetadataEntity(_tmpUserId,_tmpKey,_tmpValue);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally frees the statement even when binding or reading throws.
        _stmt.close();
      }
    });
  }
}
