/*
 * Describes one stored subscription row, keyed by user and SKU.
 */
package sns.data.db.subs

import androidx.room.ColumnInfo
import androidx.room.Entity
import sns.live.subs.data.SubsType

/**
 * The key is (user_id, sku), so each user holds at most one row per SKU. The nullable streamerId
 * is not part of the key, and canceled and renewable default to false.
 */
@Entity(tableName = "subs_subscriptions", primaryKeys = arrayOf("user_id", "sku")) data class SubsSubscriptionEntity(
  @ColumnInfo(name = "user_id") public val userId: String,
  @ColumnInfo(name = "streamer_id") public val streamerId: String? = null,
  @ColumnInfo(name = "sku") public val sku: String,
  @ColumnInfo(name = "expires_at") public val expiresAt: Long,
  @ColumnInfo(name = "type") public val type: SubsType,
  @ColumnInfo(name = "canceled") public val canceled: Boolean = false,
  @ColumnInfo(name = "renewable") public val renewable: Boolean = false,
  @ColumnInfo(name = "badge_type") public val badgeType: String? = null,
  @ColumnInfo(name = "duration") public val duration: Long
)
