/*
 * Declares bingo operations: a streamed card catalog, starting a game from a card id, sending a
 * video gift product, listing invalid gift SKUs, and streaming a broadcaster's game.
 */
package io.wondrous.sns.data

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.wondrous.sns.data.model.VideoGiftProduct
import io.wondrous.sns.data.model.gifts.bingo.BingoCard
import io.wondrous.sns.data.model.gifts.bingo.BingoGame
import io.wondrous.sns.data.model.userids.TmgUserId

import sns.option.Option

interface BingoRepository {

    fun getBingoCatalog(): Observable<List<BingoCard>>
    fun startBingo(cardId: String): Single<BingoGame>
    fun sendGift(@TmgUserId broadcasterId: String, broadcastId: String, product: VideoGiftProduct): Completable
    fun getInvalidBingoGiftSkus(userId: String): Single<List<String>>
    fun getBingoGame(@TmgUserId broadcasterId: String): Observable<Option<BingoGame>>
}
