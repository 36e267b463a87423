package io.wondrous.sns.consumables

import com.meetme.utils.rxjava.error
import com.meetme.utils.rxjava.success
import com.meetme.utils.rxjava.switchIfTrue
import com.meetme.utils.rxjava.toResult
import com.selvetor.sns.features.SnsFeatures

import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import io.reactivex.functions.Function4
import io.reactivex.functions.Function5
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.SnsEconomyManager
import io.wondrous.sns.consumables.useboost.data.ActiveBoostsSkus
import io.wondrous.sns.consumables.useboost.data.UseBoostArgs
import io.wondrous.sns.consumables.useboost.data.UseBoostData
import io.wondrous.sns.consumables.useboost.data.UseBoostPreference
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.GiftsRepository
import io.wondrous.sns.data.InventoryRepository
import io.wondrous.sns.data.LevelRepository
import io.wondrous.sns.data.PaymentsRepository
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.VipRepository
import io.wondrous.sns.data.consumables.ConsumablesBattleSkip
import io.wondrous.sns.data.consumables.ConsumablesBattleStreakSaver
import io.wondrous.sns.data.consumables.ConsumablesBoost
import io.wondrous.sns.data.consumables.ConsumablesKey
import io.wondrous.sns.data.consumables.ConsumablesMysteryBox
import io.wondrous.sns.data.consumables.ConsumablesProduct
import io.wondrous.sns.data.consumables.ConsumablesProductCategoryType
import io.wondrous.sns.data.consumables.ConsumablesShoutout
import io.wondrous.sns.data.consumables.ConsumablesSpotlight
import io.wondrous.sns.data.consumables.boost.ConsumablesBoostType
import io.wondrous.sns.data.model.SnsBadgeTier
import io.wondrous.sns.data.model.payments.PaymentType
import io.wondrous.sns.economy.AbsPurchasableMenuViewModel
import io.wondrous.sns.economy.PurchasableMenuTab
import io.wondrous.sns.economy.SnsEconomy
import io.wondrous.sns.economy.TrackingMenuSource
import io.wondrous.sns.economy.data.PurchasableMenuData

import javax.inject.Inject
import javax.inject.Named

