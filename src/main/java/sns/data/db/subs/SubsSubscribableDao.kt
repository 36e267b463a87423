/*
 * Declares a Room query that streams the subscribable rows for one user and streamer pair.
 */
package sns.data.db.subs

import androidx.room.Dao
import androidx.room.Query
import io.reactivex.Observable
import sns.data.db.common.BaseDao

@Dao
abstract class SubsSubscribableDao : BaseDao<SubsSubscribableEntity>() {

    /**
     * This is internal, so only code in the same module can call it directly.
     */
    @Query("SELECT * FROM subs_subscribable WHERE user_id = :userId AND streamer_id = :streamerId")
    internal abstract fun subscribableInternal(userId: String, streamerId: String): Observable<List<SubsSubscribableEntity>>
}
