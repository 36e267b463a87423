/*
 * Room table of per-user string key/value pairs, where each user holds at most one value per key.
 */
package sns.data.db.subs

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(
    tableName = "subs_metadata",
    primaryKeys = ["user_id", "key"]
)
class SubsMetadataEntity(
    @ColumnInfo(name = "user_id") @JvmField val userId: String,
    @ColumnInfo(name = "key") @JvmField val key: String,
    @ColumnInfo(name = "value") @JvmField val value: String
)
