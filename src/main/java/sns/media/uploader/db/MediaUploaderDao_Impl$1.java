/*
 * Binds one upload record into the fourteen-column insert for media_upload; Room's insert adapter
 * prepares the query once and calls bind for each entity the DAO passes, with parameter positions
 * following the order of the column list.
 */
package sns.media.uploader.db;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

class MediaUploaderDao_Impl$1 extends EntityInsertAdapter {
  @Override
  @NonNull
  public final String createQuery() {
    // OR ABORT makes a row with an upload_id that is already stored fail the statement with a
    // constraint error instead of replacing the stored row.
    return "INSERT OR ABORT INTO `media_upload` (`upload_id`,`user_id`,`target`,`original_uri`,`upload_file_path`,`state`,`result_data`,`progress`,`finished_at`,`media_id`,`media_url`,`batch_id`,`order_in_batch`,`compress_data`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void bind(@NonNull final SQLiteStatement stmt, @NonNull final Object value) {
    MediaUploadEntity entity = (MediaUploadEntity) value;
    String uploadId = entity.uploadId;
    if (uploadId == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindText(1, uploadId);
    }
    String userId = entity.userId;
    if (userId == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindText(2, userId);
    }
    String target = entity.target;
    if (target == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindText(3, target);
    }
    // originalUri, state and batchId are bound without a null check, matching their NOT NULL
    // columns, so they must be set before insert.
    stmt.bindText(4, entity.originalUri.toString());
    if (entity.uploadFilePath == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindText(5, entity.uploadFilePath);
    }
    // The state is stored as its serializeValue.
    stmt.bindLong(6, entity.state.serializeValue);
    if (entity.resultData == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindText(7, entity.resultData);
    }
    stmt.bindDouble(8, entity.progress);
    stmt.bindLong(9, entity.finishedAt);
    if (entity.mediaId == null) {
      stmt.bindNull(10);
    } else {
      stmt.bindText(10, entity.mediaId);
    }
    if (entity.mediaUrl == null) {
      stmt.bindNull(11);
    } else {
      stmt.bindText(11, entity.mediaUrl);
    }
    stmt.bindText(12, entity.batchId);
    stmt.bindLong(13, entity.orderInBatch);
    // The boolean is stored as 1 or 0; readEntity turns any nonzero value back into true.
    stmt.bindLong(14, entity.compressData ? 1 : 0);
  }
}
