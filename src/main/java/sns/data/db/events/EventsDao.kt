/*
 * Room access to the client_events table. Events are written through addOrUpdateEventSync.
 * flushOngoingEvents clears the is_ongoing flag for a user, getEvents reads that user's rows that
 * are not ongoing, and removeEvents deletes rows by uuid.
 */
package sns.data.db.events

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.reactivex.Observable
import io.reactivex.Single
import io.wondrous.sns.data.model.userids.TmgUserId
import sns.experimental.SnsInternal

@Dao
@SnsInternal
abstract class EventsDao {

    /**
     * Returns the number of rows changed. Until a row is flushed here, getEvents skips it.
     */
    @Query("UPDATE client_events SET is_ongoing = 0 WHERE user_id = :userId AND is_ongoing")
    abstract fun flushOngoingEvents(@TmgUserId userId: String?): Single<Int>

    /**
     * At most limit rows are returned for this user, in no stated order. Room re-queries and emits
     * again when the table changes.
     */
    @Query("SELECT * FROM client_events WHERE user_id = :userId AND NOT is_ongoing LIMIT :limit")
    abstract fun getEvents(limit: Int, @TmgUserId userId: String?): Observable<List<JsonClientEvent>>

    /**
     * Matches on the uuid primary key. The Single carries the count actually deleted, which is
     * lower than the list size when some uuids are already gone.
     */
    @Query("DELETE FROM client_events WHERE uuid IN (:toRemove)")
    @JvmSuppressWildcards
    abstract fun removeEvents(toRemove: ArrayList<String>): Single<Int>

    @Insert
    internal abstract fun addEventSync(event: SnsClientEventEntity)

    /**
     * Updates the stored event, inserting it when no existing row was updated.
     */
    @Transaction
    internal open fun addOrUpdateEventSync(event: SnsClientEventEntity) {
        // Update matches the row by its uuid primary key and returns the rows changed. A result of
        // 0 means the event is new, so it is inserted. The transaction keeps the check and the
        // insert together.
        if (updateEventSync(event) == 0) {
            addEventSync(event)
        }
    }

    @Update
    internal abstract fun updateEventSync(event: SnsClientEventEntity): Int

    class Converters
}
