/*
 * Room row in the relations table, one per user_id primary key, holding nullable following and
 * blocked flags for that user.
 */
package sns.data.db.profile

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "relations")
data class RelationsEntity(
    @PrimaryKey
    @ColumnInfo(name = "user_id") @JvmField val userId: String,
    @ColumnInfo(name = "following") @JvmField val following: Boolean?,
    @ColumnInfo(name = "blocked") @JvmField val blocked: Boolean?
)
