/*
 * Room DAO for the bingo_game table, looked up by broadcaster_id: an insert replaces any
 * conflicting row, getGame emits the matching rows as an Observable, and deleteGame removes them.
 */
package sns.data.db.bingo

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Observable

@Dao
abstract class BingoDao {

    @Insert(entity = BingoGameEntity::class, onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertReplaceGame(item: BingoGameEntity)

    @Query("SELECT * FROM bingo_game WHERE broadcaster_id = :broadcasterId")
    abstract fun getGame(broadcasterId: String): Observable<List<BingoGameEntity>>

    @Query("DELETE FROM bingo_game WHERE broadcaster_id = :broadcasterId")
    abstract fun deleteGame(broadcasterId: String)
}
