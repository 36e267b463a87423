/*
 * Room row holding one user's subscription settings: a theme id, a group name, emojis, a note and
 * a heart emoji, with optional timestamps and a last-update time. Equality, hashing and text
 * output are written by hand over all nine columns.
 */
package sns.data.db.subs

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * user_id is the primary key, so each user has at most one row. When updatedAt is omitted, it
 * defaults to the computation scheduler's current time in milliseconds.
 */
@Entity(tableName = "subs_settings")
class SubsSettingsEntity(
    @PrimaryKey
    @ColumnInfo(name = "user_id") @JvmField val userId: String,
    @ColumnInfo(name = "theme_id") @JvmField val themeId: String,
    @ColumnInfo(name = "group_name") @JvmField val groupName: String?,
    @ColumnInfo(name = "group_name_updated_at") @JvmField val groupNameUpdatedAt: Long?,
    @ColumnInfo(name = "emojis") @JvmField val emojis: String?,
    @ColumnInfo(name = "emojis_updated_at") @JvmField val emojisUpdatedAt: Long?,
    @ColumnInfo(name = "note") @JvmField val note: String?,
    @ColumnInfo(name = "heart_emoji") @JvmField val heartEmoji: String?,
    @ColumnInfo(name = "updated_at") @JvmField val updatedAt: Long = Schedulers.computation().now(TimeUnit.MILLISECONDS)
) {
    /**
     * This compares every column, including updatedAt, so two instances with the same settings
     * built a millisecond apart with the default timestamp are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubsSettingsEntity) return false
        if (userId != other.userId) return false
        if (themeId != other.themeId) return false
        if (groupName != other.groupName) return false
        if (groupNameUpdatedAt != other.groupNameUpdatedAt) return false
        if (emojis != other.emojis) return false
        if (emojisUpdatedAt != other.emojisUpdatedAt) return false
        if (note != other.note) return false
        if (heartEmoji != other.heartEmoji) return false
        if (updatedAt != other.updatedAt) return false
        return true
    }

    /**
     * This folds in each field's hash with multiplier 31, in the same order that equals checks
     * them and with null counted as 0, so equal instances always hash alike.
     */
    override fun hashCode(): Int {
        var result = userId.hashCode()
        result = 31 * result + themeId.hashCode()
        result = 31 * result + (groupName?.hashCode() ?: 0)
        result = 31 * result + (groupNameUpdatedAt?.hashCode() ?: 0)
        result = 31 * result + (emojis?.hashCode() ?: 0)
        result = 31 * result + (emojisUpdatedAt?.hashCode() ?: 0)
        result = 31 * result + (note?.hashCode() ?: 0)
        result = 31 * result + (heartEmoji?.hashCode() ?: 0)
        result = 31 * result + updatedAt.hashCode()
        return result
    }

    override fun toString(): String {
        return "SubsSettingsEntity(userId=$userId, themeId=$themeId, groupName=$groupName, groupNameUpdatedAt=${groupNameUpdatedAt}, emojis=$emojis, emojisUpdatedAt=${emojisUpdatedAt}, note=$note, heartEmoji=$heartEmoji, updatedAt=$updatedAt)"
    }

    companion object
}
