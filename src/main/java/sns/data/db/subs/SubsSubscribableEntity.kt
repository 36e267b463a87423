/*
 * Describes one row per user and streamer pair, recording whether that streamer is subscribable
 * and when the row was stamped.
 */
package sns.data.db.subs

import androidx.room.ColumnInfo
import androidx.room.Entity
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * If updatedAt is not given, it is set to the computation scheduler's current time in
 * milliseconds, read when the object is built.
 */
@Entity(tableName = "subs_subscribable", primaryKeys = arrayOf("user_id", "streamer_id")) data class SubsSubscribableEntity(
  @ColumnInfo(name = "user_id") public val userId: String,
  @ColumnInfo(name = "streamer_id") public val streamerId: String,
  @ColumnInfo(name = "subscribable") public val subscribable: Boolean,
  @ColumnInfo(name = "updated_at") public val updatedAt: Long = Schedulers.computation().now(TimeUnit.MILLISECONDS)
)