class ConsumablesViewModel @Inject constructor(
    economyManager: SnsEconomyManager,
    economy: SnsEconomy,
    snsFeatures: SnsFeatures,
    giftsRepository: GiftsRepository,
    inventoryRepository: InventoryRepository,
    vipRepository: VipRepository,
    configRepository: ConfigRepository,
    paymentsRepository: PaymentsRepository,
    val useBoostPreference: UseBoostPreference,
    val productsWithCategoryTypeFirst: ConsumablesProductCategoryType,
    levelProgressBarType: ConsumablesLevelProgressBarType,
    @Named broadcastId: String?,
    @Named screenSource: String,
    @Named broadcasterId: String?,
    @Named themeStyleId: Int,
    val levelRepository: LevelRepository,
    profileRepository: SnsProfileRepository
) : AbsPurchasableMenuViewModel<ConsumablesProduct>(economyManager, economy, configRepository, snsFeatures) {

    val onProductClickedSubject = PublishSubject.create<ConsumablesProduct>()

    val onActiveBoostsSkusChangedSubject = PublishSubject.create<ActiveBoostsSkus>()

    val streamerHasActiveBoostSubject = BehaviorSubject.create<Boolean>()

    val onPurchaseSelectedSubject = PublishSubject.create<Unit>()

    /**
     * Both overflow sources map to IN_STREAM_ICON. Any other screenSource maps to UNKNOWN, which
     * also hides the buy-items container.
     */
    val trackingMenuSource =
        when (screenSource) {
            SOURCE_STREAMER_OVERFLOW -> TrackingMenuSource.IN_STREAM_ICON
            SOURCE_STREAMER_TOOLS -> TrackingMenuSource.TOOLS_MENU
            SOURCE_VIEWER_OVERFLOW -> TrackingMenuSource.IN_STREAM_ICON
            else -> TrackingMenuSource.UNKNOWN
        }

    /**
     * Shared so that the many derived streams use one config subscription. It is released when the
     * last subscriber leaves.
     */
    val consumablesConfig = configRepository.getConsumablesConfig()
        .replay().refCount()

    private val showNewBoostTooltip = consumablesConfig.map { it.showNewBoostTooltip }
        .replay().refCount()

    /**
     * The catalog is requested only when config lists products. An empty list emits nothing, so
     * onLoading stays true. switchMap drops an in-flight catalog request when inventory or config
     * changes.
     */
    val consumablesCatalogResult = Observable.combineLatest(
        inventoryRepository.userInventory.replay().refCount(),
        consumablesConfig,
        BiFunction { inventory, config ->
            inventory to config.products
        })
        .filter { it.second.isNotEmpty() }
        .subscribeOn(Schedulers.io())
        .switchMap {
            giftsRepository.getConsumablesCatalog(it.first, it.second)
        }
        .toResult()
        .replay().refCount()

    // Loading until the catalog delivers its first result
    val onLoading = Observable.merge(Observable.just(true), consumablesCatalogResult.map { false })

    /**
     * Shared between the buy-items visibility check and any other subscriber, so the payment
     * catalog is requested once per active subscription.
     */
    val paymentProductCatalog = paymentsRepository.getConsumablesCatalog(PaymentType.GOOGLE)
        .replay().refCount()

    val filteredProducts: Observable<List<PurchasableMenuData<ConsumablesProduct>>> =
        Observable.combineLatest(
            tabCategories,
            consumablesCatalogResult.success(),
            configRepository.liveConfig.map { it.isStreamerBoostsEnabled }.replay().refCount(),
            consumablesConfig.map { it.boostsFirst },
            consumablesConfig.map { it.freeFirst },
            Function5 { tabCategories, catalog, streamerBoostsEnabled, showBoostsFirst, showFreeFirst ->
                val products = catalog.products
                    .filter { it.assetCategory in tabCategories }
                    .filter { streamerBoostsEnabled || it.categoryType != ConsumablesProductCategoryType.STREAMER }
                    .sortedByDescending { it.categoryType == productsWithCategoryTypeFirst }
                // After the stable sort, products of productsWithCategoryTypeFirst lead. With
                // boosts first, [B1, X, B2] becomes [B1, B2, X], or [X, B1, B2] when freeFirst is
                // off. Without boosts first, freeFirst off reverses the whole list, so the
                // preferred category ends up last.
                if (showBoostsFirst) {
                    val (boosts, others) = products.partition { it is ConsumablesBoost }
                    if (showFreeFirst) {
                        boosts + others
                    } else others + boosts
                } else {
                    if (showFreeFirst) {
                        products
                    } else products.reversed()
                }.map { PurchasableMenuData(it) }
            }
        )

    val showLevelProgress = consumablesConfig.map {
        levelProgressBarType.shouldDisplay(it.levelProgressEnabled)
    }.replay().refCount()

    /**
     * Viewer active-item feedback is shown exactly when level progress is hidden.
     */
    val showViewerActiveItemFeedback = showLevelProgress.map {
        !it
    }

    /**
     * Only products with a positive quantity reach the use/open actions below. Zero-quantity
     * clicks go nowhere except showNegativeBalanceAlert.
     */
    private val onUsableProductClicked = onProductClickedSubject
        .filter { it.quantity > 0 }

    val useSpotlight = onUsableProductClicked
        .ofType(ConsumablesSpotlight::class.java)
        .map {
            UseSpotlightData(
                streamerId = broadcasterId,
                streamerName = broadcastId,
                screenSource = screenSource,
                themeStyleId = themeStyleId,
                source = trackingMenuSource,
                spotlightPrice = it.purchaseValue.price
            )
        }

    /**
     * Shared by useBoostWithDataResult and useBoost so that both see the same boost clicks from
     * one upstream subscription.
     */
    private val onNewBoostSelectedSubject = onUsableProductClicked
        .ofType(ConsumablesBoost::class.java)
        .replay()
        .refCount()

    /**
     * A boost click is dropped until streamerHasActiveBoostSubject and all four eligibility
     * sources have emitted. Eligibility means the tooltip is enabled, the level catalog is
     * non-empty, and the user's level is at least the VIP tier's requirement (for example,
     * requirement 10 and level 12 is eligible).
     */
    private val useBoostWithDataResult = onNewBoostSelectedSubject
        .withLatestFrom(
            streamerHasActiveBoostSubject,
            Observable.combineLatest(
                showNewBoostTooltip,
                vipRepository.vipTier(),
                profileRepository.currentUserId()
                    .switchMap {
                        // switchMap drops an in-flight level request if the current user id
                        // changes.
                        levelRepository.getUserLevel(it)
                    }
                    .subscribeOn(Schedulers.io())
                    .replay()
                    .refCount(),
                levelRepository.catalog
                    .map { it.levels }
                    .subscribeOn(Schedulers.io())
                    .replay()
                    .refCount(),
                Function4 { showNewBoostTooltip, vipTier: SnsBadgeTier, currentUserLevel, levels ->
                    showNewBoostTooltip.enabled && levels.isNotEmpty() &&
                        vipTier.tierLevelRequirement <= currentUserLevel.level
                }
            ),
            Function3 { newBoost: ConsumablesBoost, streamerHasActiveBoost: Boolean, eligibleForVipBoost: Boolean ->
                if (streamerHasActiveBoost && newBoost.boostDetails.boostType == ConsumablesBoostType.TIMED) {
                    // Only TIMED boosts are blocked while the streamer has an active boost; other
                    // types still proceed. The failure is delivered through newBoostDataError, not
                    // useBoost.
                    Result.failure<UseBoostData>(IllegalStateException("Streamer already has an active boost"))
                } else {
                    Result.success(
                        newBoost.toUseBoostData(
                            recipientId = broadcasterId,
                            screenSource = screenSource,
                            streamerName = broadcastId,
                            showEligibleForVipBoostTooltip = eligibleForVipBoost
                        )
                    )
                }
            }
        )
        .replay()
        .refCount()

    val newBoostDataError = useBoostWithDataResult.error()

    /**
     * Zip pairs the Nth successful boost result with the Nth click's already-active flag. The
     * tooltip source is ignored, but withLatestFrom drops clicks until both it and the active-SKU
     * subject have emitted.
     */
    val useBoost: Observable<UseBoostArgs> = Observable.zip(
        useBoostWithDataResult.success(),
        onNewBoostSelectedSubject.withLatestFrom(
            onActiveBoostsSkusChangedSubject,
            showNewBoostTooltip,
            Function3 { newBoost: ConsumablesBoost, activeBoostsSkus: ActiveBoostsSkus, _ ->
                activeBoostsSkus.activeTimedBoostSku == newBoost.productSku
            }
        ),
        BiFunction { useBoostData: UseBoostData, boostAlreadyActive: Boolean ->
            UseBoostArgs(
                data = useBoostData,
                boostAlreadyActive = boostAlreadyActive,
                source = trackingMenuSource,
                themeStyleId = themeStyleId
            )
        }
    )

    val openShoutout = onUsableProductClicked
        .ofType(ConsumablesShoutout::class.java)
        .map {
            OpenShoutoutData(
                source = trackingMenuSource,
                themeStyleId = themeStyleId,
                productName = it.name,
                productPrice = it.purchaseValue.price
            )
        }

    val useMysteryBox = onUsableProductClicked
        .ofType(ConsumablesMysteryBox::class.java)
        .map {
            UseMysteryBoxData(
                source = trackingMenuSource,
                themeStyleId = themeStyleId,
                boxId = it.id,
                boxName = it.name,
                boxSku = it.productSku,
                boxImageUrl = it.productImageUrl
            )
        }

    val openKeyItem = onUsableProductClicked
        .ofType(ConsumablesKey::class.java)
        .map { product ->
            OpenKeyItemData(
                keyId = product.id,
                keySku = product.productSku,
                source = trackingMenuSource,
                currencyCode = product.purchaseValue.currencyCode
            )
        }

    val openBattleSkipItem = onUsableProductClicked
        .ofType(ConsumablesBattleSkip::class.java)
        .map {
            OpenBattleSkipItemData(
                source = trackingMenuSource,
                themeStyleId = themeStyleId,
                skipPrice = it.purchaseValue.price
            )
        }

    val openBattleStreakSaverItem = onUsableProductClicked
        .ofType(ConsumablesBattleStreakSaver::class.java)
        .map {
            OpenBattleStreakSaverItemData(
                source = trackingMenuSource,
                themeStyleId = themeStyleId,
                streakSaverPrice = it.purchaseValue.price
            )
        }

    /**
     * This fires for every boost or mystery box click, whatever its quantity.
     */
    val showNegativeBalanceAlert = onProductClickedSubject
        .filter { it is ConsumablesBoost || it is ConsumablesMysteryBox }
        .map { product ->
            product to trackingMenuSource
        }

    val navigateToPurchase = onPurchaseSelectedSubject
        .map {
            NavigateToPurchaseData(
                source = trackingMenuSource,
                themeStyleId = themeStyleId
            )
        }

    /**
     * This needs buying enabled in config, a known menu source, and a non-empty Google payment
     * catalog.
     */
    val buyItemsContainerVisibility: Observable<Boolean> = consumablesConfig
        .map { config ->
            config.buyItemsEnabled && trackingMenuSource != TrackingMenuSource.UNKNOWN
        }.switchIfTrue {
            paymentProductCatalog.map { it.isNotEmpty() }
        }

    /**
     * The new badge depends on the boost tooltip flag and is tied to level progress being hidden.
     */
    val showNewBadge: Observable<Boolean> = consumablesConfig
        .map {
            it.showNewBoostTooltip.enabled
        }.switchIfTrue {
            showLevelProgress.map { !it }
        }

    override fun getCategoriesForTabs(menuTab: PurchasableMenuTab): Observable<List<String>> =
        consumablesConfig.map {
            val categoryMap = when (menuTab) {
                PurchasableMenuTab.COINS_TAB -> it.coinCategoryConfig
                PurchasableMenuTab.COLLECTIBLES_TAB -> it.collectibleCategoryConfig
                // The UNKNOWN tab falls back to all category configs. Tab categories are the map's
                // keys, in the map's iteration order.
                PurchasableMenuTab.UNKNOWN -> it.categoryConfigs
            }
            categoryMap.keys.toList()
        }

    override fun getPurchasableMenuData(): Observable<List<PurchasableMenuData<ConsumablesProduct>>> =
        filteredProducts

    override val tabsOrder: Observable<List<String>> get() =
        consumablesConfig.map { it.tabsOrder }

    /**
     * Cycled scrolling turns on once the tabs adapter has been created, never before.
     */
    override fun isCycledScrollEnabled(): Observable<Boolean> =
        tabsAdapterCreated.map { true }

    override fun isInMaintenance(): Observable<Boolean> =
        consumablesCatalogResult.map { it.isMaintenance }

    override fun isLoading(): Observable<Boolean> = onLoading

    override fun isNoConnection(): Observable<Boolean> =
        consumablesCatalogResult.map { it.isNoConnection }

    companion object {
        const val SOURCE_STREAMER_OVERFLOW = "streamerOverflow"
        const val SOURCE_STREAMER_TOOLS = "streamerTools"
        const val SOURCE_VIEWER_OVERFLOW = "viewerOverflow"

        @JvmStatic
        fun ConsumablesBoost.toUseBoostData(
            recipientId: String?,
            screenSource: String,
            streamerName: String?,
            showEligibleForVipBoostTooltip: Boolean
        ): UseBoostData {
            // The streamer name is passed only when all four conditions hold. Otherwise
            // UseBoostData carries a null streamerName.
            val streamerCanBeTipped = showEligibleForVipBoostTooltip &&
                    boostDetails.boostType == ConsumablesBoostType.TIMED &&
                    this.categoryType == ConsumablesProductCategoryType.STREAMER &&
                    screenSource == SOURCE_VIEWER_OVERFLOW
            return UseBoostData(
                id = id,
                name = name,
                type = boostDetails.boostType,
                categoryType = categoryType,
                imageUrl = productImageUrl,
                screenSource = screenSource,
                sku = productSku,
                description = description,
                recipientId = recipientId,
                quantity = quantity,
                quantityRequired = boostDetails.isMultiUse,
                streamerName = if (streamerCanBeTipped) {
                    streamerName
                } else {
                    null
                },
                currencyCode = purchaseValue.currencyCode
            )
        }
    }
}
