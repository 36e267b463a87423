/*
 * Loads the gift catalogs of each sending place (broadcast, chat, battles, video call) page by
 * page from the gateway, converts them to TmgGift and keeps them in memory so later lookups and
 * observers do not hit the network again. Each source has a stored map by id, a BehaviorSubject
 * that replays its visible list, and a refreshed-status subject. Reloads run when TmgGiftsManager
 * signals a source. Unlockables, gestures and consumables follow the same pattern: load once,
 * keep, reload on demand. Sending gifts retries on network failures and then pushes the returned
 * balances into SnsEconomy wallets.
 */
package io.wondrous.sns.data.economy

import io.wondrous.sns.data.model.Product
import android.app.ActivityManager
import android.content.Context
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.wondrous.sns.api.tmg.battles.TmgBattlesApi
import io.wondrous.sns.api.tmg.chat.TmgChatApi
import io.wondrous.sns.api.tmg.chat.request.SendChatGiftRequest
import io.wondrous.sns.api.tmg.economy.TmgEconomyApi
import io.wondrous.sns.api.tmg.economy.model.LiveGift
import io.wondrous.sns.api.tmg.economy.model.TmgCurrencyBalance
import io.wondrous.sns.api.tmg.economy.response.ListGiftsResponse
import io.wondrous.sns.api.tmg.gifts.TmgGiftsApi
import io.wondrous.sns.api.tmg.live.TmgLiveApi
import io.wondrous.sns.api.tmg.user.TmgUserApi
import io.wondrous.sns.api.tmg.videocall.TmgVideoCallApi
import io.wondrous.sns.api.tmg.videocall.request.SendVideoCallGiftRequest
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.GiftsRepository
import io.wondrous.sns.data.InventoryRepository
import io.wondrous.sns.data.TmgGiftUrlUseCase
import io.wondrous.sns.data.config.LegacyHostAppConfig
import io.wondrous.sns.data.consumables.ConsumablesProduct
import io.wondrous.sns.data.events.EventsRepository
import io.wondrous.sns.data.exception.ConnectionFailedException
import io.wondrous.sns.data.exception.TemporarilyUnavailableException
import io.wondrous.sns.data.model.GestureProduct
import io.wondrous.sns.data.model.ProductTrackingInfo
import io.wondrous.sns.data.model.ProductVerbiage
import io.wondrous.sns.data.model.UnlockableProduct
import io.wondrous.sns.data.model.UserInventory
import io.wondrous.sns.data.model.EmptyUserInventory
import io.wondrous.sns.data.model.gifts.GiftSource
import io.wondrous.sns.data.tmg.converter.TmgConverter
import io.wondrous.sns.economy.SnsEconomy
import java.io.IOException
import java.text.NumberFormat
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.HttpException
import retrofit2.Response
import io.wondrous.sns.data.model.VideoGiftProduct
import io.wondrous.sns.data.model.gifts.SendLimitation

/**
 * Keeps the map's iteration order, which for catalogs built in loadCatalog is the order the
 * gateway returned.
 */
private fun Map<String, TmgGift>.filterFreeOffers(): List<VideoGiftProduct> {
    return values
        .filter(TmgGift::isFreeOffer)
}

private fun Map<String, TmgGift>.filterPurchasable(): List<VideoGiftProduct> {
    return values
        .filter { it.isPurchasable }
}

/**
 * Onboarding gifts are kept even when they are not purchasable, so a free first gift still shows
 * in the visible catalog.
 */
private fun Map<String, TmgGift>.filterPurchasableWithFreeOnboardingGift(): List<VideoGiftProduct> {
    return values
        .filter { it.isOnboardingGift || it.isPurchasable }
}

/**
 * Drops only gifts whose send limit is used up: Limited(0) or a negative count is removed, while
 * Limited(2) and Unlimited stay.
 */
private fun List<VideoGiftProduct>.filterSendLimitation() =
    filterNot {
        val sendLimitation = it.sendLimitation
        sendLimitation is SendLimitation.Limited && sendLimitation.count <= 0
    }

