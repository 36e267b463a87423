/*
 * Inserts a full relations row of user_id, following and blocked, and skips it when that user
 * already has one.
 */
package sns.data.db.profile;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

class RelationsInsertAdapter extends EntityInsertAdapter<RelationsEntity> {
  @Override
  protected String createQuery() {
    return "INSERT OR IGNORE INTO `relations` (`user_id`,`following`,`blocked`) VALUES (?,?,?)";
  }

  @Override
  protected void bind(@NonNull final SQLiteStatement statement, final RelationsEntity entity) {
    if (entity.userId == null) {
      statement.bindNull(1);
    } else {
      statement.bindText(1, entity.userId);
    }
    // The nullable flags keep three states: true binds 1, false binds 0 and null binds NULL.
    // readRelations and profile() read these back the same way, treating nonzero as true.
    final Integer _tmp;
    if (entity.following == null) {
      _tmp = null;
    } else {
      _tmp = entity.following ? 1 : 0;
    }
    if (_tmp == null) {
      statement.bindNull(2);
    } else {
      statement.bindLong(2, _tmp);
    }
    final Integer _tmp_1;
    if (entity.blocked == null) {
      _tmp_1 = null;
    } else {
      _tmp_1 = entity.blocked ? 1 : 0;
    }
    if (_tmp_1 == null) {
      statement.bindNull(3);
    } else {
      statement.bindLong(3, _tmp_1);
    }
  }
}
