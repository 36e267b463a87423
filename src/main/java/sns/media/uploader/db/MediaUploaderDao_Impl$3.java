/*
 * Binds a state change for one upload row, covering state, result data, progress, finish time and
 * the media fields; the DAO's updateState applies it through Room's update adapter.
 */
package sns.media.uploader.db;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

class MediaUploaderDao_Impl$3 extends EntityDeleteOrUpdateAdapter {
  @Override
  @NonNull
  public final String createQuery() {
    // Columns outside this list, such as user_id, target, batch_id and compress_data, keep their
    // stored values.
    return "UPDATE OR ABORT `media_upload` SET `upload_id` = ?,`state` = ?,`result_data` = ?,`progress` = ?,`finished_at` = ?,`media_id` = ?,`media_url` = ? WHERE `upload_id` = ?";
  }

  @Override
  public final void bind(@NonNull final SQLiteStatement stmt, @NonNull final Object value) {
    UploadStateUpdate entity = (UploadStateUpdate) value;
    String uploadId = entity.uploadId;
    if (uploadId == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindText(1, uploadId);
    }
    stmt.bindLong(2, entity.state.serializeValue);
    if (entity.resultData == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindText(3, entity.resultData);
    }
    stmt.bindDouble(4, entity.progress);
    stmt.bindLong(5, entity.finishedAt);
    if (entity.mediaId == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindText(6, entity.mediaId);
    }
    if (entity.mediaUrl == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindText(7, entity.mediaUrl);
    }
    // Position 8 is the WHERE key and takes the same id as position 1, so the row keeps its
    // upload_id; with no matching row the update changes nothing.
    if (uploadId == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindText(8, uploadId);
    }
  }
}
