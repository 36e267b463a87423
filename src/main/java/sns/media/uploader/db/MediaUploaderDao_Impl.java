/*
 * Room DAO for the media_upload table: writes go through the three bind adapters inside write
 * transactions and come back as Completables, while reads build MediaUploadEntity rows through
 * readEntity. Each Rx value is lazy, so no SQL runs until it is subscribed. getBatchUploads
 * re-queries whenever the table is invalidated, so changes made through updateFile or updateState
 * reach its subscribers.
 */
package sns.media.uploader.db;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RxRoom;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MediaUploaderDao_Impl extends MediaUploaderDao {
  private final RoomDatabase __db;

  // The adapters are built with no arguments and hold no connection; each call passes the
  // connection Room opened for that transaction.
  private final EntityInsertAdapter<MediaUploadEntity> __insertAdapterOfMediaUploadEntity;

  private final EntityDeleteOrUpdateAdapter<MediaFileUpdate> __updateAdapterOfMediaFileUpdateAsMediaUploadEntity;

  private final EntityDeleteOrUpdateAdapter<UploadStateUpdate> __updateAdapterOfUploadStateUpdateAsMediaUploadEntity;

  public MediaUploaderDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfMediaUploadEntity = new MediaUploaderDao_Impl$1();
    this.__updateAdapterOfMediaFileUpdateAsMediaUploadEntity = new MediaUploaderDao_Impl$2();
    this.__updateAdapterOfUploadStateUpdateAsMediaUploadEntity = new MediaUploaderDao_Impl$3();
  }

  @Override
  public final Completable insertUploads(final ArrayList<MediaUploadEntity> entities) {
    // The arguments ask for a writable connection inside a transaction, so if one entity fails,
    // for example on a duplicate upload_id, the earlier inserts from the same list are rolled back
    // and the Completable errors.
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
      __insertAdapterOfMediaUploadEntity.insert(_connection, entities);
      return Unit.INSTANCE;
    });
  }

  @Override
  public final Completable updateFile(final MediaFileUpdate update) {
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
      __updateAdapterOfMediaFileUpdateAsMediaUploadEntity.handle(_connection, update);
      return Unit.INSTANCE;
    });
  }

  @Override
  public final Completable updateState(final UploadStateUpdate update) {
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
      __updateAdapterOfUploadStateUpdateAsMediaUploadEntity.handle(_connection, update);
      return Unit.INSTANCE;
    });
  }

  @Override
  public final Observable<List<MediaUploadEntity>> getBatchUploads(final String batchId, final String userId) {
    final String _sql = "SELECT * FROM media_upload WHERE batch_id = ? AND user_id = ?";
    // The table name list registers this query with the invalidation tracker, so each write to
    // media_upload emits a freshly read list; a batch with no rows emits an empty list.
    return RxRoom.createObservable(__db, false, new String[] {"media_upload"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.bindText(1, batchId);
        _stmt.bindText(2, userId);
        final List<MediaUploadEntity> _result = new ArrayList<MediaUploadEntity>();
        while (_stmt.step()) {
          _result.add(readEntity(_stmt));
        }
        return _result;
      } finally {
        // Closing in finally frees the statement even when readEntity throws on a bad row.
        _stmt.close();
      }
    });
  }

  @Override
  public final Single<MediaUploadEntity> getUpload(final String uploadId) {
    final String _sql = "SELECT * FROM media_upload WHERE upload_id = ?";
    // A missing row makes createSingle fail with EmptyResultSetException.
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // upload_id is the primary key, so at most one row matches and a single step is enough.
        _stmt.bindText(1, uploadId);
        return _stmt.step() ? readEntity(_stmt) : null;
      } finally {
        _stmt.close();
      }
    });
  }

  // State is stored as its serializeValue, so the loop scans every enum constant for a match; for
  // a stored 3 it picks the constant whose serializeValue is 3, and a value no constant has throws
  // instead of yielding a null state. If two constants shared a value, the later one would win.
  public static MediaUploadEntity readEntity(final SQLiteStatement _stmt) {
    final int _state = (int) _stmt.getLong(SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "state"));
    MediaUploadEntity.State _tmpState = null;
    for (MediaUploadEntity.State _value : MediaUploadEntity.State.values()) {
      if (_value.serializeValue == _state) {
        _tmpState = _value;
      }
    }
    if (_tmpState == null) {
      throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _state);
    }
    // Columns are looked up by name, so the column order of SELECT * does not matter, but a
    // missing column throws; NOT NULL columns are read directly and nullable ones go through
    // readText.
    return new MediaUploadEntity(
        _stmt.getText(SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "upload_id")),
        _stmt.getText(SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_id")),
        _stmt.getText(SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "target")),
        Uri.parse(_stmt.getText(SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "original_uri"))),
        readText(_stmt, "upload_file_path"),
        _tmpState,
        readText(_stmt, "result_data"),
        _stmt.getDouble(SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "progress")),
        _stmt.getLong(SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "finished_at")),
        readText(_stmt, "media_id"),
        readText(_stmt, "media_url"),
        _stmt.getText(SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "batch_id")),
        (int) _stmt.getLong(SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "order_in_batch")),
        _stmt.getLong(SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "compress_data")) != 0);
  }

  // Returns null for an SQL NULL instead of calling getText, which keeps the nullable entity
  // fields null.
  private static String readText(final SQLiteStatement _stmt, final String _column) {
    final int _index = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, _column);
    return _stmt.isNull(_index) ? null : _stmt.getText(_index);
  }
}
