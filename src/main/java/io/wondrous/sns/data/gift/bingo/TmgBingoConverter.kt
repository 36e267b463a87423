/*
 * Converts bingo data between API responses, the domain BingoCard and database entities, and wraps
 * a stored game as a cache item. Only the domain conversion resolves the icon for the screen DPI,
 * while entities keep the raw icon value. A stored game converts back to a TmgBingoGame without
 * its broadcaster id or stored time.
 */
package io.wondrous.sns.data.gift.bingo

import com.meetme.utils.rxjava.now
import io.reactivex.schedulers.Timed
import io.wondrous.sns.api.tmg.common.TmgDpiResolver
import io.wondrous.sns.api.tmg.common.resolveDpiToken
import io.wondrous.sns.api.tmg.gift.bingo.response.TmgBingoCard
import io.wondrous.sns.api.tmg.gift.bingo.response.TmgBingoCardCatalogResponse
import io.wondrous.sns.api.tmg.gift.bingo.response.TmgBingoGame
import io.wondrous.sns.api.tmg.gift.bingo.response.TmgBingoGiftData
import io.wondrous.sns.data.model.gifts.bingo.BingoCard
import io.wondrous.sns.data.rx.RxSimpleCacheObservable
import java.util.concurrent.TimeUnit
import sns.data.db.bingo.BingoCardEntity
import sns.data.db.bingo.BingoGameEntity
import sns.data.db.bingo.BingoItemEntity
import sns.option.Option

/**
 * The icon is resolved with the resolver's DPI passed as a string.
 */
internal fun TmgBingoCard.toBingoCard(dpiResolver: TmgDpiResolver): BingoCard =
        BingoCard(cardId, name, icon.resolveDpiToken(dpiResolver.dpi.toString()), dateStartMs, dateEndMs)

/**
 * Keeps the unresolved icon, so toTmgBingoCard can restore it exactly.
 */
internal fun TmgBingoCard.toBingoCardEntity(): BingoCardEntity =
        BingoCardEntity(cardId, name, icon, dateStartMs, dateEndMs)

internal fun TmgBingoCardCatalogResponse.toBingoCards(dpiResolver: TmgDpiResolver): List<BingoCard> =
        items.map { it.toBingoCard(dpiResolver) }

internal fun TmgBingoGame.toBingoGameEntity(broadcasterId: String) =
        BingoGameEntity(broadcasterId, id, now(), card.toBingoCardEntity(), items.map { it.toBingoItemEntity() })

internal fun TmgBingoGiftData.toBingoItemEntity() =
        BingoItemEntity(productSku, award, senderId)

internal fun Option<BingoGameEntity>.toCachedItemOption(): RxSimpleCacheObservable.CachedItem<Option<BingoGameEntity>> {
    // An empty option has no stored time, so the current time stands in as the fetch moment.
    val lastFetch = orNull()?.updatedAt ?: now()
    // Expiration is the card's end time in a one-element list when a game exists, otherwise null;
    // a card ending at 5000 ms gives listOf(5000).
    val expiration = orNull()?.card?.dateEndMs?.let { listOf(it) }
    // Both times are epoch milliseconds, matching the unit given to Timed.
    return RxSimpleCacheObservable.CachedItem(Timed(this, lastFetch, TimeUnit.MILLISECONDS), expiration, 1000L)
}

internal fun BingoCardEntity.toTmgBingoCard() =
        TmgBingoCard(cardId, name, icon, dateStartMs, dateEndMs)

internal fun BingoItemEntity.toTmgBingoGiftData() =
        TmgBingoGiftData(productSku, award, senderId)

internal fun BingoGameEntity.toTmgBingoResponse() =
        TmgBingoGame(gameId, card.toTmgBingoCard(), items.map { it.toTmgBingoGiftData() })
