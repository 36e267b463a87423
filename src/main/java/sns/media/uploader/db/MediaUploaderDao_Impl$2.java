/*
 * Binds a file-path change for one upload row; the DAO's updateFile runs it through Room's update
 * adapter against the media_upload table.
 */
package sns.media.uploader.db;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

class MediaUploaderDao_Impl$2 extends EntityDeleteOrUpdateAdapter {
  @Override
  @NonNull
  public final String createQuery() {
    return "UPDATE OR ABORT `media_upload` SET `upload_id` = ?,`upload_file_path` = ? WHERE `upload_id` = ?";
  }

  @Override
  public final void bind(@NonNull final SQLiteStatement stmt, @NonNull final Object value) {
    MediaFileUpdate entity = (MediaFileUpdate) value;
    String uploadId = entity.uploadId;
    if (uploadId == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindText(1, uploadId);
    }
    String filePath = entity.filePath;
    if (filePath == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindText(2, filePath);
    }
    // The id fills both the SET and the WHERE slot, so the key is rewritten to itself and only
    // upload_file_path changes; an id with no matching row updates nothing.
    if (uploadId == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindText(3, uploadId);
    }
  }
}
