/*
 * Declares the Room database at schema version 1 with media_upload as its only table, giving
 * access to its DAO.
 */
package sns.media.uploader.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

@Database(
    entities = [MediaUploadEntity::class],
    version = 1
)
@TypeConverters(
    MediaUploaderDatabase.Companion.Converters::class
)
abstract class MediaUploaderDatabase : RoomDatabase() {
    abstract fun mediaUploaderDao(): MediaUploaderDao

    companion object {
        class Converters
    }
}
