/*
 * Room database for the upload store, holding the single media_upload table. It creates the open
 * delegate and the invalidation tracker Room needs while opening, and hands out one shared DAO
 * instance built lazily on first request.
 */
package sns.media.uploader.db;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegateMarker;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MediaUploaderDatabase_Impl extends MediaUploaderDatabase {
  // volatile lets the unsynchronized first check see a fully built DAO published by another
  // thread.
  private volatile MediaUploaderDao _mediaUploaderDao;

  @Override
  public MediaUploaderDao mediaUploaderDao() {
    if (_mediaUploaderDao != null) {
      return _mediaUploaderDao;
    }
    // The second check inside the lock keeps two racing callers from each building a DAO, so both
    // get the same instance.
    synchronized (this) {
      if (_mediaUploaderDao == null) {
        _mediaUploaderDao = new MediaUploaderDao_Impl(this);
      }
      return _mediaUploaderDao;
    }
  }

  /**
   * Lets the open delegate, a class of its own, reach the protected tracker start.
   */
  void initInvalidationTracker(@NonNull final SQLiteConnection connection) {
    internalInitInvalidationTracker(connection);
  }

  @NonNull
  @Override
  public RoomOpenDelegateMarker createOpenDelegate() {
    return new MediaUploaderDatabase_Impl$1(this);
  }

  @NonNull
  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Only media_upload is tracked, with no shadow tables or views, and it is the table
    // getBatchUploads observes.
    return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "media_upload");
  }

  @Override
  public void clearAllTables() {
    // false states that the schema has no foreign keys to defer while clearing.
    performClear(false, "media_upload");
  }

  @NonNull
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    HashMap<Class<?>, List<Class<?>>> converters = new HashMap<>();
    converters.put(MediaUploaderDao.class, Collections.emptyList());
    return converters;
  }

  @NonNull
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<>();
  }

  @NonNull
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<>();
  }
}
