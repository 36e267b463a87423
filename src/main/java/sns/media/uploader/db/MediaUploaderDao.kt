package sns.media.uploader.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Completable
import io.reactivex.Observable

@Dao
abstract class MediaUploaderDao {
    /**
     * Re-emits whenever media_upload changes. user_id scopes a batch to one user. Emits an empty
     * list when nothing matches.
     */
    @Query("SELECT * FROM media_upload WHERE batch_id = :batchId AND user_id = :userId")
    abstract fun getBatchUploads(batchId: String, userId: String): Observable<List<MediaUploadEntity>>

    /**
     * A duplicate upload_id fails the Completable with a constraint error.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    abstract fun insertUploads(uploads: ArrayList<MediaUploadEntity>): Completable
}
