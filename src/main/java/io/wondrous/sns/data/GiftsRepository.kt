/*
 * Defines a base gift and product repository whose default methods return empty streams, nulls,
 * empty lists or UnsupportedOperationException errors, so a subclass overrides only what it
 * supports. The getGift and getGifts methods route a GiftSource to per-source methods. The
 * per-source single-gift getters first try a synchronous lookup annotated @MainThread and turn a
 * null into an error Single. The videoGifts method prefers getBroadcasterGifts and otherwise falls
 * back to loadGifts. Only sendBroadcasterGift and sendGuestBroadcasterGift are abstract, so every
 * subclass must supply those two.
 */
package io.wondrous.sns.data

import androidx.annotation.CheckResult
import androidx.annotation.MainThread
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.wondrous.sns.data.consumables.ConsumablesProduct
import io.wondrous.sns.data.economy.CurrencyAmount
import io.wondrous.sns.data.economy.GiftsRefreshedStatus
import io.wondrous.sns.data.exception.TemporarilyUnavailableException
import io.wondrous.sns.data.model.GestureProduct
import io.wondrous.sns.data.model.ProductTrackingInfo
import io.wondrous.sns.data.model.UnlockableProduct
import io.wondrous.sns.data.model.UserInventory
import io.wondrous.sns.data.model.VideoGiftProduct
import io.wondrous.sns.data.model.gifts.GiftSource
import io.wondrous.sns.data.model.userids.TmgUserId
import java.util.UUID

abstract class GiftsRepository {

    companion object {
        @JvmStatic
        fun hasPurchasableGifts(result: List<VideoGiftProduct>?): Boolean {
            // find returns the first gift whose isPurchasable is true, so one match is enough; for
            // example, [a(false), b(true)] finds b and returns true. A null list and an empty list
            // both give false.
            return result?.find { gift -> gift.isPurchasable } != null
        }
    }

    /**
     * The failure is delivered as an error to the subscriber, not thrown when the method is
     * called; the other unimplemented send and use methods follow the same pattern.
     */
    open fun sendFreeGift(orderId: String): Completable {
        return Completable.error(UnsupportedOperationException("Not implemented"))
    }

    open fun sendNewGifterBonus(@TmgUserId destinationUser: String, broadcastId: String): Completable {
        return Completable.error(UnsupportedOperationException("Not implemented"))

    }

    /**
     * The four listed sources are dispatched here. Any other source throws
     * IllegalArgumentException straight away from this call, instead of coming back as an error
     * Single.
     */
    open fun getGift(source: GiftSource, productId: String): Single<VideoGiftProduct> {
        return when (source) {
            GiftSource.VIDEO -> getVideoGift(productId)
            GiftSource.BATTLES -> getBattlesGift(productId)
            GiftSource.CHAT -> getChatGift(productId)
            // VIDEO_CHAT maps to getVideoCallGift, whose default looks up through getGiftById and
            // not through getVideoCallGiftById.
            GiftSource.VIDEO_CHAT -> getVideoCallGift(productId)
            else -> throw IllegalArgumentException("Unexpected category: $source")
        }
    }

    open fun getVideoGift(productId: String): Single<VideoGiftProduct> {
        // The return inside run leaves the method with the found gift. Only a null lookup reaches
        // the error Single. The lookup runs immediately on the caller's thread, not at
        // subscription.
        getGiftById(productId)?.run { return Single.just(this) }
        return Single.error(UnsupportedOperationException("Loading product from api is not implemented"))
    }

    /**
     * By default battles gifts are looked up with getGiftById; getBattlesGiftById is never
     * consulted here.
     */
    open fun getBattlesGift(productId: String): Single<VideoGiftProduct> {
        getGiftById(productId)?.run { return Single.just(this) }
        return Single.error(UnsupportedOperationException("Loading product from api is not implemented"))
    }

    /**
     * Chat uses getChatGiftById, so a subclass must override that lookup for this path to succeed.
     */
    open fun getChatGift(productId: String): Single<VideoGiftProduct> {
        getChatGiftById(productId)?.run { return Single.just(this) }
        return Single.error(UnsupportedOperationException("Loading product from api is not implemented"))
    }

    open fun getVideoCallGift(productId: String): Single<VideoGiftProduct> {
        getGiftById(productId)?.run { return Single.just(this) }
        return Single.error(UnsupportedOperationException("Loading product from api is not implemented"))
    }

    open fun getVideoGiftBySku(productSku: String): Single<VideoGiftProduct> {
        // Unlike the per-source getters, getGiftBySku runs lazily inside fromCallable when the
        // Single is subscribed, on whatever thread subscribes. A null result turns into an error
        // emission.
        return Single.fromCallable { getGiftBySku(productSku) ?: throw UnsupportedOperationException("Loading product from api is not implemented") }
    }

