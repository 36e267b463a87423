/*
 * Declares a Room query that streams all key/value metadata rows stored for one user.
 */
package sns.data.db.subs

import androidx.room.Dao
import androidx.room.Query
import io.reactivex.Observable
import sns.data.db.common.BaseDao

@Dao
abstract class SubsMetadataDao : BaseDao<SubsMetadataEntity>() {

    /**
     * This emits again on each subs_metadata change, and an unknown user gives an empty list.
     */
    @Query("SELECT * FROM subs_metadata WHERE user_id = :userId")
    abstract fun metadata(userId: String): Observable<List<SubsMetadataEntity>>

    companion object
}
