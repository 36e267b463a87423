/*
 * Gives Room DAOs a generic upsert: each entity is inserted with conflicts ignored, and any the
 * insert skipped is then updated. It works for one entity or a list, with transactional and bare
 * forms.
 */
package sns.data.db.common

import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Transaction
import androidx.room.Update
import sns.data.db.subs.SubsSubscribableEntity

abstract class BaseDao<T> {
  @Insert(onConflict = OnConflictStrategy.IGNORE)
  abstract fun insert(entity: T): Long

  @Update
  abstract fun update(entity: T)

  @Insert(onConflict = OnConflictStrategy.IGNORE)
  abstract fun insert(entity: ArrayList<T>): List<Long>

  @Update
  abstract fun update(entityList: ArrayList<T>)

  @Transaction
  open fun insertOrUpdate(entity: T) = insertOrUpdateNoTransaction(entity)

  /**
   * Opens no transaction of its own, for callers already inside one.
   */
  fun insertOrUpdateNoTransaction(entity: T) {
    // IGNORE makes Room return -1 for a skipped row, e.g. a second insert of the same key yields
    // -1 and goes to update.
    if (insert(entity) == -1L) update(entity) // ignore conflict means that there was no insert
  }

  @Transaction
  open fun insertOrUpdate(entityList: ArrayList<T>) {
    val index = insert(entityList)
    ArrayList<T>().apply {
      val size = index.size
      // Ids match the list by index, so ids [5, -1, 7] send only entityList[1] to update.
      for (i in 0 until size) if (index[i] == -1L) add(entityList[i])
      if (isNotEmpty()) update(this) // ignore conflict means that there was no insert
    }
  }
}
