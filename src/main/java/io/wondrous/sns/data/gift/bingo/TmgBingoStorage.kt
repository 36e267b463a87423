package io.wondrous.sns.data.gift.bingo

import io.reactivex.Observable
import io.wondrous.sns.api.tmg.gift.bingo.response.TmgBingoGame
import javax.inject.Inject
import sns.data.db.bingo.BingoDao
import sns.data.db.bingo.BingoGameEntity
import sns.option.Option
import sns.option.firstOption

/**
 * Keeps each broadcaster's bingo game in the database through BingoDao: saving converts an API
 * game to an entity for insertReplaceGame, and reading maps each emitted list of rows to its first
 * row, empty when none match.
 */
class TmgBingoStorage @Inject constructor(private val bingoDao: BingoDao) {

    fun bingoGame(broadcasterId: String): Observable<Option<BingoGameEntity>> =
            bingoDao.getGame(broadcasterId).map { rows -> rows.firstOption() }

    fun deleteGame(broadcasterId: String) {
        bingoDao.deleteGame(broadcasterId)
    }

    fun saveBingoGame(game: TmgBingoGame, broadcasterId: String) {
        bingoDao.insertReplaceGame(game.toBingoGameEntity(broadcasterId))
    }
}