    /**
     * Returns an empty list rather than null by default, so videoGifts only falls back to
     * loadGifts when a subclass returns null here.
     */
    @MainThread
    @Deprecated("")
    open fun getBroadcasterGifts(): List<VideoGiftProduct>? = emptyList()

    /**
     * A null result means the gift is not known locally; getVideoGift, getBattlesGift and
     * getVideoCallGift turn that null into an error.
     */
    @MainThread
    open fun getGiftById(productId: String): VideoGiftProduct? = null

    @MainThread
    open fun getBattlesGiftById(productId: String): VideoGiftProduct? = null

    @MainThread
    open fun getChatGiftById(productId: String): VideoGiftProduct? = null

    @MainThread
    open fun getVideoCallGiftById(productId: String): VideoGiftProduct? = null

    @MainThread
    open fun getGiftBySku(productSku: String): VideoGiftProduct? = null

    @MainThread
    open fun getFaceMaskById(productId: String): UnlockableProduct? = null

    @MainThread
    open fun getGestureById(productId: String): GestureProduct? = null

    @MainThread
    open fun getBackgroundById(productId: String): UnlockableProduct? = null

    open fun chatGiftOffers(): Single<List<VideoGiftProduct>> = Single.just(emptyList())


    /**
     * Flowable.empty completes without emitting anything, so subscribers receive no list at all.
     * This differs from chatGifts and similar methods, which emit one empty list.
     */
    open fun forceReloadOfBackgroundsProducts(
            userInventory: UserInventory,
            faceUnityCategory: String?
    ): Flowable<List<UnlockableProduct>> = Flowable.empty()

    @CheckResult
    open fun getBackgroundsProducts(
            userInventory: UserInventory,
            faceUnityCategory: String?
    ): Flowable<List<UnlockableProduct>> = Flowable.empty()

    @MainThread
    open fun getUnlockableProduct(source: String, productId: String): UnlockableProduct? = null

    open fun forceReloadOfFaceMasksProducts(
            userInventory: UserInventory,
            faceUnityCategory: String?
    ): Flowable<List<UnlockableProduct>> = Flowable.empty()

    @CheckResult
    open fun getFaceMasksProducts(
            userInventory: UserInventory,
            faceUnityCategory: String?
    ): Flowable<List<UnlockableProduct>> = Flowable.empty()

    open fun forceReloadOfGesturesProducts(
            userInventory: UserInventory,
            faceUnityCategory: String?
    ): Flowable<List<GestureProduct>> = Flowable.empty()

    @CheckResult
    open fun getGesturesProducts(
            userInventory: UserInventory,
            faceUnityCategory: String?
    ): Flowable<List<GestureProduct>> = Flowable.empty()

    /**
     * By default this completes with no product emitted, in contrast to the synchronous
     * getConsumablesProductBySku, which returns null.
     */
    open fun getConsumablesProductById(productId: String): Observable<ConsumablesProduct> = Observable.empty()

    @MainThread
    open fun getConsumablesProductBySku(productSku: String): ConsumablesProduct? = null

    open fun consumablesProductBySku(productSku: String): Observable<ConsumablesProduct> = Observable.empty()
    open fun consumablesPurchasableProductBySku(productSku: String): Observable<ConsumablesProduct> = Observable.empty()


    @CheckResult
    open fun getFullConsumableCatalog(): Observable<List<ConsumablesProduct>> = Observable.empty()

    @CheckResult
    open fun getConsumablesProducts(
            userInventory: UserInventory,
            baseUrl: String
    ): Observable<List<ConsumablesProduct>> = Observable.empty()

    // Falls back to loading the gifts, reporting load failures as temporarily unavailable
    open fun videoGifts(): Observable<List<VideoGiftProduct>> = getBroadcasterGifts()
            ?.let { Observable.just(it) }
            ?: loadGifts().toObservable().onErrorResumeNext { error: Throwable ->
                Observable.error(TemporarilyUnavailableException(error))
            }

