/*
 * Backs the consumables menu by turning repository data, config and UI events into observable
 * streams that the screen subscribes to. Shared upstreams such as the config, the catalog and the
 * payment catalog are replayed and reference-counted, so many derived streams share one
 * subscription each. Product clicks go into a subject and are split by product type and quantity.
 * Each use or open action becomes an args object carrying the theme, tracking source and a fresh
 * session id. Boost clicks first pass an asynchronous eligibility check, and its failures go to a
 * separate error stream.
 */
package io.wondrous.sns.consumables

import com.meetme.utils.rxjava.error
import com.meetme.utils.rxjava.success
import com.meetme.utils.rxjava.switchIfTrue
import com.meetme.utils.rxjava.toResult
import com.selvetor.sns.features.SnsFeatures

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.SnsEconomyManager
import io.wondrous.sns.consumables.battleskip.data.ConsumablesBattleSkipArgs
import io.wondrous.sns.consumables.key.ConsumablesKeyArgs
import io.wondrous.sns.consumables.mysterybox.ConsumablesMysteryBoxUseArgs
import io.wondrous.sns.consumables.purchase.PurchaseConsumablesArgs
import io.wondrous.sns.consumables.shoutout.data.ConsumablesShoutoutArgs
import io.wondrous.sns.consumables.streaksaver.ConsumablesStreakSaverArgs
import io.wondrous.sns.consumables.useboost.data.ActiveBoostsSkus
import io.wondrous.sns.consumables.useboost.data.UseBoostArgs
import io.wondrous.sns.consumables.useboost.data.UseBoostData
import io.wondrous.sns.consumables.useboost.data.UseBoostPreference
import io.wondrous.sns.consumables.usespotlight.data.UseSpotlightArgs
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.GiftsRepository
import io.wondrous.sns.data.InventoryRepository
import io.wondrous.sns.data.LevelRepository
import io.wondrous.sns.data.PaymentsRepository
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.VipRepository
import io.wondrous.sns.data.config.UseBoostOnStreamerConfig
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
import io.wondrous.sns.data.exception.ConnectionFailedException
import io.wondrous.sns.data.exception.TemporarilyUnavailableException
import io.wondrous.sns.data.model.SnsBadgeTier
import io.wondrous.sns.data.model.UserInventory
import io.wondrous.sns.data.model.levels.LevelCatalog
import io.wondrous.sns.data.model.levels.UserLevelProfile
import io.wondrous.sns.data.model.payments.PaymentType
import io.wondrous.sns.data.model.payments.PromotionType
import io.wondrous.sns.data.rx.Result
import io.wondrous.sns.economy.AbsPurchasableMenuViewModel
import io.wondrous.sns.economy.ConsumablesInAppEntryPoint
import io.wondrous.sns.economy.LevelsGiftsViewModel
import io.wondrous.sns.economy.PurchasableMenuTab
import io.wondrous.sns.economy.SnsEconomy
import io.wondrous.sns.economy.TrackingMenuSource
import io.wondrous.sns.economy.data.ProductCatalogState
import io.wondrous.sns.economy.data.PurchasableMenuData
import io.wondrous.sns.util.extensions.isNetworkException

import java.util.UUID

import sns.vip.utils.getVipRankLabelText

import javax.inject.Inject
import javax.inject.Named

/**
 * broadcastId and broadcasterId may be null when the menu has no stream context, and they are
 * passed through unchanged to every args object that takes them. screenSource picks the tracking
 * source and is also forwarded as it stands.
 */
