package sns.media.uploader.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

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

    /**
     * The one upload with this id; errors with EmptyResultSetException when there is none.
     */
    @Query("SELECT * FROM media_upload WHERE upload_id = :uploadId")
    abstract fun getUpload(uploadId: String): Single<MediaUploadEntity>

    /**
     * Sets the path of the processed file that is uploaded in place of the original.
     */
    @Update(entity = MediaUploadEntity::class)
    abstract fun updateFile(update: MediaFileUpdate): Completable

    /**
     * Sets the state, progress and result columns of one upload.
     */
    @Update(entity = MediaUploadEntity::class)
    abstract fun updateState(update: UploadStateUpdate): Completable
}