    /**
     * Each of these defaults emits a single empty list and then completes.
     */
    open fun chatGifts(): Observable<List<VideoGiftProduct>> = Observable.just(emptyList())
    open fun videoCallGifts(): Observable<List<VideoGiftProduct>> = Observable.just(emptyList())
    open fun battlesGifts(): Observable<List<VideoGiftProduct>> = Observable.just(emptyList())
    open fun subscriptionGifts(): Single<List<VideoGiftProduct>> = Single.just(emptyList())
    /**
     * The favorites defaults emit nothing stored, and updateFavoriteGifts completes without
     * keeping the skus, so a later read still gives an empty list.
     */
    open fun getFavoriteGifts(source: GiftSource): Observable<List<VideoGiftProduct>> =
            Observable.just(emptyList())
    open fun getFavoriteGiftProductSkus(source: GiftSource): Observable<List<String>> =
            Observable.just(emptyList())
    open fun updateFavoriteGifts(source: GiftSource, productSkus: List<String>): Completable =
            Completable.complete()
    /**
     * Uses the same mapping as getGift. VIDEO is the only source whose default can come back
     * non-empty, through videoGifts and its fallback, and an unlisted source throws synchronously.
     */
    open fun getGifts(source: GiftSource): Observable<List<VideoGiftProduct>> {
        return when (source) {
            GiftSource.VIDEO -> videoGifts()
            GiftSource.BATTLES -> battlesGifts()
            GiftSource.CHAT -> chatGifts()
            GiftSource.VIDEO_CHAT -> videoCallGifts()
            else -> throw IllegalArgumentException("Unexpected category: $source")
        }
    }

    /**
     * By default this emits VIDEO once and completes.
     */
    open fun updatingGifts(): Observable<GiftSource> = Observable.just(GiftSource.VIDEO)

    /**
     * This method is not open and always delegates to loadGifts. Unlike videoGifts, it passes
     * errors on unwrapped, so the default reports UnsupportedOperationException.
     */
    fun requestUpdateGifts(): Single<List<VideoGiftProduct>> = loadGifts()

    /**
     * By default this reports a single not-refreshed status for every source.
     */
    open fun getGiftsRefreshedStatus(source: GiftSource): Observable<GiftsRefreshedStatus> =
            Observable.just(GiftsRefreshedStatus(false))

    open fun requestUpdateCurrency() { }

    /**
     * Delegates to getCurrencyBalance with the code "DMD", so it errors unless a subclass
     * overrides one of the two methods.
     */
    open fun getDiamondBalance(): Observable<Long> = getCurrencyBalance("DMD")

    open fun getCurrencyBalance(currency: String): Observable<Long> {
        return Observable.error(UnsupportedOperationException("Not implemented"))
    }

    /**
     * An override cannot redeclare the null default for trackingInfo; under Kotlin rules it
     * inherits the default from this declaration.
     */
    abstract fun sendBroadcasterGift(
            productId: String,
            @TmgUserId recipientUserId: String,
            broadcastId: String,
            purchaseValue: CurrencyAmount,
            customizableText: String?,
            trackingInfo: ProductTrackingInfo? = null
    ): Single<Boolean>

    /**
     * Has the same parameters as sendBroadcasterGift, but as a separate abstract method it needs
     * its own implementation.
     */
    abstract fun sendGuestBroadcasterGift(
            productId: String,
            @TmgUserId recipientUserId: String,
            broadcastId: String,
            purchaseValue: CurrencyAmount,
            customizableText: String?,
            trackingInfo: ProductTrackingInfo? = null
    ): Single<Boolean>

    /**
     * Unlike the broadcaster sends, this takes a caller-supplied UUID orderId and a
     * destinationKey.
     */
    open fun sendVideoCallGift(
            orderId: UUID,
            productId: String,
            @TmgUserId destinationUserId: String,
            destinationKey: String,
            purchaseValue: CurrencyAmount,
            trackingInfo: ProductTrackingInfo? = null
    ): Single<Boolean> = Single.error(UnsupportedOperationException("Not implemented"))

    open fun sendChatGift(
            orderId: UUID,
            productId: String,
            @TmgUserId recipientUserId: String,
            messageThreadId: String,
            source: String,
            purchaseValue: CurrencyAmount,
            trackingInfo: ProductTrackingInfo? = null
    ): Single<Boolean> {
        return Single.error(UnsupportedOperationException("Not implemented"))
    }

    /**
     * Both the videoGifts fallback and requestUpdateGifts reach this method, so overriding it
     * changes both paths.
     */
    @Deprecated("")
    open fun loadGifts(): Single<List<VideoGiftProduct>> =
            Single.error(UnsupportedOperationException("Not implemented"))

    open fun useMysteryBox(productId: String): Single<String> {
        return Single.error(UnsupportedOperationException("Not implemented"))
    }

    /**
     * recipientUserId defaults to null and broadcastId is nullable, so callers may leave out both.
     */
    open fun useConsumableProduct(
            productId: String,
            screenSource: String,
            broadcastId: String?,
            count: Int,
            @TmgUserId recipientUserId: String? = null
    ): Completable {
        return Completable.error(UnsupportedOperationException("Not implemented"))
    }

}
