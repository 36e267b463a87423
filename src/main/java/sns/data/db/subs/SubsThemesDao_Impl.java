/*
 * Writes rows of the subs_themes table keyed by theme_id, and flattens each theme's light color
 * and optional dark color into four color columns. Two statement adapters built in the constructor
 * do the binding. One is an insert that skips conflicting rows; the other is an update matched by
 * theme id. Each public method runs its work as a blocking write transaction on the shared
 * database, and insertOrUpdate puts the inherited batch method inside that kind of transaction.
 */
package sns.data.db.subs;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import sns.data.db.internal.SnsDatabase_Impl;

@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class SubsThemesDao_Impl extends SubsThemesDao {
  // Shared database handle that every method borrows a connection from through DBUtil.
  public final SnsDatabase_Impl __db;

  public final EntityInsertAdapter<SubsThemeEntity> __insertAdapterOfSubsThemeEntity;

  public final EntityDeleteOrUpdateAdapter<SubsThemeEntity> __updateAdapterOfSubsThemeEntity;

  public SubsThemesDao_Impl(@NonNull final SnsDatabase_Impl __db) {
    this.__db = __db;
    this.__insertAdapterOfSubsThemeEntity = new EntityInsertAdapter<SubsThemeEntity>() {
      @Override
      @NonNull
      public String createQuery() {
        // OR IGNORE drops a row that breaks a table constraint without an error, so an existing
        // theme is left unchanged.
        return "INSERT OR IGNORE INTO `subs_themes` (`theme_id`,`light_color_surface_hex`,`light_color_on_surface_hex`,`dark_color_surface_hex`,`dark_color_on_surface_hex`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement, @NonNull final SubsThemeEntity entity) {
        if (entity.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.id);
        }
        final SubsThemeColorEntity _tmpLight = entity.light;
        // light is read without a null check, so every entity passed here must carry a light
        // color.
        if (_tmpLight.colorSurfaceHex == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, _tmpLight.colorSurfaceHex);
        }
        if (_tmpLight.colorOnSurfaceHex == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, _tmpLight.colorOnSurfaceHex);
        }
        final SubsThemeColorEntity _tmpDark = entity.dark;
        // A missing dark color is stored as NULL in both dark columns; the settings reader turns
        // two NULLs back into a null dark, so a dark color whose two fields are both null also
        // reads back as null.
        if (_tmpDark != null) {
          if (_tmpDark.colorSurfaceHex == null) {
            statement.bindNull(4);
          } else {
            statement.bindText(4, _tmpDark.colorSurfaceHex);
          }
          if (_tmpDark.colorOnSurfaceHex == null) {
            statement.bindNull(5);
          } else {
            statement.bindText(5, _tmpDark.colorOnSurfaceHex);
          }
        } else {
          statement.bindNull(4);
          statement.bindNull(5);
        }
      }
    };
    this.__updateAdapterOfSubsThemeEntity = new EntityDeleteOrUpdateAdapter<SubsThemeEntity>() {
      @Override
      @NonNull
      public String createQuery() {
        // OR ABORT raises the error on a constraint violation; the row is found by the entity's
        // own theme_id.
        return "UPDATE OR ABORT `subs_themes` SET `theme_id` = ?,`light_color_surface_hex` = ?,`light_color_on_surface_hex` = ?,`dark_color_surface_hex` = ?,`dark_color_on_surface_hex` = ? WHERE `theme_id` = ?";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement, @NonNull final SubsThemeEntity entity) {
        if (entity.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.id);
        }
        final SubsThemeColorEntity _tmpLight = entity.light;
        if (_tmpLight.colorSurfaceHex == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, _tmpLight.colorSurfaceHex);
        }
        if (_tmpLight.colorOnSurfaceHex == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, _tmpLight.colorOnSurfaceHex);
        }
        final SubsThemeColorEntity _tmpDark = entity.dark;
        if (_tmpDark != null) {
          if (_tmpDark.colorSurfaceHex == null) {
            statement.bindNull(4);
          } else {
            statement.bindText(4, _tmpDark.colorSurfaceHex);
          }
          if (_tmpDark.colorOnSurfaceHex == null) {
            statement.bindNull(5);
          } else {
            statement.bindText(5, _tmpDark.colorOnSurfaceHex);
          }
        } else {
          statement.bindNull(4);
          statement.bindNull(5);
        }
        // WHERE clause key
        if (entity.id == null) {
          // theme_id is bound again as parameter 6, so SET and WHERE use the same id and an update
          // cannot rename a theme.
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.id);
        }
      }
    };
  }

  @Override
  public long insert(final SubsThemeEntity entity) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfSubsThemeEntity.insertAndReturnId(_connection, entity);
    });
  }

  @Override
  public void insertOrUpdate(final ArrayList<SubsThemeEntity> objList) {
    // Runs the inherited implementation inside a single transaction
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      SubsThemesDao_Impl.super.insertOrUpdate(objList);
      // The lambda must return a value, so Unit.INSTANCE stands in for it; nothing reaches the
      // caller.
      return Unit.INSTANCE;
    });
  }

  @Override
  public List<Long> insert(final ArrayList<SubsThemeEntity> objList) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Returns one id per theme, in the order of objList, all inserted inside one transaction.
      return __insertAdapterOfSubsThemeEntity.insertAndReturnIdsList(_connection, objList);
    });
  }

  @Override
  public void update(final SubsThemeEntity obj) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // handle runs one UPDATE for obj; null is returned because the method has no result.
      __updateAdapterOfSubsThemeEntity.handle(_connection, obj);
      return null;
    });
  }

  @Override
  public void update(final ArrayList<SubsThemeEntity> obj) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // All updates share one transaction, so an exception from any of them rolls back the whole
      // list.
      __updateAdapterOfSubsThemeEntity.handleMultiple(_connection, obj);
      return null;
    });
  }
}
