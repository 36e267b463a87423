/*
 * Overwrites both flags of the relations row whose user_id matches. The key is bound again as the
 * fourth placeholder, with the same value set into user_id, so the key stays the same.
 */
package sns.data.db.profile;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

class RelationsUpdateAdapter extends EntityDeleteOrUpdateAdapter<RelationsEntity> {
  @Override
  protected String createQuery() {
    return "UPDATE OR ABORT `relations` SET `user_id` = ?,`following` = ?,`blocked` = ? WHERE `user_id` = ?";
  }

  @Override
  protected void bind(@NonNull final SQLiteStatement statement, final RelationsEntity entity) {
    if (entity.userId == null) {
      statement.bindNull(1);
    } else {
      statement.bindText(1, entity.userId);
    }
    // A null flag writes NULL, clearing any stored value rather than keeping it.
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
    // With a null user id the WHERE compares against NULL, which matches no row, so nothing
    // changes.
    if (entity.userId == null) {
      statement.bindNull(4);
    } else {
      statement.bindText(4, entity.userId);
    }
  }
}