/**
 * Gifts tagged "premium-subscription"; the next filter is its exact complement.
 */
private fun List<VideoGiftProduct>.filterWithSubscription() = this.filter {
    it.hasCategory("premium-subscription")
}

private fun Collection<VideoGiftProduct>.filterWithNoSubscription() = this.filterNot {
    it.hasCategory("premium-subscription")
}

/**
 * With duplicate ids the first match wins; no match gives null.
 */
private fun <T : Product> List<T>.findById(productId: String): T? =
    firstOrNull { it.id == productId }

/**
 * Gifts and other products of the live SDK, read from and sent through the live-video gateway:
 * one catalog per place gifts are sent from (broadcast, battles, chat, video call), the user's
 * favorites, unlockables (face masks, backgrounds, gestures) and consumables. Catalogs are loaded
 * once and kept until [TmgGiftsManager] invalidates them (an inventory change, a new config).
 */
@Singleton
class TmgGiftsRepository @Inject constructor(
    private val context: Context,
    private val chatApi: TmgChatApi,
    private val liveApi: TmgLiveApi,
    val giftsApi: TmgGiftsApi,
    private val economyApi: TmgEconomyApi,
    private val userApi: TmgUserApi,
    private val battlesApi: TmgBattlesApi,
    private val converter: TmgConverter,
    private val config: LegacyHostAppConfig,
    private val videoCallApi: TmgVideoCallApi,
    private val snsEconomy: SnsEconomy,
    private val giftsManager: TmgGiftsManager,
    private val inventoryRepository: InventoryRepository,
    private val eventsRepository: EventsRepository,
    private val sortHelper: TmgGiftsSortHelper,
    private val configRepository: ConfigRepository,
    private val giftUrlUseCase: TmgGiftUrlUseCase
) : GiftsRepository() {

    /** The key of a per-source cache (favorites, catalogs). */
    data class GiftCacheKey(val source: GiftSource)

    /**
     * Uses the default locale and is shared by every TmgGift this repository builds.
     */
    private val numberFormat: NumberFormat = NumberFormat.getInstance()

    /**
     * Computed on first use and then fixed. It is true unless the system reports a low-RAM device,
     * so it is also true when the activity manager cannot be obtained.
     */
    private val canDevicePlayHiFi: Boolean by lazy {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        activityManager?.isLowRamDevice != true
    }

    /** The last loaded catalog of each source, by product id. */
    private val catalogs = ConcurrentHashMap<GiftSource, Map<String, TmgGift>>()
    /**
     * Each subject replays the latest visible list of its source to new subscribers. A subject is
     * created on first request, even before anything is loaded.
     */
    private val catalogUpdates = ConcurrentHashMap<GiftSource, BehaviorSubject<List<VideoGiftProduct>>>()
    /**
     * Starts at false and turns true only when a source's catalog is reloaded after an earlier
     * load.
     */
    private val refreshedStatus = ConcurrentHashMap<GiftSource, BehaviorSubject<GiftsRefreshedStatus>>()

    /**
     * Receives this repository itself, so the cache can reach the repository's members.
     */
    private val favoritesCache = TmgGiftsRepositoryFavoritesCache(this)

    /**
     * Holds the last consumables list loaded by getConsumablesProducts; the synchronous and cached
     * lookups read it.
     */
    private val consumables = BehaviorSubject.create<List<ConsumablesProduct>>()

    // region Catalogs

    private fun catalogSubject(source: GiftSource) =
        catalogUpdates.getOrPut(source) { BehaviorSubject.create() }

    /**
     * Default false, so subscribers get an answer even before any load.
     */
    private fun refreshedSubject(source: GiftSource) =
        refreshedStatus.getOrPut(source) { BehaviorSubject.createDefault(GiftsRefreshedStatus(false)) }

    /** One page of a source's catalog, sorted as the sort helper says. */
    private fun loadPage(source: GiftSource, sort: TmgGiftsSortOrder, cursor: String?): Single<ListGiftsResponse> =
        when (source) {
            // The live and chat endpoints return a raw Response that needs requireBody; the
            // battles and video-call endpoints return the body directly.
            GiftSource.VIDEO -> liveApi.getGifts(null, sort.value, cursor).map(::requireBody)
            GiftSource.CHAT -> chatApi.getGifts(sort.value, cursor).map(::requireBody)
            GiftSource.BATTLES -> battlesApi.getGifts(sort.value, cursor)
            GiftSource.VIDEO_CHAT -> videoCallApi.getGifts(sort.value, cursor)
        }

    /**
     * A failed status throws HttpException. So does a successful response with a null body,
     * because takeIf passes the null through to the elvis.
     */
    private fun requireBody(response: Response<ListGiftsResponse>): ListGiftsResponse =
        response.body().takeIf { response.isSuccessful } ?: throw HttpException(response)

    /** Every page of a source's catalog, following the cursors. */
    private fun loadAllPages(source: GiftSource, sort: TmgGiftsSortOrder): Single<List<LiveGift>> {
        // Each page appends to the accumulated list and recurses with the next cursor. It stops on
        // a null or empty cursor or an empty page. Pages of 3, 2 and 0 items give 5 gifts after
        // three calls.
        fun page(cursor: String?, loaded: List<LiveGift>): Single<List<LiveGift>> =
            loadPage(source, sort, cursor).flatMap { response ->
                val all = loaded + response.items
                val next = response.nextCursor
                if (next.isNullOrEmpty() || response.items.isEmpty()) Single.just(all) else page(next, all)
            }
        // The first page is requested without a cursor.
        return page(null, emptyList())
    }

    /** Loads a source's catalog, keeps it and hands it to the observers of that source. */
    private fun loadCatalog(source: GiftSource): Single<List<VideoGiftProduct>> =
        Single.zip(
            sortHelper.sortOrder.firstOrError(),
            giftUrlUseCase.productUrlSingle,
            { sort: TmgGiftsSortOrder, giftUrl: TmgGiftUrl -> sort to giftUrl }
        ).flatMap { (sort, giftUrl) ->
            loadAllPages(source, sort).map { gifts ->
                gifts.filter { it.active }.map { toTmgGift(it, source, giftUrl) }
            }
        }.map { gifts ->
            val byId = LinkedHashMap<String, TmgGift>()
            // With duplicate ids the later gift replaces the earlier one, but the entry keeps the
            // earlier position because LinkedHashMap keeps insertion order on re-put.
            gifts.forEach { byId[it.id] = it }
            // Checked before the put, so the first load of a source never reports a refresh and
            // only later loads do.
            val hadCatalog = catalogs.containsKey(source)
            catalogs[source] = byId
            if (hadCatalog) refreshedSubject(source).onNext(GiftsRefreshedStatus(true))
            // The stored map keeps every active gift, but observers see only purchasable or
            // onboarding gifts that still have sends left.
            val visible = byId.filterPurchasableWithFreeOnboardingGift().filterSendLimitation()
            // This push is what catalog() observers receive, including those reached through the
            // skip(1) path.
            catalogSubject(source).onNext(visible)
            visible
        }.subscribeOn(Schedulers.io())

    /**
     * Builds one TmgGift from a gateway gift, using the catalog source and product URL it was
     * loaded with.
     */
    private fun toTmgGift(gift: LiveGift, source: GiftSource, giftUrl: TmgGiftUrl): TmgGift {
        // Null tags count as none, which gives the SEND verbiage.
        val tags = gift.categoryTags.orEmpty()
        // The first matching tag in this order wins, so a gift tagged both "mystery-box" and
        // "gift-box" gets OPEN.
        val verbiage = when {
            "battles-attack" in tags -> ProductVerbiage.BATTLES_ATTACK
            "battles-heal" in tags -> ProductVerbiage.BATTLES_HEAL
            "mystery-wheel" in tags -> ProductVerbiage.SPIN
            "love-tester" in tags -> ProductVerbiage.PLAY
            "mystery-box" in tags -> ProductVerbiage.OPEN
            "gift-box" in tags -> ProductVerbiage.UNWRAP
            else -> ProductVerbiage.SEND
        }
        // Only the first charge with target "self" and currency "SEND" counts; its amount becomes
        // the remaining send count. Without such a charge the gift is Unlimited.
        val sendLimitation = gift.charges.firstOrNull { it.target == "self" && it.currency == "SEND" }
            ?.let { SendLimitation.Limited(it.amount) } ?: SendLimitation.Unlimited
        return TmgGift(
            gift = gift,
            numberFormat = numberFormat,
            canDevicePlayHiFi = canDevicePlayHiFi,
            giftUrl = giftUrl,
            promotion = converter.convertProductPromotion(gift.details?.promotion),
            source = source,
            verbiage = verbiage,
            expirationTime = gift.availability?.endTime,
            sendLimitation = sendLimitation
        )
    }

    /** The kept catalog of [source], loading it first when there is none yet. */
    private fun catalog(source: GiftSource): Observable<List<VideoGiftProduct>> =
        Observable.defer {
            // Deferred so the check runs at subscription time. If a catalog is stored, the subject
            // replays it. Otherwise the load emits the fresh list, then the subject follows with
            // skip(1), which drops the replay of the value the load just pushed so the list is not
            // emitted twice.
            if (catalogs.containsKey(source)) catalogSubject(source) else loadCatalog(source).toObservable().concatWith(catalogSubject(source).skip(1))
        }.mergeWith(
            giftsManager.observeRefresh(source).switchMapSingle { loadCatalog(it) }.ignoreElements()
        ).distinctUntilChanged()

    /**
     * Only the broadcast catalog wraps its errors, in TemporarilyUnavailableException; the other
     * sources pass errors through unchanged.
     */
    override fun videoGifts(): Observable<List<VideoGiftProduct>> = catalog(GiftSource.VIDEO)
        .onErrorResumeNext { error: Throwable -> Observable.error(TemporarilyUnavailableException(error)) }

    override fun chatGifts(): Observable<List<VideoGiftProduct>> = catalog(GiftSource.CHAT)

    override fun videoCallGifts(): Observable<List<VideoGiftProduct>> = catalog(GiftSource.VIDEO_CHAT)

    override fun battlesGifts(): Observable<List<VideoGiftProduct>> = catalog(GiftSource.BATTLES)

    /**
     * Takes a single snapshot, loading the broadcast catalog if it is not stored yet.
     */
    override fun subscriptionGifts(): Single<List<VideoGiftProduct>> =
        catalog(GiftSource.VIDEO).firstOrError().map { it.filterWithSubscription() }

    /**
     * Reloads the chat catalog on every call. It then reads the stored map rather than the visible
     * list, so offers filtered out of the visible catalog still count.
     */
    override fun chatGiftOffers(): Single<List<VideoGiftProduct>> =
        loadCatalog(GiftSource.CHAT).map { catalogs[GiftSource.CHAT].orEmpty().filterFreeOffers() }

    @Deprecated("")
    override fun loadGifts(): Single<List<VideoGiftProduct>> = loadCatalog(GiftSource.VIDEO)

    @Deprecated("")
    override fun getBroadcasterGifts(): List<VideoGiftProduct>? =
        catalogs[GiftSource.VIDEO]?.filterPurchasable()?.filterWithNoSubscription()

    /**
     * Emits a source each time the manager asks for that source to be refreshed, for every source.
     */
    override fun updatingGifts(): Observable<GiftSource> =
        Observable.merge(GiftSource.values().map { giftsManager.observeRefresh(it) })

    override fun getGiftsRefreshedStatus(source: GiftSource): Observable<GiftsRefreshedStatus> = refreshedSubject(source)

    /**
     * These lookups search the full stored map, which includes gifts hidden from the visible list.
     * They return null before the source has loaded.
     */
    override fun getGiftById(productId: String): VideoGiftProduct? = catalogs[GiftSource.VIDEO]?.get(productId)

    override fun getBattlesGiftById(productId: String): VideoGiftProduct? = catalogs[GiftSource.BATTLES]?.get(productId)

    override fun getChatGiftById(productId: String): VideoGiftProduct? = catalogs[GiftSource.CHAT]?.get(productId)

    override fun getVideoCallGiftById(productId: String): VideoGiftProduct? = catalogs[GiftSource.VIDEO_CHAT]?.get(productId)

    /**
     * Searches every stored source. ConcurrentHashMap does not define the order of its values, so
     * when one sku exists in several sources, which gift is returned is not fixed.
     */
    override fun getGiftBySku(productSku: String): VideoGiftProduct? =
        catalogs.values.asSequence().flatMap { it.values.asSequence() }.firstOrNull { it.productSku == productSku }

    /**
     * Fetches one gift from its source's endpoint; the result is converted but not added to the
     * stored catalog.
     */
    private fun giftFromApi(source: GiftSource, productId: String): Single<VideoGiftProduct> =
        giftUrlUseCase.productUrlSingle.flatMap { giftUrl ->
            when (source) {
                GiftSource.VIDEO -> liveApi.getGift(productId)
                GiftSource.CHAT -> chatApi.getGift(productId)
                GiftSource.BATTLES -> battlesApi.getGift(productId)
                GiftSource.VIDEO_CHAT -> videoCallApi.getGift(productId)
            }.map<VideoGiftProduct> { toTmgGift(it, source, giftUrl) }
        }

    /**
     * Uses the stored gift when there is one, otherwise asks the API; the same pattern repeats for
     * each source below.
     */
    override fun getVideoGift(productId: String): Single<VideoGiftProduct> =
        getGiftById(productId)?.let { Single.just(it) } ?: giftFromApi(GiftSource.VIDEO, productId)

    override fun getBattlesGift(productId: String): Single<VideoGiftProduct> =
        getBattlesGiftById(productId)?.let { Single.just(it) } ?: giftFromApi(GiftSource.BATTLES, productId)

    override fun getChatGift(productId: String): Single<VideoGiftProduct> =
        getChatGiftById(productId)?.let { Single.just(it) } ?: giftFromApi(GiftSource.CHAT, productId)

    override fun getVideoCallGift(productId: String): Single<VideoGiftProduct> =
        getVideoCallGiftById(productId)?.let { Single.just(it) } ?: giftFromApi(GiftSource.VIDEO_CHAT, productId)

    // endregion

    // region Favorites

    override fun getFavoriteGiftProductSkus(source: GiftSource): Observable<List<String>> =
        favoritesCache.get(GiftCacheKey(source))?.values() ?: Observable.just(emptyList())

    /**
     * Emits only after both the skus and the gifts have a value. The output follows the sku order,
     * and skus missing from the gift list are dropped.
     */
    override fun getFavoriteGifts(source: GiftSource): Observable<List<VideoGiftProduct>> =
        Observable.combineLatest(
            getFavoriteGiftProductSkus(source),
            getGifts(source),
            { skus: List<String>, gifts: List<VideoGiftProduct> ->
                skus.mapNotNull { sku -> gifts.firstOrNull { it.productSku == sku } }
            }
        )

    /**
     * When there is no cache entry for the source, this completes without storing anything.
     */
    override fun updateFavoriteGifts(source: GiftSource, productSkus: List<String>): Completable =
        favoritesCache.get(GiftCacheKey(source))?.update(productSkus) ?: Completable.complete()

    // endregion

    // region Unlockables

    private val unlockablesDir: String
        get() = context.filesDir.absolutePath

    /**
     * Pages through unlockables the same way loadAllPages does, stopping on an empty cursor or an
     * empty page.
     */
    private fun unlockables(category: String, faceUnityCategory: String?): Single<List<io.wondrous.sns.api.tmg.economy.model.UnlockablesResponseItem>> {
        fun page(cursor: String?, loaded: List<io.wondrous.sns.api.tmg.economy.model.UnlockablesResponseItem>): Single<List<io.wondrous.sns.api.tmg.economy.model.UnlockablesResponseItem>> =
            liveApi.getUnlockableProducts(category, cursor, faceUnityCategory).flatMap { response ->
                val all = loaded + response.items
                if (response.nextCursor.isNullOrEmpty() || response.items.isEmpty()) Single.just(all) else page(response.nextCursor, all)
            }
        return page(null, emptyList()).subscribeOn(Schedulers.io())
    }

    /**
     * Stored by category key; the face-mask and background lookups read from it.
     */
    private val unlockableProducts = ConcurrentHashMap<String, List<UnlockableProduct>>()
    /**
     * An empty list here means "not loaded", which getGesturesProducts relies on.
     */
    private var gestureProducts: List<GestureProduct> = emptyList()

    /**
     * Always hits the network and replaces the stored list for the category on success.
     */
    private fun loadUnlockables(category: String, userInventory: UserInventory, faceUnityCategory: String?): Flowable<List<UnlockableProduct>> =
        unlockables(category, faceUnityCategory)
            .map { converter.convertUnlockables(it, userInventory, unlockablesDir) }
            .doOnSuccess { unlockableProducts[category] = it }
            .toFlowable()

    /**
     * Once a category is stored, later calls get that list whatever inventory or FaceUnity
     * category they pass.
     */
    private fun cachedUnlockables(category: String, userInventory: UserInventory, faceUnityCategory: String?): Flowable<List<UnlockableProduct>> =
        unlockableProducts[category]?.let { Flowable.just(it) } ?: loadUnlockables(category, userInventory, faceUnityCategory)

    override fun getFaceMasksProducts(userInventory: UserInventory, faceUnityCategory: String?) =
        cachedUnlockables(CATEGORY_FACE_MASKS, userInventory, faceUnityCategory)

    /**
     * Bypasses the stored list and refreshes it.
     */
    override fun forceReloadOfFaceMasksProducts(userInventory: UserInventory, faceUnityCategory: String?) =
        loadUnlockables(CATEGORY_FACE_MASKS, userInventory, faceUnityCategory)

    override fun getBackgroundsProducts(userInventory: UserInventory, faceUnityCategory: String?) =
        cachedUnlockables(CATEGORY_BACKGROUNDS, userInventory, faceUnityCategory)

    override fun forceReloadOfBackgroundsProducts(userInventory: UserInventory, faceUnityCategory: String?) =
        loadUnlockables(CATEGORY_BACKGROUNDS, userInventory, faceUnityCategory)

    /**
     * Because emptiness means "not loaded", a catalog that is truly empty is fetched again on
     * every call.
     */
    override fun getGesturesProducts(userInventory: UserInventory, faceUnityCategory: String?): Flowable<List<GestureProduct>> =
        if (gestureProducts.isNotEmpty()) Flowable.just(gestureProducts) else forceReloadOfGesturesProducts(userInventory, faceUnityCategory)

    override fun forceReloadOfGesturesProducts(userInventory: UserInventory, faceUnityCategory: String?): Flowable<List<GestureProduct>> =
        unlockables(CATEGORY_GESTURES, faceUnityCategory)
            .map { converter.convertGestures(it, userInventory, unlockablesDir) }
            .doOnSuccess { gestureProducts = it }
            .toFlowable()

    /**
     * Here source is the category key; a category not yet loaded gives null.
     */
    override fun getUnlockableProduct(source: String, productId: String): UnlockableProduct? =
        unlockableProducts[source]?.findById(productId)

    override fun getFaceMaskById(productId: String): UnlockableProduct? = getUnlockableProduct(CATEGORY_FACE_MASKS, productId)

    override fun getBackgroundById(productId: String): UnlockableProduct? = getUnlockableProduct(CATEGORY_BACKGROUNDS, productId)

    /**
     * Searches the stored gesture list only; it is empty until gestures load.
     */
    override fun getGestureById(productId: String): GestureProduct? = gestureProducts.findById(productId)

    // endregion

    // region Consumables

    override fun getConsumablesProducts(userInventory: UserInventory, baseUrl: String): Observable<List<ConsumablesProduct>> =
        giftUrlUseCase.productUrlSingle.flatMap { giftUrl ->
            liveApi.getConsumablesProducts(CATEGORY_CONSUMABLES, null)
                .map { converter.convertConsumables(it.items, giftUrl, canDevicePlayHiFi) }
        }.doOnSuccess { consumables.onNext(it) }
            .toObservable()
            .subscribeOn(Schedulers.io())

    /**
     * Replays the stored list once if there is one. Otherwise it loads with EmptyUserInventory,
     * which also stores the result for later calls.
     */
    override fun getFullConsumableCatalog(): Observable<List<ConsumablesProduct>> =
        if (consumables.hasValue()) consumables.take(1) else getConsumablesProducts(EmptyUserInventory, "")

    /**
     * The finder turns the catalog into the matching product's observable.
     */
    override fun getConsumablesProductById(productId: String): Observable<ConsumablesProduct> =
        getFullConsumableCatalog().flatMap { TmgGiftsRepositoryGetConsumablesProductByIdFinder(productId).invoke(it) }

    /**
     * Synchronous and memory-only: null until consumables have loaded.
     */
    override fun getConsumablesProductBySku(productSku: String): ConsumablesProduct? =
        consumables.value?.firstOrNull { it.productSku == productSku }

    override fun consumablesProductBySku(productSku: String): Observable<ConsumablesProduct> =
        getFullConsumableCatalog().flatMap { TmgGiftsRepositoryConsumablesProductBySkuFinder(productSku).invoke(it) }

    /**
     * A non-purchasable match is filtered out, so the observable can complete without emitting.
     */
    override fun consumablesPurchasableProductBySku(productSku: String): Observable<ConsumablesProduct> =
        consumablesProductBySku(productSku).filter { it.purchasable }

    /**
     * Returns the first winning id. An empty result fails with IllegalStateException. On success
     * the wallets are asked to refresh, because opening the box can change balances.
     */
    override fun useMysteryBox(productId: String): Single<String> =
        liveApi.useMysteryBox(productId)
            .map { response -> response.winningIds.firstOrNull() ?: throw IllegalStateException("Mystery box gave nothing") }
            .doOnSuccess { requestUpdateCurrency() }

    /**
     * The UUID is created once per call, when the request is built, and the request is retried up
     * to RETRY_COUNT times on retryable errors.
     */
    override fun useConsumableProduct(
        productId: String,
        screenSource: String,
        broadcastId: String?,
        count: Int,
        recipientUserId: String?
    ): Completable =
        liveApi.useConsumableProduct(UUID.randomUUID(), productId, screenSource, broadcastId, count, recipientUserId)
            .retry(RETRY_COUNT) { isRetryError(it) }
            .ignoreElement()

    // endregion

    // region Sending

    /** Network failures are worth another try with the same order id; the server drops duplicates. */
    fun isRetryError(error: Throwable): Boolean =
        error is IOException || error is ConnectionFailedException || (error is HttpException && error.code() >= 500)

    /**
     * Updates each returned currency's wallet and skips currencies without a wallet. Null balances
     * change nothing. It returns true in every case, so senders map success to true.
     */
    private fun onGiftSent(balances: List<TmgCurrencyBalance>?): Boolean {
        balances?.forEach { balance ->
            snsEconomy.getWallet(balance.currencyCode)?.updateBalance(CurrencyBalance(balance.currencyCode, balance.balance.toLong()))
        }
        return true
    }

    private fun sendLiveGift(
        productId: String,
        recipientUserId: String,
        broadcastId: String,
        destination: String?,
        customizableText: String?
    ): Single<Boolean> {
        // Created once outside the retried call, so every retry carries the same order id.
        val orderId = UUID.randomUUID()
        // RETRY_COUNT of 3 allows up to four attempts in all. Only IO, connection and 5xx failures
        // are retried; a 4xx fails at once.
        return liveApi.sendGift(orderId, productId, recipientUserId, broadcastId, destination, customizableText)
            .retry(RETRY_COUNT) { isRetryError(it) }
            // the gateway's refusals (a short balance, maintenance ...) as the gift senders read them
            .onErrorResumeNext { error: Throwable -> Single.error(converter.convertApiExceptions(error)) }
            .map { onGiftSent(it.balances) }
    }

    /**
     * Sends with a null destination; purchaseValue and trackingInfo are not forwarded.
     */
    override fun sendBroadcasterGift(
        productId: String,
        recipientUserId: String,
        broadcastId: String,
        purchaseValue: CurrencyAmount,
        customizableText: String?,
        trackingInfo: ProductTrackingInfo?
    ): Single<Boolean> = sendLiveGift(productId, recipientUserId, broadcastId, null, customizableText)

    /**
     * Same path as a broadcaster gift, but addressed to the guest destination.
     */
    override fun sendGuestBroadcasterGift(
        productId: String,
        recipientUserId: String,
        broadcastId: String,
        purchaseValue: CurrencyAmount,
        customizableText: String?,
        trackingInfo: ProductTrackingInfo?
    ): Single<Boolean> =
        sendLiveGift(productId, recipientUserId, broadcastId, TmgLiveApi.GIFT_DESTINATION_GUEST, customizableText)

    /**
     * Reuses the caller's order id across retries. Unlike live gifts, errors are not passed
     * through convertApiExceptions.
     */
    override fun sendChatGift(
        orderId: UUID,
        productId: String,
        recipientUserId: String,
        messageThreadId: String,
        source: String,
        purchaseValue: CurrencyAmount,
        trackingInfo: ProductTrackingInfo?
    ): Single<Boolean> =
        chatApi.sendGift(orderId.toString(), SendChatGiftRequest(productId, recipientUserId, messageThreadId))
            .retry(RETRY_COUNT) { isRetryError(it) }
            .map { onGiftSent(it.balances) }

    /**
     * Same retry and balance handling as chat gifts, with the caller's order id.
     */
    override fun sendVideoCallGift(
        orderId: UUID,
        productId: String,
        destinationUserId: String,
        destinationKey: String,
        purchaseValue: CurrencyAmount,
        trackingInfo: ProductTrackingInfo?
    ): Single<Boolean> =
        videoCallApi.sendGift(orderId.toString(), SendVideoCallGiftRequest(productId, destinationUserId, destinationKey))
            .retry(RETRY_COUNT) { isRetryError(it) }
            .map { onGiftSent(it.balances) }

    /**
     * No retry and no balance update; the response body is discarded.
     */
    override fun sendFreeGift(orderId: String): Completable =
        liveApi.sendFreeGift(orderId).ignoreElement()

    override fun sendNewGifterBonus(destinationUser: String, broadcastId: String): Completable =
        liveApi.sendNewGifterBonus(destinationUser, broadcastId).ignoreElement()

    // endregion

    // region Currency

    override fun requestUpdateCurrency() {
        // Asks SnsEconomy to refresh all balances; the result arrives through the wallets, not
        // through this call.
        snsEconomy.forceUpdate()
    }

    /**
     * With a wallet, this follows its live balance stream. Without one, it makes a single economy
     * API call and emits once.
     */
    override fun getCurrencyBalance(currency: String): Observable<Long> =
        snsEconomy.getWallet(currency)?.balance?.map { it.balance }
            ?: economyApi.getBalance(currency).map { it.balance.toLong() }.toObservable()

    // endregion

    companion object {
        // Category keys sent to the unlockables and consumables endpoints; the first two also key
        // unlockableProducts.
        private const val CATEGORY_FACE_MASKS = "face-masks"
        private const val CATEGORY_BACKGROUNDS = "backgrounds"
        private const val CATEGORY_GESTURES = "gestures"
        private const val CATEGORY_CONSUMABLES = "consumables"
        // Extra attempts after the first, so up to four requests per send.
        private const val RETRY_COUNT = 3L
    }
}
