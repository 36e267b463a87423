/*
 * Room DAO for profiles and relations. Queries expose stored rows as RxJava streams, and the
 * @Transaction upsert helpers insert with IGNORE, treat a -1 row id as a conflict with an existing
 * key, and then update only those items. Batch upserts pair insert results with input items by
 * index, which depends on Room returning ids in input order. The single-profile upsert also writes
 * its attached relations in the same transaction, so a failure rolls back both.
 */
package sns.data.db.profile

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.wondrous.sns.data.model.userids.TmgUserId
import sns.option.Option

import java.util.ArrayList

@Dao
abstract class ProfileDao {

    /**
     * Room re-runs the query and emits again whenever the profiles table changes; while the user
     * has no row, nothing is emitted.
     */
    @Query("SELECT * FROM profiles WHERE user_id = :userId")
    abstract fun profile(@TmgUserId userId: String): Observable<ProfileEntity>

    /**
     * One-shot read: completes empty when no relations row exists and does not react to later
     * table changes.
     */
    @Query("SELECT * FROM relations WHERE user_id = :userId")
    abstract fun relationsMaybe(@TmgUserId userId: String): Maybe<RelationsEntity>

    /**
     * Backs relation(), which wraps each emitted row in Option.Some.
     */
    @Query("SELECT * FROM relations WHERE user_id = :userId")
    abstract fun relationsInternal(@TmgUserId userId: String): Observable<RelationsEntity>

    /**
     * The user's stored relations as Some, again whenever the relations table changes; nothing is
     * emitted while the user has no relations row.
     */
    open fun relation(@TmgUserId userId: String): Observable<Option<RelationsEntity>> =
        relationsInternal(userId).map<Option<RelationsEntity>> { Option.Some(it) }

    /**
     * Completes once every member_profiles row is deleted.
     */
    @Query("DELETE FROM member_profiles")
    abstract fun deleteAllProfiles(): Completable

    // ================= // Conditional update functionality // ================= //

    @Transaction
    open fun insertOrUpdate(items: List<ProfilePartial>) {
        // IGNORE leaves existing rows untouched and reports -1 for them; e.g. results [5, -1, 7]
        // mean only items[1] already existed, so only it is collected for update.
        val itemsInsertResult = insert(items)
        val itemsToUpdate = ArrayList<ProfilePartial>()
        itemsInsertResult.indices.forEach { index ->
            val isInsertInvalid = itemsInsertResult[index] == -1L
            if (isInsertInvalid) {
                itemsToUpdate.add(items[index])
            }
        }
        // Skips the update call when every item was new, which includes an empty input list.
        if (itemsToUpdate.isNotEmpty()) {
            update(itemsToUpdate)
        }
    }

    /**
     * Same insert-then-update-conflicts pattern as the profile batch above, applied to the
     * relations table.
     */
    @Transaction
    open fun insertOrUpdateRelations(items: ArrayList<RelationsEntity>) {
        val relationsInsertResult = insertRelationsOrIgnore(items)
        val relationsToUpdate = ArrayList<RelationsEntity>()
        relationsInsertResult.indices.forEach { index ->
            val isInsertInvalid = relationsInsertResult[index] == -1L
            if (isInsertInvalid) {
                relationsToUpdate.add(items[index])
            }
        }
        if (relationsToUpdate.isNotEmpty()) {
            updateRelations(relationsToUpdate)
        }
    }

    /**
     * [insertOrUpdateRelations] for any list of relations (the upsert runs in its transaction).
     */
    open fun insertOrUpdateRelations(items: List<RelationsEntity>) = insertOrUpdateRelations(ArrayList(items))

    /**
     * Profile row first, then relations, both inside one transaction.
     */
    @Transaction
    open fun insertOrUpdate(item: ProfileExtPartial) {
        val result = insertOrIgnore(item)
        val insertSucceeded = result != -1L
        if (!insertSucceeded) {
            update(item)
        }

        // When relations is null, the relations table is left unchanged.
        item.relations?.let { relations ->
            val result = insertRelationsOrIgnore(relations)
            val insertSucceeded = result != -1L
            if (!insertSucceeded) {
                updateRelations(relations)
            }
        }
    }

    // =============================== //
    // Database-specific functionality //
    // =============================== //

    @Insert(onConflict = OnConflictStrategy.IGNORE, entity = ProfileMemberEntity::class)
    abstract fun insertOrIgnore(item: ProfileExtPartial): Long

    /**
     * Returns one row id per item in input order, with -1 where the key already existed.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE, entity = ProfileMemberEntity::class)
    abstract fun insert(items: List<ProfilePartial>): List<Long>

    /**
     * Matches rows by primary key and writes only the columns that ProfilePartial carries.
     */
    @Update(entity = ProfileMemberEntity::class)
    abstract fun update(items: ArrayList<ProfilePartial>)
    
    @Update(entity = ProfileMemberEntity::class)
    abstract fun update(item: ProfileExtPartial)

    /**
     * Same id-per-item contract as insert, used by insertOrUpdateRelations.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE, entity = RelationsEntity::class)
    abstract fun insertRelationsOrIgnore(items: ArrayList<RelationsEntity>): List<Long>

    @Insert(onConflict = OnConflictStrategy.IGNORE, entity = RelationsEntity::class)
    abstract fun insertRelationsOrIgnore(item: RelationsEntity): Long

    /**
     * Inserts only the columns RelationsFollowingUpdate carries; returns -1 if the row exists.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE, entity = RelationsEntity::class)
    abstract fun insertFollowingOrIgnore(item: RelationsFollowingUpdate): Long

    @Update(entity = RelationsEntity::class)
    abstract fun updateRelations(items: ArrayList<RelationsEntity>)
    
    @Update(entity = RelationsEntity::class)
    abstract fun updateRelations(item: RelationsEntity)

    /**
     * Updates only the columns RelationsFollowingUpdate carries, matched by primary key.
     */
    @Update(entity = RelationsEntity::class)
    abstract fun updateFollowing(item: RelationsFollowingUpdate)
}
