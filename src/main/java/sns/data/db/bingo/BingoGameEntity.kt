/*
 * Maps one Room row of the bingo_game table per broadcaster, holding the game id, update time,
 * card and item list.
 */
package sns.data.db.bingo

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * broadcaster_id is the primary key, so a second game stored for the same broadcaster collides
 * with the existing row.
 */
@Entity(tableName = "bingo_game")
data class BingoGameEntity(
  @ColumnInfo(name = "broadcaster_id")
  @PrimaryKey
  @JvmField
  val broadcasterId: String,
  @ColumnInfo(name = "game_id")
  @JvmField
  val gameId: String,
  @ColumnInfo(name = "updated_at")
  @JvmField
  val updatedAt: Long,
  @ColumnInfo(name = "card")
  @JvmField
  val card: BingoCardEntity,
  @ColumnInfo(name = "items")
  @JvmField
  val items: List<BingoItemEntity>
)
