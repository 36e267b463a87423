/*
 * Changes only the following flag of the relations row keyed by user_id, leaving blocked as
 * stored. Placeholder 3 repeats the key for the WHERE clause, so a null user id binds NULL there
 * and matches no row.
 */
package sns.data.db.profile;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

class RelationsFollowingUpdateAdapter extends
    EntityDeleteOrUpdateAdapter<RelationsFollowingUpdate> {
  @Override
  protected String createQuery() {
    return "UPDATE OR ABORT `relations` SET `user_id` = ?,`following` = ? WHERE `user_id` = ?";
  }

  @Override
  protected void bind(@NonNull final SQLiteStatement statement,
      final RelationsFollowingUpdate entity) {
    if (entity.userId == null) {
      statement.bindNull(1);
    } else {
      statement.bindText(1, entity.userId);
    }
    statement.bindLong(2, entity.following ? 1 : 0);
    if (entity.userId == null) {
      statement.bindNull(3);
    } else {
      statement.bindText(3, entity.userId);
    }
  }
}
