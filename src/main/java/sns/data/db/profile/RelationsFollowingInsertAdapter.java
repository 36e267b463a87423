/*
 * Inserts a relations row with just user_id and following, and ignores it when that user already
 * has a row. blocked is not written, so a new row takes its column default.
 */
package sns.data.db.profile;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

class RelationsFollowingInsertAdapter extends EntityInsertAdapter<RelationsFollowingUpdate> {
  @Override
  protected String createQuery() {
    return "INSERT OR IGNORE INTO `relations` (`user_id`,`following`) VALUES (?,?)";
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
  }
}
