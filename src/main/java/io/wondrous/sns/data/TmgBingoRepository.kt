/*
 * Serves bingo gift games by combining the bingo API, local storage and a realtime user topic into
 * one cached stream per subscription. getBingoGame writes realtime bingo updates into storage. It
 * then feeds storage emissions into RxSimpleCacheObservable, with refreshBingoGameFromApi as its
 * reload step. Stored games whose card has ended are deleted, and the others are enriched with
 * gift product details. Live config sets the cache soft TTL and decides whether sendGift refreshes
 * and checks the card before sending. Storage is the shared state: API refreshes, realtime events
 * and startBingo all write to it, and readers see those writes through bingoStorage.bingoGame.
 */
package io.wondrous.sns.data

import com.google.gson.Gson
import com.meetme.utils.rxjava.defined
import com.meetme.utils.rxjava.now
import com.meetme.utils.rxjava.switchIfDefinedOrElseEmptyOption
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.api.tmg.common.TmgDpiResolver
import io.wondrous.sns.api.tmg.gift.bingo.TmgBingoApi
import io.wondrous.sns.api.tmg.gift.bingo.request.TmgBingoStartRequest
import io.wondrous.sns.api.tmg.gift.bingo.response.TmgBingoCardCatalogResponse
import io.wondrous.sns.api.tmg.gift.bingo.response.TmgBingoGame
import io.wondrous.sns.api.tmg.realtime.TmgRealtimeApi
import io.wondrous.sns.api.tmg.realtime.TopicEvent
import io.wondrous.sns.api.tmg.user.TmgUserApi
import io.wondrous.sns.data.config.BingoCardUpdateConfig
import io.wondrous.sns.data.config.LiveConfig
import io.wondrous.sns.data.exception.BingoGiftWasAlreadySentException
import io.wondrous.sns.data.gift.bingo.TmgBingoStorage
import io.wondrous.sns.data.gift.bingo.toBingoCard
import io.wondrous.sns.data.gift.bingo.toBingoCards
import io.wondrous.sns.data.gift.bingo.toCachedItemOption
import io.wondrous.sns.data.gift.bingo.toTmgBingoResponse
import io.wondrous.sns.data.messages.TmgBingoUpdatedMessage
import io.wondrous.sns.data.messages.TmgRealtimeMessage
import io.wondrous.sns.data.model.ProductTrackingInfo
import io.wondrous.sns.data.model.VideoGiftProduct
import io.wondrous.sns.data.model.gifts.bingo.BingoCard
import io.wondrous.sns.data.model.gifts.bingo.BingoGame
import io.wondrous.sns.data.model.gifts.bingo.BingoItem
import io.wondrous.sns.data.model.gifts.bingo.isGifted
import io.wondrous.sns.data.model.userids.TmgUserId
import io.wondrous.sns.data.rx.RxSimpleCacheObservable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import sns.option.Option
import sns.option.toOption

