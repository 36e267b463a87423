package sns.media.uploader.db;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

class MediaUploaderDao_Impl$3 extends EntityDeleteOrUpdateAdapter {
  @Override
  @NonNull
  public final String createQuery() {
    // Eight placeholders: seven SET values in the listed order, then upload_id again for the WHERE
    // clause.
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
    throw null;
  }
}
