/*
 * Reads and writes rows of the subs_settings table, and pairs each settings row with its theme
 * from subs_themes. Writes go through two statement adapters built once in the constructor. One is
 * an insert that skips conflicting rows; the other is an update matched on user_id. Each runs as a
 * blocking write transaction on the shared database. settingsWithThemes returns an Observable
 * whose query first collects the theme ids of the joined rows. It then loads those themes with a
 * separate IN query through the relationship helper, and finally builds one result per row from
 * the loaded themes.
 */
package sns.data.db.subs;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RxRoom;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.Unit;

import sns.data.db.internal.SnsDatabase_Impl;

@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class SubsSettingsDao_Impl extends SubsSettingsDao {
  // Shared database handle; every method borrows a connection from it through DBUtil or RxRoom
  // instead of holding its own.
  public final SnsDatabase_Impl __db;

  // Built once and reused by both insert overloads; its statement has nine placeholders, filled in
  // column order by bind below.
  public final EntityInsertAdapter<SubsSettingsEntity> __insertAdapterOfSubsSettingsEntity;

  public final EntityDeleteOrUpdateAdapter<SubsSettingsEntity> __updateAdapterOfSubsSettingsEntity;

  public SubsSettingsDao_Impl(@NonNull final SnsDatabase_Impl __db) {
    this.__db = __db;
    this.__insertAdapterOfSubsSettingsEntity = new EntityInsertAdapter<SubsSettingsEntity>() {
      @Override
      @NonNull
      public String createQuery() {
        // OR IGNORE means a row that breaks a table constraint is dropped without an error, so
        // insert cannot overwrite settings that already exist.
        return "INSERT OR IGNORE INTO `subs_settings` (`user_id`,`theme_id`,`group_name`,`group_name_updated_at`,`emojis`,`emojis_updated_at`,`note`,`heart_emoji`,`updated_at`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement, @NonNull final SubsSettingsEntity entity) {
        // Each nullable field binds either NULL or its value at a fixed position, and positions 1
        // to 9 must stay in the same order as the column list in createQuery.
        if (entity.userId == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.userId);
        }
        if (entity.themeId == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.themeId);
        }
        if (entity.groupName == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.groupName);
        }
        if (entity.groupNameUpdatedAt == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.groupNameUpdatedAt);
        }
        if (entity.emojis == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.emojis);
        }
        if (entity.emojisUpdatedAt == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.emojisUpdatedAt);
        }
        if (entity.note == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.note);
        }
        if (entity.heartEmoji == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.heartEmoji);
        }
        // updatedAt is a primitive long, so it is always bound as a number and has no null branch.
        statement.bindLong(9, entity.updatedAt);
      }
    };
    this.__updateAdapterOfSubsSettingsEntity = new EntityDeleteOrUpdateAdapter<SubsSettingsEntity>() {
      @Override
      @NonNull
      public String createQuery() {
        // OR ABORT stops this statement and raises the error on a constraint violation; rows are
        // matched by the entity's own user_id.
        return "UPDATE OR ABORT `subs_settings` SET `user_id` = ?,`theme_id` = ?,`group_name` = ?,`group_name_updated_at` = ?,`emojis` = ?,`emojis_updated_at` = ?,`note` = ?,`heart_emoji` = ?,`updated_at` = ? WHERE `user_id` = ?";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement, @NonNull final SubsSettingsEntity entity) {
        if (entity.userId == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.userId);
        }
        if (entity.themeId == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.themeId);
        }
        if (entity.groupName == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.groupName);
        }
        if (entity.groupNameUpdatedAt == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.groupNameUpdatedAt);
        }
        if (entity.emojis == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.emojis);
        }
        if (entity.emojisUpdatedAt == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.emojisUpdatedAt);
        }
        if (entity.note == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.note);
        }
        if (entity.heartEmoji == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.heartEmoji);
        }
        statement.bindLong(9, entity.updatedAt);
        // WHERE clause key
        if (entity.userId == null) {
          // userId is bound again as parameter 10, so SET and WHERE use the same value and an
          // update cannot move a row to another user_id; a null userId matches nothing, since =
          // NULL is never true in SQL.
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.userId);
        }
      }
    };
  }

  // Fills the values of _map in place with the themes whose theme_id is among its keys, and keys
  // with no matching row keep their old value; settingsWithThemes passes a map of null values, so
  // unmatched keys stay null.
  public final void __fetchRelationshipsubsThemesAssnsDataDbSubsSubsThemeEntity(
      @NonNull final SQLiteConnection _connection,
      @NonNull final ArrayMap<String, SubsThemeEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // With no keys there is nothing to look up, so no statement is prepared.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Stay below SQLite's bound-variable limit by fetching in chunks
    if (_map.size() > 999) {
      // recursiveFetchArrayMap hands this method sub-maps of at most 999 keys, so each recursive
      // call takes the normal path below.
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        __fetchRelationshipsubsThemesAssnsDataDbSubsSubsThemeEntity(_connection, map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT `theme_id`,`light_color_surface_hex`,`light_color_on_surface_hex`,`dark_color_surface_hex`,`dark_color_on_surface_hex` FROM `subs_themes` WHERE `theme_id` IN (");
    final int _inputSize = __mapKeySet.size();
    // One placeholder per key, e.g. 3 keys give IN (?,?,?); the loop below binds them in key-set
    // iteration order.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, _item);
      }
      _argIndex++;
    }
    try {
      final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "theme_id");
      // If the result has no theme_id column the method returns with _map unchanged, and the
      // finally block still closes the statement.
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_stmt.step()) {
        final String _tmpKey;
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _stmt.getText(_itemKeyIndex);
        }
        if (_tmpKey != null) {
          // Rows are matched back only by key; columns 0 to 4 are read by position, which follows
          // the SELECT list above.
          if (_map.containsKey(_tmpKey)) {
            final SubsThemeEntity _item_1;
            final String _tmp;
            if (_stmt.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _stmt.getText(0);
            }
            final SubsThemeColorEntity _tmpLight;
            final String _tmp_1;
            if (_stmt.isNull(1)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _stmt.getText(1);
            }
            final String _tmp_2;
            if (_stmt.isNull(2)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _stmt.getText(2);
            }
            // The light color is always built, even when both of its columns are NULL.
            _tmpLight = new SubsThemeColorEntity(_tmp_1, _tmp_2);
            // The dark colors are optional: both columns null means no dark theme
            final SubsThemeColorEntity _tmpDark;
            // A dark color is built if either column is set, e.g. surface set and on-surface NULL
            // gives a dark color with one null field.
            if (!_stmt.isNull(3) || !_stmt.isNull(4)) {
              final String _tmp_3;
              if (_stmt.isNull(3)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _stmt.getText(3);
              }
              final String _tmp_4;
              if (_stmt.isNull(4)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _stmt.getText(4);
              }
              _tmpDark = new SubsThemeColorEntity(_tmp_3, _tmp_4);
            } else {
              _tmpDark = null;
            }
            _item_1 = new SubsThemeEntity(_tmp, _tmpLight, _tmpDark);
            // Replaces the placeholder value for this key, so the caller's map now holds the
            // loaded theme.
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      _stmt.close();
    }
  }

  // Emits the joined settings-and-theme rows for userId and runs the query again whenever either
  // table changes.
  @Override
  public Observable<List<SubsSettingsAndTheme>> settingsWithThemes(final String userId) {
    final String _sql = "\n"
            + "        SELECT subs_settings.*, subs_themes.*\n"
            + "        FROM subs_settings INNER JOIN subs_themes ON subs_settings.theme_id = subs_themes.theme_id\n"
            + "        WHERE user_id = ?\n"
            + "    ";
    // Changes to these two tables trigger a new emission.
    final String[] _tableNames = {"subs_themes", "subs_settings"};
    return RxRoom.createObservable(__db, true, _tableNames, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      int _argIndex = 1;
      // A null userId binds NULL, and since user_id = NULL is never true in SQL, the emitted list
      // is then empty.
      if (userId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, userId);
      }
      try {
        // Positions are fixed: subs_settings.* supplies columns 0 to 8 and subs_themes.* starts at
        // 9, so column 9 is the theme's own theme_id; a new column in subs_settings would shift
        // every index after it.
        final int _columnIndexOfUserId = 0;
        final int _columnIndexOfThemeId = 1;
        final int _columnIndexOfGroupName = 2;
        final int _columnIndexOfGroupNameUpdatedAt = 3;
        final int _columnIndexOfEmojis = 4;
        final int _columnIndexOfEmojisUpdatedAt = 5;
        final int _columnIndexOfNote = 6;
        final int _columnIndexOfHeartEmoji = 7;
        final int _columnIndexOfUpdatedAt = 8;
        final int _columnIndexOfThemeId_1 = 9;
        // First pass collects the theme keys, second pass builds the result
        final ArrayMap<String, SubsThemeEntity> _collectionTheme = new ArrayMap<String, SubsThemeEntity>();
        while (_stmt.step()) {
          final String _tmpKey;
          if (_stmt.isNull(_columnIndexOfThemeId_1)) {
            _tmpKey = null;
          } else {
            _tmpKey = _stmt.getText(_columnIndexOfThemeId_1);
          }
          if (_tmpKey != null) {
            // Duplicate theme ids collapse into one key, e.g. rows with themes a, a and b give two
            // keys and so a lookup with two placeholders.
            _collectionTheme.put(_tmpKey, null);
          }
        }
        // Rewinds the statement so the second loop reads the same rows again; the bound userId
        // stays in place.
        _stmt.reset();
        // Must run between the two passes, because it fills the map whose values the second pass
        // reads.
        __fetchRelationshipsubsThemesAssnsDataDbSubsSubsThemeEntity(_connection, _collectionTheme);
        final List<SubsSettingsAndTheme> _result = new ArrayList<SubsSettingsAndTheme>();
        while (_stmt.step()) {
          final SubsSettingsEntity _tmpSettings;
          // Settings are null only when all nine settings columns are NULL; otherwise each field
          // is read with its own null check.
          if (_stmt.isNull(_columnIndexOfUserId) && _stmt.isNull(_columnIndexOfThemeId) && _stmt.isNull(_columnIndexOfGroupName) && _stmt.isNull(_columnIndexOfGroupNameUpdatedAt) && _stmt.isNull(_columnIndexOfEmojis) && _stmt.isNull(_columnIndexOfEmojisUpdatedAt) && _stmt.isNull(_columnIndexOfNote) && _stmt.isNull(_columnIndexOfHeartEmoji) && _stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpSettings = null;
          } else {
            final String _tmpUserId;
            if (_stmt.isNull(_columnIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _stmt.getText(_columnIndexOfUserId);
            }
            final String _tmpThemeId;
            if (_stmt.isNull(_columnIndexOfThemeId)) {
              _tmpThemeId = null;
            } else {
              _tmpThemeId = _stmt.getText(_columnIndexOfThemeId);
            }
            final String _tmpGroupName;
            if (_stmt.isNull(_columnIndexOfGroupName)) {
              _tmpGroupName = null;
            } else {
              _tmpGroupName = _stmt.getText(_columnIndexOfGroupName);
            }
            final Long _tmpGroupNameUpdatedAt;
            if (_stmt.isNull(_columnIndexOfGroupNameUpdatedAt)) {
              _tmpGroupNameUpdatedAt = null;
            } else {
              _tmpGroupNameUpdatedAt = _stmt.getLong(_columnIndexOfGroupNameUpdatedAt);
            }
            final String _tmpEmojis;
            if (_stmt.isNull(_columnIndexOfEmojis)) {
              _tmpEmojis = null;
            } else {
              _tmpEmojis = _stmt.getText(_columnIndexOfEmojis);
            }
            final Long _tmpEmojisUpdatedAt;
            if (_stmt.isNull(_columnIndexOfEmojisUpdatedAt)) {
              _tmpEmojisUpdatedAt = null;
            } else {
              _tmpEmojisUpdatedAt = _stmt.getLong(_columnIndexOfEmojisUpdatedAt);
            }
            final String _tmpNote;
            if (_stmt.isNull(_columnIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _stmt.getText(_columnIndexOfNote);
            }
            final String _tmpHeartEmoji;
            if (_stmt.isNull(_columnIndexOfHeartEmoji)) {
              _tmpHeartEmoji = null;
            } else {
              _tmpHeartEmoji = _stmt.getText(_columnIndexOfHeartEmoji);
            }
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt);
            _tmpSettings = new SubsSettingsEntity(_tmpUserId, _tmpThemeId, _tmpGroupName, _tmpGroupNameUpdatedAt, _tmpEmojis, _tmpEmojisUpdatedAt, _tmpNote, _tmpHeartEmoji, _tmpUpdatedAt);
          }
          final SubsThemeEntity _tmpTheme;
          final String _tmpKey_1;
          if (_stmt.isNull(_columnIndexOfThemeId_1)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _stmt.getText(_columnIndexOfThemeId_1);
          }
          if (_tmpKey_1 != null) {
            // Rows that share a theme id get the same theme object from the map; a key for which
            // no theme row was found gives null.
            _tmpTheme = _collectionTheme.get(_tmpKey_1);
          } else {
            _tmpTheme = null;
          }
          final SubsSettingsAndTheme _item = new SubsSettingsAndTheme(_tmpSettings,_tmpTheme);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closes the statement even when mapping a row throws.
        _stmt.close();
      }
    });
  }

  @Override
  public long insert(final SubsSettingsEntity entity) {
    // Runs as a blocking write inside a transaction and returns the row id that the adapter
    // reports for the insert.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfSubsSettingsEntity.insertAndReturnId(_connection, entity);
    });
  }

  @Override
  public List<Long> insert(final ArrayList<SubsSettingsEntity> objList) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Returns one id per entity, in the order of objList, all inserted inside the same
      // transaction.
      return __insertAdapterOfSubsSettingsEntity.insertAndReturnIdsList(_connection, objList);
    });
  }

  @Override
  public void update(final SubsSettingsEntity obj) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // handle runs one UPDATE for obj; the lambda returns null because the method has no result.
      __updateAdapterOfSubsSettingsEntity.handle(_connection, obj);
      return null;
    });
  }

  @Override
  public void update(final ArrayList<SubsSettingsEntity> obj) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Every update in the list shares one transaction, so an exception from any of them rolls
      // back the whole batch.
      __updateAdapterOfSubsSettingsEntity.handleMultiple(_connection, obj);
      return null;
    });
  }
}
