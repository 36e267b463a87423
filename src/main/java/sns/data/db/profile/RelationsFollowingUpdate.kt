/*
 * Column-mapped pair of user_id and a non-null following flag, named like the relations table
 * columns.
 */
package sns.data.db.profile

import androidx.room.ColumnInfo

data class RelationsFollowingUpdate(
    @ColumnInfo(name = "user_id") @JvmField val userId: String,
    @ColumnInfo(name = "following") @JvmField val following: Boolean
)
