/*
 * Room DAO over subs_subscriptions whose replace syncs a user's rows to a fresh list. STREAMER
 * rows are reconciled by streamer id: stored ids missing from the new list are deleted, then the
 * filtered list goes through insertOrUpdate. Every other SubsType is cleared for the user and
 * rewritten from the list.
 */
package sns.data.db.subs

import androidx.room.Dao
import androidx.room.Query
import io.reactivex.Observable
import io.wondrous.sns.data.model.userids.TmgUserId
import sns.data.db.common.BaseDao
import sns.live.subs.data.SubsType
import sns.live.subs.data.SubsType.STREAMER

@Dao
abstract class SubsSubscriptionsDao : BaseDao<SubsSubscriptionEntity>() {

    fun replace(userId: String, list: List<SubsSubscriptionEntity>) {
        val filteredList = list.filterTo(ArrayList()) { it.type == STREAMER }
        val oldIds = streamerIds(userId, STREAMER)
        val newIds = filteredList.mapNotNull { it.streamerId }.toSet()
        // Remove non existent mean no longer subscribed
        val removeIds = oldIds - newIds
        // Example: stored {a, b, c} and new {b, d} give removeIds {a}, so only a is deleted, and b
        // and d are then written by insertOrUpdate.
        if (removeIds.isNotEmpty()) {
            deleteByStreamerIds(userId, removeIds)
        }
        insertOrUpdate(filteredList)

        // Every other type is fully replaced for the user
        SubsType.values().filter { it != STREAMER }.forEach { type ->
            val updateList = list.filterTo(ArrayList()) { it.type == type }
            // Deleting first means a type with no entries in list leaves the user with no rows of
            // that type.
            deleteTypeForUser(userId, type)
            insertOrUpdate(updateList)
        }
    }

    @Query("SELECT * FROM subs_subscriptions WHERE user_id = :userId")
    abstract fun subscriptions(@TmgUserId userId: String): Observable<List<SubsSubscriptionEntity>>

    @Query("SELECT streamer_id FROM subs_subscriptions WHERE user_id = :userId AND type  = :type")
    abstract fun streamerIds(userId: String, type: SubsType): List<String?>

    @Query("DELETE from subs_subscriptions WHERE user_id = :userId AND streamer_id in (:ids)")
    abstract fun deleteByStreamerIds(userId: String, ids: List<String?>)

    @Query("DELETE from subs_subscriptions WHERE user_id = :userId AND type  = :type")
    abstract fun deleteTypeForUser(userId: String, type: SubsType)

}