@Singleton
class TmgBingoRepository @Inject constructor(
    private val bingoApi: TmgBingoApi,
    private val userApi: TmgUserApi,
    private val giftsRepository: GiftsRepository,
    private val realtimeApi: TmgRealtimeApi,
    private val bingoStorage: TmgBingoStorage,
    private val gson: Gson,
    private val dpiResolver: TmgDpiResolver,
    configRepository: ConfigRepository
) : BingoRepository {

    // Use SHARE operator to prevent unnecessary calls to resubscribe
    private val cardUpdateConfig: Observable<BingoCardUpdateConfig> =
        configRepository.liveConfig
            .map { config: LiveConfig -> config.bingoConfig.cardUpdate }
            .share()

    /**
     * Only the first config value is taken, so a config change after subscription does not alter
     * the TTL of an already running game stream.
     */
    private val gameCacheSoftTtlInMillis: Observable<Long> =
        cardUpdateConfig.map(BingoCardUpdateConfig::cacheSoftTtlInMillis)
            .take(1)

    /**
     * take(1) makes each sendGift call read the flag once, so the switchMapCompletable handles one
     * value and completes after that single branch completes.
     */
    private val updateOnSendGiftEnabled: Observable<Boolean> =
        cardUpdateConfig.map(BingoCardUpdateConfig::updateOnSendGiftEnabled)
            .take(1)

    /**
     * Waits for the first defined game, then errors only if the card has an item with this SKU
     * that is already gifted. For example, if item A is gifted, sending A errors, while sending B
     * completes whether or not B is on the card.
     */
    private fun canSendGift(
        broadcasterId: String,
        product: VideoGiftProduct
    ): Completable =
        getBingoGame(broadcasterId)
            .defined()
            .take(1)
            .switchMapCompletable { game ->
                game.items
                    .firstOrNull { item ->
                        item.productSku == product.productSku
                    }
                    ?.takeIf { targetItem ->
                        targetItem.isGifted
                    }?.let {
                        // This error stops the andThen chain in sendGift before
                        // sendBroadcasterGift is subscribed, so no purchase is made.
                        Completable.error(BingoGiftWasAlreadySentException())
                    }
                    ?: Completable.complete()
            }

    /**
     * Storage emissions are merged with the realtime Completable, which emits no items, so the
     * realtime subscription that persists events stays open while this stream is subscribed. The
     * refresh Completable, the soft TTL and the 15-minute hard TTL are handed to
     * RxSimpleCacheObservable. replay().refCount() lets concurrent subscribers share one upstream.
     */
    private fun createBingoGameSource(
        @TmgUserId broadcasterId: String,
        realtime: Completable,
        cacheSoftTtl: Long
    ): Observable<Option<BingoGame>> =
        bingoStorage.bingoGame(broadcasterId)
            .mergeWith(realtime)
            .map { it.toCachedItemOption() }
            .let { obs ->
                refreshBingoGameFromApi(broadcasterId).let { cache ->
                    RxSimpleCacheObservable(obs, cache, cacheSoftTtl, STATUS_TTL_HARD_MS)
                        .values()
                        .subscribeOn(Schedulers.io())
                        .switchIfDefinedOrElseEmptyOption { gameEntity ->
                            if (gameEntity.card.dateEndMs < now()) {
                                // A card whose dateEndMs is before now is expired, for example
                                // dateEndMs 1000 with now at 2000. It is removed from storage and
                                // reported as None instead of being shown.
                                bingoStorage.deleteGame(broadcasterId)
                                Observable.just<Option<BingoGame>>(Option.None)
                            } else {
                                // Converts the stored entity back to the API model, so the same
                                // enrichment path as startBingo builds the BingoGame.
                                gameEntity.toTmgBingoResponse().let { game ->
                                    getBingoItemGiftProductDetails(game)
                                        .map { items ->
                                            BingoGame(
                                                id = game.id,
                                                card = game.card.toBingoCard(dpiResolver),
                                                items = items
                                            ).toOption()
                                        }
                                        .toObservable()
                                }
                            }
                        }
                        // Cache last value for new subscribers and prevent multiple requests
                        .replay()
                        .refCount()
                }
            }

    /**
     * Each event message is parsed as a TmgRealtimeMessage with Gson. Only TmgBingoUpdatedMessage
     * instances pass through, and other message types on the topic are dropped.
     */
    private fun flatMapBingoRealtime(source: Flowable<TopicEvent>): Flowable<TmgBingoUpdatedMessage> =
        source
            .map { event -> gson.fromJson(event.message, TmgRealtimeMessage::class.java) }
            .ofType(TmgBingoUpdatedMessage::class.java)
            // Share a single subscription to the realtime events between all listeners
            .share()

    /**
     * concatMapSingle looks up one SKU at a time and keeps items in card order. A failed lookup
     * replaces the whole list with an empty one, not just the failing item.
     */
    private fun getBingoItemGiftProductDetails(game: TmgBingoGame): Single<List<BingoItem>> =
        Observable.fromIterable(game.items)
            .concatMapSingle { item ->
                giftsRepository.getVideoGiftBySku(item.productSku)
                    .map { product ->
                        BingoItem(
                            productSku = item.productSku,
                            award = item.award,
                            senderId = item.senderId,
                            product = product
                        )
                    }
            }
            .toList()
            // this is for UI fallback purpose, when we can't load product details:
            .onErrorReturn { listOf() }

    private fun getUserEvents(userId: String): Flowable<TmgBingoUpdatedMessage> =
        realtimeApi.events("/general/user/$userId")
            .compose(::flatMapBingoRealtime)
            .subscribeOn(Schedulers.io())

    /**
     * On success the game is saved. On failure the stored game is deleted and the error is
     * swallowed, so callers chained with andThen continue even when the refresh failed.
     */
    private fun refreshBingoGameFromApi(@TmgUserId userId: String): Completable =
        bingoApi.getOngoingBingo(userId)
            .subscribeOn(Schedulers.io())
            .doOnError { bingoStorage.deleteGame(userId) }
            .doOnSuccess { bingoStorage.saveBingoGame(it, userId) }
            .ignoreElement()
            .onErrorComplete()

    /**
     * Sends the product's purchase value with tracking label "bingo". The response is discarded,
     * so callers only learn whether the send succeeded.
     */
    private fun sendBroadcasterGift(
        product: VideoGiftProduct,
        broadcasterId: String,
        broadcastId: String
    ): Completable =
        giftsRepository.sendBroadcasterGift(
            product.id,
            broadcasterId,
            broadcastId,
            product.purchaseValue,
            null,
            ProductTrackingInfo("bingo")
        )
        .ignoreElement()

    override fun getBingoCatalog(): Observable<List<BingoCard>> =
        bingoApi.getBingoGameCatalog()
            .subscribeOn(Schedulers.io())
            .map { response: TmgBingoCardCatalogResponse -> response.toBingoCards(dpiResolver) }
            .toObservable()

    /**
     * The realtime chain only writes to storage. Its values reach subscribers through the storage
     * stream inside createBingoGameSource, and distinctUntilChanged drops repeated equal Option
     * values.
     */
    override fun getBingoGame(@TmgUserId broadcasterId: String): Observable<Option<BingoGame>> =
        getUserEvents(broadcasterId)
            .doOnNext { event -> bingoStorage.saveBingoGame(event.game, broadcasterId) }
            // Realtime updates are persisted; only completion is propagated
            .ignoreElements()
            .let { realtime ->
                gameCacheSoftTtlInMillis
                    .switchMap { cacheTtl ->
                        createBingoGameSource(broadcasterId, realtime, cacheTtl)
                            .subscribeOn(Schedulers.io())
                            .distinctUntilChanged()
                    }
            }

    /**
     * Builds the result from a fresh API call, not from storage. Lookups that fail are turned into
     * empty results, so those SKUs count as invalid. For example, with items A, B and C and a
     * failing lookup for B, gifts is [A, C] and the result is [B].
     */
    override fun getInvalidBingoGiftSkus(userId: String): Single<List<String>> =
        bingoApi.getOngoingBingo(userId)
            .subscribeOn(Schedulers.io())
            .flatMap { bingo ->
                Observable.fromIterable(bingo.items)
                    .concatMapMaybe { giftsRepository.getVideoGiftBySku(it.productSku).toMaybe().onErrorComplete() }
                    .toList()
                    .map { gifts ->
                        bingo.items.filter {
                            // An item is invalid when no returned gift has the same productSku.
                            gifts.none { gift -> gift.productSku == it.productSku }
                        }.map { it.productSku }
                    }
            }

    override fun sendGift(broadcasterId: String, broadcastId: String, product: VideoGiftProduct): Completable =
        updateOnSendGiftEnabled
            .switchMapCompletable { isUpdateOnSendGiftEnabled ->
                if (isUpdateOnSendGiftEnabled) {
                    // Refreshing first saves the latest game, so canSendGift works on up-to-date
                    // storage. A failed refresh deletes the stored game, and canSendGift then has
                    // no stored game to check against.
                    refreshBingoGameFromApi(broadcasterId)
                        .andThen(canSendGift(broadcasterId, product))
                        .andThen(sendBroadcasterGift(product, broadcasterId, broadcastId))
                } else {
                    // With the flag off, the gift is sent with no card check.
                    sendBroadcasterGift(product, broadcasterId, broadcastId)
                }
            }

    /**
     * The new game is saved under the current user's id, so a getBingoGame stream for that id
     * picks it up through storage. The returned game is enriched the same way as cached games.
     */
    override fun startBingo(cardId: String): Single<BingoGame> =
        userApi.currentUserId().firstOrError()
            .flatMap { userId: String ->
                bingoApi.startBingoCard(TmgBingoStartRequest(cardId))
                    .subscribeOn(Schedulers.io())
                    .doOnSuccess { game -> bingoStorage.saveBingoGame(game, userId) }
                    .flatMap { game ->
                        getBingoItemGiftProductDetails(game).map { items ->
                            BingoGame(
                                id = game.id,
                                card = game.card.toBingoCard(dpiResolver),
                                items = items
                            )
                        }
                    }
            }

    companion object {
        /**
         * 15 minutes, which is 900000 ms, is the hard TTL passed to RxSimpleCacheObservable for
         * every game source.
         */
        private val STATUS_TTL_HARD_MS: Long = TimeUnit.MINUTES.toMillis(15)
    }
}
