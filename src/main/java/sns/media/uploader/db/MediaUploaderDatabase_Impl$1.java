/*
 * Drives the schema lifecycle of the upload database while Room opens it: createAllTables builds
 * the media_upload table and records the identity hash, onValidateSchema compares the live table
 * with the expected column set, and onOpen starts the owning database's invalidation tracker. The
 * delegate reaches that database through its one field.
 */
package sns.media.uploader.db;

import androidx.annotation.NonNull;
import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.HashMap;
import java.util.HashSet;

class MediaUploaderDatabase_Impl$1 extends RoomOpenDelegate {
  /**
   * Back reference used only by onOpen to reach the tracker start, which the delegate cannot call
   * directly.
   */
  public final MediaUploaderDatabase_Impl database;

  @Override
  public void onCreate(@NonNull final SQLiteConnection connection) {
  }

  @Override
  public void onPreMigrate(@NonNull final SQLiteConnection connection) {
    // Removes Room's full-text sync triggers before migrations run; this schema declares no
    // full-text tables.
    DBUtil.dropFtsSyncTriggers(connection);
  }

  @Override
  public void onPostMigrate(@NonNull final SQLiteConnection connection) {
  }

  @Override
  public void onOpen(@NonNull final SQLiteConnection connection) {
    // Without this call the tracker would not watch media_upload, and observable queries would not
    // re-emit after writes.
    database.initInvalidationTracker(connection);
  }

  @Override
  public void createAllTables(@NonNull final SQLiteConnection connection) {
    // The column types and NOT NULL flags here must match the columns built in onValidateSchema,
    // or opening fails validation.
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `media_upload` (`upload_id` TEXT NOT NULL, `user_id` TEXT NOT NULL, `target` TEXT NOT NULL, `original_uri` TEXT NOT NULL, `upload_file_path` TEXT, `state` INTEGER NOT NULL, `result_data` TEXT, `progress` REAL NOT NULL, `finished_at` INTEGER NOT NULL, `media_id` TEXT, `media_url` TEXT, `batch_id` TEXT NOT NULL, `order_in_batch` INTEGER NOT NULL, `compress_data` INTEGER NOT NULL, PRIMARY KEY(`upload_id`))");
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
    // Room reads this stored hash on later opens to detect a schema that differs from the compiled
    // one.
    SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a5a9d83f8fbda13e4b4c1043e45dbd82')");
  }

  @Override
  public void dropAllTables(@NonNull final SQLiteConnection connection) {
    // Only media_upload is dropped; createAllTables later recreates it and replaces the master
    // row.
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `media_upload`");
  }

  public MediaUploaderDatabase_Impl$1(final MediaUploaderDatabase_Impl database) {
    // The arguments are schema version 1, the identity hash written by createAllTables, and a
    // legacy hash.
    super(1, "a5a9d83f8fbda13e4b4c1043e45dbd82", "34b32d32602535380a177ca5aed0c0a4");
    this.database = database;
  }

  @Override
  @NonNull
  public RoomOpenDelegate.ValidationResult onValidateSchema(
      @NonNull final SQLiteConnection connection) {
    HashMap<String, TableInfo.Column> columnsMediaUploadEntity = new HashMap<>(14);
    // The third argument is the NOT NULL flag and the fourth the primary-key position: 1 marks
    // upload_id as the key, while 0 puts every other column outside it.
    columnsMediaUploadEntity.put("upload_id", new TableInfo.Column("upload_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    columnsMediaUploadEntity.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    columnsMediaUploadEntity.put("target", new TableInfo.Column("target", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    columnsMediaUploadEntity.put("original_uri", new TableInfo.Column("original_uri", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    columnsMediaUploadEntity.put("upload_file_path", new TableInfo.Column("upload_file_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    columnsMediaUploadEntity.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    columnsMediaUploadEntity.put("result_data", new TableInfo.Column("result_data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    columnsMediaUploadEntity.put("progress", new TableInfo.Column("progress", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    columnsMediaUploadEntity.put("finished_at", new TableInfo.Column("finished_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    columnsMediaUploadEntity.put("media_id", new TableInfo.Column("media_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    columnsMediaUploadEntity.put("media_url", new TableInfo.Column("media_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    columnsMediaUploadEntity.put("batch_id", new TableInfo.Column("batch_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    columnsMediaUploadEntity.put("order_in_batch", new TableInfo.Column("order_in_batch", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    columnsMediaUploadEntity.put("compress_data", new TableInfo.Column("compress_data", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    // The two empty sets state that the table has no foreign keys and no indices.
    TableInfo tmpMediaUploadEntity_0 = new TableInfo("media_upload", columnsMediaUploadEntity, new HashSet(0), new HashSet(0));
    TableInfo _existingMediaUploadEntity_1 = TableInfo.read(connection, "media_upload");
    // Any difference in a column's name, type, nullability or key position fails validation, and
    // the message shows the expected and the found table side by side.
    if (!tmpMediaUploadEntity_0.equals(_existingMediaUploadEntity_1)) {
      return new RoomOpenDelegate.ValidationResult(false, "media_upload(sns.media.uploader.db.MediaUploadEntity).\n Expected:\n" + tmpMediaUploadEntity_0 + "\n Found:\n" + _existingMediaUploadEntity_1);
    }
    return new RoomOpenDelegate.ValidationResult(true, null);
  }
}