class ConsumablesViewModel @Inject constructor(
    economyManager: SnsEconomyManager,
    economy: SnsEconomy,
    snsFeatures: SnsFeatures,
    giftsRepository: GiftsRepository,
    inventoryRepository: InventoryRepository,
    private val vipRepository: VipRepository,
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
    private val profileRepository: SnsProfileRepository
) : AbsPurchasableMenuViewModel<ConsumablesProduct>(economyManager, economy, configRepository, snsFeatures) {

    /**
     * The screen pushes every product click here. Clicks with a positive quantity fan out into the
     * typed use/open streams. Clicks with zero or less go to the negative-balance alert.
     */
    val onProductClickedSubject = PublishSubject.create<ConsumablesProduct>()

    /**
     * Because this is a PublishSubject, only SKUs pushed while useBoost is subscribed count.
     * useBoost starts it with an all-null value, so clicks made before any push still produce
     * args.
     */
    val onActiveBoostsSkusChangedSubject = PublishSubject.create<ActiveBoostsSkus>()

    /**
     * checkBoostOnStreamer reads this synchronously through value. Until something is pushed the
     * value is null, so the active-boost block does not apply.
     */
    val streamerHasActiveBoostSubject = BehaviorSubject.create<Boolean>()

    /**
     * Each push becomes one PurchaseConsumablesArgs in navigateToPurchase.
     */
    val onPurchaseSelectedSubject = PublishSubject.create<Unit>()

    /**
     * Both overflow sources map to IN_STREAM_ICON. Any other screenSource maps to UNKNOWN.
     */
    val trackingMenuSource =
        when (screenSource) {
            SOURCE_STREAMER_OVERFLOW -> TrackingMenuSource.IN_STREAM_ICON
            SOURCE_STREAMER_TOOLS -> TrackingMenuSource.TOOLS_MENU
            SOURCE_VIEWER_OVERFLOW -> TrackingMenuSource.IN_STREAM_ICON
            else -> TrackingMenuSource.UNKNOWN
        }

    /**
     * This theme id is copied into every args object built below.
     */
    private val screenThemeStyleId = themeStyleId

    /**
     * The io scheduler and replay(1).refCount() give all config-derived streams one upstream
     * request and the latest config. Once every subscriber is gone, the upstream is disposed and
     * the next subscriber triggers a new fetch.
     */
    val consumablesConfig = configRepository.getConsumablesConfig()
        .subscribeOn(Schedulers.io())
        .replay(1).refCount()

    /**
     * The user's consumables with the inventory's quantities, their images on the config's asset
     * base url. A new inventory or config drops the request in flight.
     */
    val consumablesCatalogResult: Observable<Result<List<ConsumablesProduct>>> = Observable.combineLatest(
        inventoryRepository.getUserInventory(),
        consumablesConfig.map { it.assetsBaseUrl.orEmpty() },
        BiFunction { inventory: UserInventory, baseUrl: String -> inventory to baseUrl })
        .subscribeOn(Schedulers.io())
        .switchMap { (inventory, baseUrl) -> giftsRepository.getConsumablesProducts(inventory, baseUrl).toResult() }
        .replay(1).refCount()

    // Loading until the catalog delivers its first result
    val onLoading: Observable<Boolean> = consumablesCatalogResult.map { false }.startWith(true)

    /**
     * Shared between the buy-items and new-pill checks, so the payment catalog is requested once
     * per active subscription.
     */
    val paymentProductCatalog = paymentsRepository.getConsumablesCatalog(PaymentType.GOOGLE)
        .replay(1).refCount()

    /**
     * The products of each tab: those in one of the tab's categories (every product when the tab
     * has none), the preferred category type first.
     */
    val filteredProducts: Observable<List<PurchasableMenuData<ConsumablesProduct>>> =
        Observable.combineLatest(
            tabCategories,
            consumablesCatalogResult.success(),
            BiFunction { tabs: List<Pair<PurchasableMenuTab, List<String>>>, catalog: List<ConsumablesProduct> ->
                tabs.map { (tab, categories) ->
                    val products = catalog
                        .filter { product -> categories.isEmpty() || product.categories.any { it in categories } }
                        .sortedByDescending { it.categoryType == productsWithCategoryTypeFirst }
                    // A tab whose filter matches nothing gets EmptyGeneric instead of Content. For
                    // example, a tab with categories ["a"] and no product in "a" gets that state.
                    // sortedByDescending on a Boolean puts matches of the preferred type (true)
                    // before the rest, and the sort is stable, so each group keeps the catalog
                    // order.
                    PurchasableMenuData(
                        tab,
                        if (products.isEmpty()) ProductCatalogState.EmptyGeneric else ProductCatalogState.Content,
                        products
                    )
                }
            }
        )

    /** The level progress bar the menu shows: the given type, when the config has its bar on. */
    val showLevelProgress: Observable<LevelsGiftsViewModel.LevelProgressType> = consumablesConfig.map {
        // Each branch needs both the injected type and its matching config flag. For example,
        // VIEWER with xpProgressBarEnabled false gives NONE. The spProgressBarEnabled flag is not
        // checked for VIEWER.
        when {
            levelProgressBarType == ConsumablesLevelProgressBarType.VIEWER && it.xpProgressBarEnabled ->
                LevelsGiftsViewModel.LevelProgressType.VIEWER
            levelProgressBarType == ConsumablesLevelProgressBarType.STREAMER && it.spProgressBarEnabled ->
                LevelsGiftsViewModel.LevelProgressType.STREAMER
            else -> LevelsGiftsViewModel.LevelProgressType.NONE
        }
    }.replay(1).refCount()

    /**
     * Item feedback is shown only when no progress bar is shown, so the two never appear together.
     */
    val showViewerActiveItemFeedback: Observable<Boolean> = showLevelProgress.map {
        it == LevelsGiftsViewModel.LevelProgressType.NONE
    }

    /**
     * Only products with a positive quantity reach the use/open actions below.
     */
    private val onUsableProductClicked = onProductClickedSubject
        .filter { it.quantity > 0 }

    /**
     * sessionId is new on every click, so two clicks on the same spotlight produce different
     * sessions. consumableSku is the purchase value's currency code.
     */
    val useSpotlight: Observable<UseSpotlightArgs> = onUsableProductClicked
        .ofType(ConsumablesSpotlight::class.java)
        .map {
            UseSpotlightArgs(
                imageUrl = it.productImageUrl,
                quantity = it.quantity,
                name = it.name,
                description = it.description,
                productId = it.id,
                destination = broadcasterId,
                broadcastId = broadcastId,
                screenSource = screenSource,
                duration = it.spotlightDetails.duration,
                isBroadcaster = isBroadcaster,
                themeStyleId = screenThemeStyleId,
                trackingMenuSource = trackingMenuSource,
                sessionId = UUID.randomUUID(),
                consumableSku = it.purchaseValue.currencyCode
            )
        }

    /**
     * Shared by useBoostResult and the error stream, so both see the same boost clicks from one
     * upstream subscription.
     */
    private val onNewBoostSelected = onUsableProductClicked
        .ofType(ConsumablesBoost::class.java)
        .share()

    /**
     * Replayed so that each boost check's take(1) gets the latest viewer setting at once, without
     * a new config request.
     */
    private val useBoostOnStreamerConfig = consumablesConfig
        .map { it.viewer.useBoostOnStreamerConfig }
        .replay(1).refCount()

    /**
     * A viewer's streamer boost needs the config's VIP tier and viewer level, and a timed one a
     * streamer without an active boost; anything else can be used at once.
     */
    private fun checkBoostOnStreamer(boost: ConsumablesBoost): Single<Result<ConsumablesBoost>> {
        // Broadcasters and boosts that are not in the STREAMER category skip every check below.
        if (isBroadcaster || boost.categoryType != ConsumablesProductCategoryType.STREAMER) {
            return Single.just(Result.success(boost))
        }
        // Only TIMED boosts are blocked while the streamer has an active boost; other boost types
        // continue to the config check.
        if (streamerHasActiveBoostSubject.value == true && boost.boostDetails.boostType == ConsumablesBoostType.TIMED) {
            return Single.just(Result.fail(UseBoostOnStreamerError.HasActiveBoost))
        }
        // take(1) fixes the config as of the click. Each branch emits exactly one item, so
        // singleOrError succeeds. onErrorReturn turns any failure, including repository errors,
        // into Result.fail, so the Single never errors and cannot end useBoostResult.
        return useBoostOnStreamerConfig.take(1).flatMap { config ->
            if (!config.enabled) {
                // With the feature disabled in config, there is no VIP or level requirement.
                Observable.just(Result.success(boost))
            } else {
                // combineLatest waits until all three sources have emitted, then take(1) uses the
                // first complete combination. The current user id is switched into that user's
                // level profile.
                Observable.combineLatest(
                    vipRepository.vipTier(),
                    profileRepository.currentUserId().switchMap { levelRepository.getUserLevel(it) },
                    levelRepository.getCatalog(),
                    Function3 { tier: SnsBadgeTier, levels: UserLevelProfile, catalog: LevelCatalog ->
                        boostOnStreamerResult(boost, config, tier, levels, catalog)
                    }
                ).take(1)
            }
        }.singleOrError().onErrorReturn { Result.fail(it) }
    }

    /**
     * Compares the viewer's VIP tier and viewer points against the config minimums and builds the
     * matching error with display data for both sides.
     */
    private fun boostOnStreamerResult(
        boost: ConsumablesBoost,
        config: UseBoostOnStreamerConfig,
        tier: SnsBadgeTier,
        levels: UserLevelProfile,
        catalog: LevelCatalog
    ): Result<ConsumablesBoost> {
        // viewer may be null, and then the viewer is treated as having 0 points.
        val viewer = levels.viewer
        val points = viewer?.totalPoints ?: 0L
        // For example, with minVipTier 3 and a tier of 2, the tier is missing. A tier of 3 meets
        // the minimum.
        val tierMissing = tier.tier < config.minVipTier
        // For example, 400 points against a minimum of 500 is missing. Any positive minimum fails
        // a viewer with no level profile.
        val levelMissing = points < config.minViewerLevelPoints
        // The level that the config's points reach, and the viewer's own, by name
        val requiredLevel = catalog.viewer.filter { it.pointsRequired <= config.minViewerLevelPoints }.maxOrNull()
        // Both names fall back to an empty string when the viewer's level, or a catalog level
        // within the configured points, is absent.
        val levelRequired = UseBoostOnStreamerError.ViewerLevelRequired(
            currentLevelName = viewer?.currentLevel?.name.orEmpty(),
            requiredLevelName = requiredLevel?.name.orEmpty()
        )
        // Both sides are the rank label text: the current side from the user's tier, the required
        // side from the tier found for the configured minimum level.
        val tierRequired = UseBoostOnStreamerError.VipTierRequired(
            currentBadgeTierRes = tier.getVipRankLabelText(),
            requiredBadgeTierRes = SnsBadgeTier.findByLevel(config.minVipTier).getVipRankLabelText()
        )
        // The combined case must come first. Otherwise the tierMissing branch would also catch
        // viewers missing both, and the level half would be lost.
        return when {
            // Both requirements are reported together, so the screen can show both.
            tierMissing && levelMissing -> Result.fail(UseBoostOnStreamerError.ViewerLvlAndVipTierRequired(levelRequired, tierRequired))
            tierMissing -> Result.fail(tierRequired)
            levelMissing -> Result.fail(levelRequired)
            else -> Result.success(boost)
        }
    }

    /**
     * A new boost click cancels a check still running for an earlier click. share() makes the
     * error and success streams see one check per click.
     */
    private val useBoostResult: Observable<Result<ConsumablesBoost>> = onNewBoostSelected
        .switchMapSingle { checkBoostOnStreamer(it) }
        .share()

    /**
     * Carries the UseBoostOnStreamerError values and any exception caught by onErrorReturn in
     * checkBoostOnStreamer.
     */
    val newBoostDataError: Observable<Throwable> = useBoostResult.error()

    /**
     * The boost to use, with the user's boost of the same kind that is active now (if any).
     */
    val useBoost: Observable<UseBoostArgs> = useBoostResult.success()
        .withLatestFrom(
            onActiveBoostsSkusChangedSubject.startWith(ActiveBoostsSkus(null, null)),
            BiFunction { boost: ConsumablesBoost, activeBoosts: ActiveBoostsSkus ->
                // A viewer boost is matched against the viewer's active boost, any other against
                // the streamer's
                val activeSku = if (boost.categoryType == ConsumablesProductCategoryType.VIEWER) {
                    // Only VIEWER-category boosts compare with the viewer's active boost; every
                    // other category uses the streamer's.
                    activeBoosts.viewerBoostSku
                } else {
                    activeBoosts.streamerBoostSku
                }
                // The SKU is resolved synchronously through the gifts repository. The as? cast
                // leaves activeBoost null when the result is not a ConsumablesBoost or no SKU is
                // active, and then activeBoostOption is null.
                val activeBoost = activeSku?.let { giftsRepository.getConsumablesProductBySku(it) } as? ConsumablesBoost
                // withLatestFrom emits only when a boost passes its check, never when the active
                // SKUs change. Thanks to startWith, there is always a latest value, so no checked
                // boost is dropped.
                UseBoostArgs(
                    newBoost = boost.toUseBoostData(screenSource, broadcastId, broadcasterId),
                    activeBoostOption = activeBoost?.toUseBoostData(screenSource, broadcastId, broadcasterId),
                    isBroadcaster = isBroadcaster,
                    themeStyleId = screenThemeStyleId,
                    trackingMenuSource = trackingMenuSource,
                    sessionId = UUID.randomUUID(),
                    consumableSku = boost.purchaseValue.currencyCode
                )
            }
        )

    /**
     * Shoutout args carry only screen context and the SKU, not the product's id.
     */
    val openShoutout: Observable<ConsumablesShoutoutArgs> = onUsableProductClicked
        .ofType(ConsumablesShoutout::class.java)
        .map {
            // A new UUID per click gives each opened shoutout its own session.
            ConsumablesShoutoutArgs(isBroadcaster, screenThemeStyleId, trackingMenuSource, UUID.randomUUID(), it.purchaseValue.currencyCode)
        }

    /**
     * The product id is included so the use screen knows which box to open.
     */
    val useMysteryBox: Observable<ConsumablesMysteryBoxUseArgs> = onUsableProductClicked
        .ofType(ConsumablesMysteryBox::class.java)
        .map {
            ConsumablesMysteryBoxUseArgs(it.id, isBroadcaster, screenThemeStyleId, trackingMenuSource, UUID.randomUUID(), it.purchaseValue.currencyCode)
        }

    /**
     * Keys pass only their product SKU, without theme, tracking or session data.
     */
    val openKeyItem: Observable<ConsumablesKeyArgs> = onUsableProductClicked
        .ofType(ConsumablesKey::class.java)
        .map { ConsumablesKeyArgs(it.productSku) }

    /**
     * The battle skip and streak saver args take the same fields in the same order, with the
     * product id last.
     */
    val openBattleSkipItem: Observable<ConsumablesBattleSkipArgs> = onUsableProductClicked
        .ofType(ConsumablesBattleSkip::class.java)
        .map {
            ConsumablesBattleSkipArgs(isBroadcaster, screenThemeStyleId, trackingMenuSource, UUID.randomUUID(), it.purchaseValue.currencyCode, it.id)
        }

    /**
     * Like the battle skip stream, this emits one args object per positive-quantity click of its
     * type.
     */
    val openBattleStreakSaverItem: Observable<ConsumablesStreakSaverArgs> = onUsableProductClicked
        .ofType(ConsumablesBattleStreakSaver::class.java)
        .map {
            ConsumablesStreakSaverArgs(isBroadcaster, screenThemeStyleId, trackingMenuSource, UUID.randomUUID(), it.purchaseValue.currencyCode, it.id)
        }

    /**
     * A product with a zero or negative balance asks to buy more; a broadcaster can only acknowledge it.
     */
    val showNegativeBalanceAlert: Observable<Boolean> = onProductClickedSubject
        .filter { it.quantity <= 0 }
        .map { isBroadcaster }

    /**
     * Each buy tap gets a new session id.
     */
    val navigateToPurchase: Observable<PurchaseConsumablesArgs> = onPurchaseSelectedSubject
        .map {
            // The entry point is always BUY_BUTTON here.
            PurchaseConsumablesArgs(isBroadcaster, screenThemeStyleId, trackingMenuSource, ConsumablesInAppEntryPoint.BUY_BUTTON, UUID.randomUUID())
        }

    /**
     * Buying needs both purchase configs on, a viewer, and a non-empty Google payment catalog.
     */
    val buyItemsContainerVisibility: Observable<Boolean> = consumablesConfig
        .map { config ->
            config.purchaseConsumablesConfig.isEnabled &&
                config.consumablesMenuConfig.consumablesMenuBuyButtonConfig.isEnabled &&
                !isBroadcaster
        }.switchIfTrue {
            // The container needs at least one product in the Google consumables catalog. This
            // reuses the replayed catalog shared with showNewBadge.
            paymentProductCatalog.map { it.isNotEmpty() }
        }

    /**
     * The buy button's new pill: on in the config and some payment product promoted as new.
     */
    val showNewBadge: Observable<Boolean> = consumablesConfig
        .map {
            // Both flags are read from the buy-button config, so turning off the button also turns
            // off its pill.
            with(it.consumablesMenuConfig.consumablesMenuBuyButtonConfig) { isEnabled && isNewPillEnabled }
        }.switchIfTrue {
            // A product with no offer or no promotion never counts as new.
            paymentProductCatalog.map { products -> products.any { it.offer?.productPromotion?.type == PromotionType.NEW } }
        }

    /**
     * The tab's categories come from the config by tab id. A later config emits new categories.
     */
    override fun getCategoriesForTabs(menuTab: PurchasableMenuTab): Observable<List<String>> =
        consumablesConfig.map { it.categoriesFor(menuTab.tabId) }

    /**
     * These are the per-tab lists built by filteredProducts.
     */
    override fun getPurchasableMenuData(): Observable<List<PurchasableMenuData<ConsumablesProduct>>> =
        filteredProducts

    /**
     * The tab order is the config's liveTabs list, re-read on each config emission.
     */
    override val tabsOrder: Observable<List<String>> get() =
        consumablesConfig.map { it.liveTabs }

    /**
     * Always true, emitted each time tabsAdapterCreated emits.
     */
    override fun isCycledScrollEnabled(): Observable<Boolean> =
        tabsAdapterCreated.map { true }

    /**
     * Only a failed catalog result whose error is a TemporarilyUnavailableException means
     * maintenance. Success and other failures map to false.
     */
    override fun isInMaintenance(): Observable<Boolean> =
        consumablesCatalogResult.map { !it.isSuccess && it.error is TemporarilyUnavailableException }

    /**
     * The value is true from subscription until the catalog's first result, then false.
     */
    override fun isLoading(): Observable<Boolean> = onLoading

    /**
     * Failures that are neither network nor ConnectionFailedException, and are not temporary
     * unavailability, set none of these flags.
     */
    override fun isNoConnection(): Observable<Boolean> =
        consumablesCatalogResult.map { !it.isSuccess && (it.error?.isNetworkException() == true || it.error is ConnectionFailedException) }

    /**
     * The three source constants are the screenSource values that trackingMenuSource recognizes.
     * The extension converts a boost for both the new boost and the active boost in useBoost.
     */
    companion object {
        const val SOURCE_STREAMER_OVERFLOW = "streamerOverflow"
        const val SOURCE_STREAMER_TOOLS = "streamerTools"
        const val SOURCE_VIEWER_OVERFLOW = "viewerOverflow"

        /**
         * The boost as the use-boost screen takes it; the recipient is the broadcaster of the
         * stream the menu was opened in.
         */
        @JvmStatic
        fun ConsumablesBoost.toUseBoostData(
            screenSource: String,
            broadcastId: String?,
            recipientUserId: String?
        ): UseBoostData = UseBoostData(
            id = id,
            name = name,
            boostType = boostDetails.boostType,
            categoryType = categoryType,
            imageUrl = productImageUrl,
            screenSource = screenSource,
            productSku = productSku,
            description = description,
            broadcastId = broadcastId,
            quantity = quantity,
            isMultiUse = boostDetails.isMultiUse,
            recipientUserId = recipientUserId,
            consumableSku = purchaseValue.currencyCode
        )
    }
}
