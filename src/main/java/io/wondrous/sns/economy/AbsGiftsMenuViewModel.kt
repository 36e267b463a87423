/*
 * Builds the reactive state of a gift menu by loading the gifts for the subclass's gift source and
 * combining them with config, inventory, VIP tier, subscriptions, recipient and user id. The
 * result is a per-tab list in which each gift carries a lock state. Loading, maintenance and
 * no-connection flags come from the same shared gift result, and the base-class getters at the end
 * return these streams. Taps arrive through selectedProduct and are routed through
 * filteredSelectedProduct into a selection, a recharge request, an info dialog or one of the lock
 * subjects. getGiftSource is called from init, before subclass properties are assigned.
 */
package io.wondrous.sns.economy

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import com.meetme.util.time.SnsClock
import com.meetme.utils.rxjava.emit
import com.meetme.utils.rxjava.success
import com.meetme.utils.rxjava.switchIfDefinedOrElseEmptyOption
import com.meetme.utils.rxjava.switchIfTrue
import com.meetme.utils.rxjava.switchIfTrueOrElseEmptyOption
import com.meetme.utils.rxjava.toResult
import com.selvetor.sns.features.SnsFeatures

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.SnsEconomyManager
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.GiftsRepository
import io.wondrous.sns.data.InventoryRepository
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.VipRepository
import io.wondrous.sns.data.economy.TmgGiftsSortHelper
import io.wondrous.sns.data.economy.TmgGiftsSortOrder
import io.wondrous.sns.data.exception.ConnectionFailedException
import io.wondrous.sns.data.exception.TemporarilyUnavailableException
import io.wondrous.sns.data.model.EmptyUserInventory
import io.wondrous.sns.data.model.ProductLockReason
import io.wondrous.sns.data.model.SnsBadgeTier
import io.wondrous.sns.data.model.UnlockableProductState
import io.wondrous.sns.data.model.UserInventory
import io.wondrous.sns.data.model.VideoGiftProduct
import io.wondrous.sns.data.model.gifts.GiftSource
import io.wondrous.sns.data.model.gifts.ProductRequirements
import io.wondrous.sns.data.model.gifts.hasSubscriptionRequirement
import io.wondrous.sns.data.model.gifts.isLocked
import io.wondrous.sns.economy.data.ProductCatalogState
import io.wondrous.sns.economy.data.PurchasableMenuData
import sns.option.toOption

import sns.live.subs.data.SubscriptionsRepository
import sns.option.Option

/**
 * clock supplies the current time that decides which gifts have expired when the menu is built.
 */
abstract class AbsGiftsMenuViewModel(
    giftsRepository: GiftsRepository,
    configRepository: ConfigRepository,
    inventoryRepository: InventoryRepository,
    vipRepository: VipRepository,
    subscriptionsRepository: SubscriptionsRepository,
    profileRepository: SnsProfileRepository,
    giftsSortHelper: TmgGiftsSortHelper,
    economyManager: SnsEconomyManager,
    economy: SnsEconomy,
    features: SnsFeatures,
    val clock: SnsClock
) : AbsPurchasableMenuViewModel<LockableVideoGiftProduct>(
    economyManager,
    economy,
    configRepository,
    features
) {

    /**
     * Read inside the combineLatest lambda, so a change only shows once one of the combined
     * sources emits again.
     */
    var hideOnboardingGift: Boolean = false
    /**
     * When true, only gifts whose isPremium is set survive the filter.
     */
    var showOnlyPremiumGifts: Boolean = false
    /**
     * Written by the sort-order subscription in init; true skips the price sort and moves unlocked
     * gifts ahead of locked ones in the final pass.
     */
    var showUnlockedGiftsFirst: Boolean = false

    /**
     * Receives each tapped locked gift whose vipTier is above TIER_NONE; learnMoreData is built
     * from it.
     */
    val vipTierLockedProductSubject = PublishSubject.create<VideoGiftProduct>()
    /**
     * Receives each tapped gift locked for a subscription reason; navigateToSubscribePurchase maps
     * it to the recipient id.
     */
    val subscriptionLockedProductSubject = PublishSubject.create<VideoGiftProduct>()
    val mysteryWheelGiftSelected = PublishSubject.create<VideoGiftProduct>()
    /**
     * Forwarded to filteredSelectedProduct only while gift streaking is enabled and the option is
     * defined.
     */
    val giftBatchingSubject = PublishSubject.create<Option<LockableVideoGiftProduct>>()
    /**
     * Products pushed here are matched against the current menu and re-emitted into
     * giftBatchingSubject as lockable products.
     */
    val videoGiftBatchingSubject = PublishSubject.create<Option<VideoGiftProduct>>()
    /**
     * Each emission re-sends the latest gift list, forcing the tabs to be rebuilt without a new
     * download.
     */
    val updateGiftMenu = PublishSubject.create<Unit>()

    abstract fun getGiftSource(): GiftSource

    /**
     * Starts as None so that combineLatest in availableGifts can emit before any recipient is set.
     */
    val recipientUserIdSubject: BehaviorSubject<Option<String>> = BehaviorSubject.createDefault<Option<String>>(Option.None)

    /**
     * onMysteryWheelGiftSelected later reads the product last stored here.
     */
    val showProductSelectedInfoDialog = MutableLiveData<AbsPurchasableMenuViewModel.SelectedProduct<VideoGiftProduct>>()

    /** The viewer's level progress shows in the menu where the config enables it for this menu's gift source. */
    val showLevelProgress: Observable<LevelsGiftsViewModel.LevelProgressType> = configRepository.levelsConfig
        .map {
            // getGiftSource is evaluated for each config emission; an excluded source hides the
            // progress view even when it is enabled.
            if (it.shouldShowLevelProgressView && !it.levelProgressInGiftMenuExcludedModes.contains(getGiftSource())) {
                LevelsGiftsViewModel.LevelProgressType.VIEWER
            } else {
                LevelsGiftsViewModel.LevelProgressType.NONE
            }
        }
        .subscribeOn(Schedulers.io())

    /**
     * take(1) reads the recipient at the moment of the tap; with no recipient nothing is emitted.
     */
    val navigateToSubscribePurchase: Observable<String> = subscriptionLockedProductSubject.switchMap {
        recipientUserIdSubject.take(1)
            .filter { it.isDefined() }
            .map { it.orNull()!! }
    }

    /**
     * replay().refCount() shares one upstream subscription among all users, replays its items to
     * late subscribers and disconnects after the last one leaves.
     */
    val giftsConfig = configRepository.giftsConfig
        .replay()
        .refCount()

    val subscriptionsConfig: Observable<*>

    val isCycledScrollEnabledObservable: Observable<Boolean>

    /**
     * Holds the gift that passed the lock and balance checks in init; a null value clears the
     * selection.
     */
    val filteredSelectedProduct = MediatorLiveData<LockableVideoGiftProduct>()

    val availableGifts: Observable<List<PurchasableMenuData<LockableVideoGiftProduct>>>

    private val loading: Observable<Boolean>

    private val inMaintenance: Observable<Boolean>

    private val noConnection: Observable<Boolean>

    val learnMoreData: Observable<LearnMoreData>

    init {
        // Shared so that subscriptions, batching and learn-more lookups reuse one live config
        // subscription.
        val liveConfig = configRepository.liveConfig
            .replay()
            .refCount()

        subscriptionsConfig = liveConfig
            .map { it.streamerSubscriptionConfig }
            .replay()
            .refCount()

        // A config error yields false, so cycled scrolling is off rather than the stream failing.
        isCycledScrollEnabledObservable = giftsConfig
            .map { config ->
                config.cycledScrollEnabled
            }.onErrorReturnItem(false)
            .subscribeOn(Schedulers.io())

        // Errors become EmptyUserInventory so that every combined stream that depends on inventory
        // keeps emitting.
        val userInventory = inventoryRepository.getUserInventory()
            .onErrorReturnItem(EmptyUserInventory)
            .subscribeOn(Schedulers.io())
            .replay()
            .refCount()

        val vipTier = vipRepository.vipTier()

        // Only the default sort order (no price order picked) reads showUnlockedGiftsFirst. Errors
        // leave it false.
        disposables += giftsSortHelper.sortOrder
            .switchMap { order ->
                if (order == TmgGiftsSortOrder.DEFAULT) giftsConfig.map { it.showUnlockedGiftsFirst } else Observable.just(false)
            }
            .onErrorReturnItem(false)
            .subscribeOn(Schedulers.io())
            .subscribe { showUnlockedGiftsFirst = it }

        val isGiftBatchingEnabled = liveConfig
            .map { it.giftStreakingConfig.enabled }
            .distinctUntilChanged()

        // Each item carries either the gift list or an error; success(), error and the loading
        // flag all read this one shared subscription.
        val giftMenuResult = giftsRepository.getGifts(getGiftSource())
            .subscribeOn(Schedulers.io())
            .toResult()
            .replay()
            .refCount()

        val unlockablesConfig = configRepository.unlockablesConfig
            .subscribeOn(Schedulers.io())
            .replay()
            .refCount()

        // the inventory and vip tier are only used once the unlockables config is loaded
        val unlockablesInventory = unlockablesConfig.switchMap { userInventory }

        // A failed tier lookup counts as TIER_NONE, which leaves every VIP-tier gift locked.
        val unlockablesVipTier = unlockablesConfig.switchMap { vipTier }
            .onErrorReturn { SnsBadgeTier.TIER_NONE }

        val isSubscriptionGiftsEnabled = isSubscriptionsActive
            .switchIfTrue { liveConfig.map { it.streamerSubscriptionConfig.enabled } }
            .replay()
            .refCount()

        // The current user's subscriptions, which subscription-locked gifts require.
        val availableBadges = isSubscriptionGiftsEnabled.switchIfTrueOrElseEmptyOption {
            // The subscription list is wrapped in an Option and later cast inside computeState for
            // the requirement check.
            subscriptionsRepository.streamerSubscriptions().map { it.toOption() }
        }.distinctUntilChanged()

        val currentUserId = profileRepository.currentUserId().distinctUntilChanged()

        val canSubscribeToRecipient = isSubscriptionGiftsEnabled
            .switchIfTrueOrElseEmptyOption { recipientUserIdSubject }
            .switchMap {
                // No recipient, or subscription gifts off: nobody to subscribe to.
                val recipientId = it.orNull()
                // canSubscribe is only asked when a recipient is set.
                if (recipientId == null) Observable.just(false) else subscriptionsRepository.canSubscribe(recipientId)
            }
            .distinctUntilChanged()

        // A menu without purchasable gifts counts as empty.
        val giftsByCategory = giftMenuResult.success()
            .map { if (GiftsRepository.hasPurchasableGifts(it)) it else emptyList() }

        // re-emits the last gift menu whenever a menu refresh is requested
        val giftCategories = Observable.merge(
            giftsByCategory,
            updateGiftMenu.withLatestFrom(giftsByCategory) { _, result ->
                result
            }
        )

        // The vault counts as locked when keyValueToUnlockVault is non-empty and the inventory
        // holds none of the unlock item. For example, key "k" with no inventory key and a quantity
        // of 0 locks the vault, and the gift whose id is "k" is removed from every tab.
        val vaultAvailability = vaultGiftConfig.switchMap { config ->
            val keyValue = config.keyValueToUnlockVault
            userInventory.map { inventory ->
                VaultAvailability(
                    !keyValue.isNullOrEmpty() && inventory.getQuantity(config.inventoryKeyToUnlockVault ?: keyValue) <= 0,
                    keyValue
                )
            }
        }

        // take(1) means only the first config's inventoryGifts set is used; later config changes
        // do not update it.
        val hostHiddenGifts: Observable<Set<String>> = giftsConfig
            .map {
                it.inventoryGifts
            }
            .take(1)
            .replay()
            .refCount()

        // combineLatest waits until all eight sources have emitted once, then rebuilds every tab
        // on each later emission of any of them, reading the var flags at that moment.
        availableGifts = Observable.combineLatest(
            tabCategories,
            giftCategories,
            unlockablesVipTier,
            unlockablesInventory,
            availableBadges,
            canSubscribeToRecipient,
            recipientUserIdSubject,
            currentUserId
        ) { categories, gifts, tier, inventory, badges, canSubscribe, recipientId, userId ->
            categories.map { (tab, tabCategories) ->
                val now = clock.currentTime()
                // Filters run in order: hidden-state check, premium, onboarding, tab categories,
                // then expiry (a gift is kept only while expirationTime - now > 0). States are
                // computed last and hidden gifts are dropped. Without showUnlockedGiftsFirst, the
                // list is then sorted by price amount in ascending order.
                val products = gifts
                    // Onboarding gifts and the exclusive and vault tabs show only gifts that are
                    // not hidden to this user.
                    .filter { gift ->
                        (tab !== PurchasableMenuTab.EXCLUSIVE && tab !== PurchasableMenuTab.VAULT && !gift.isOnboardingGift) ||
                            computeState(gift, tier, inventory, badges, canSubscribe, recipientId.orNull(), userId) !is UnlockableProductState.Hidden
                    }
                    .filter { !showOnlyPremiumGifts || it.isPremium }
                    .filter { !(it.isOnboardingGift && hideOnboardingGift) }
                    // A tab without categories takes every gift; otherwise a gift needs one of them.
                    .filter { gift -> tabCategories.isEmpty() || gift.categoryTags.orEmpty().any { it in tabCategories } }
                    .filter { gift -> gift.expirationTime.let { it == null || it - now > 0L } }
                    .mapNotNull { gift ->
                        val state = computeState(
                            gift,
                            tier,
                            inventory,
                            badges,
                            canSubscribe,
                            recipientId.orNull(),
                            userId
                        )
                        // Hidden gifts never reach the menu; locked ones stay visible with their
                        // state.
                        if (state is UnlockableProductState.Hidden) null else LockableVideoGiftProduct(gift, state)
                    }
                    .let { list -> if (showUnlockedGiftsFirst) list else list.sortedBy { it.product.purchaseValue.amount } }
                // A tab left with no products after filtering is marked EmptyGeneric, otherwise
                // Content.
                PurchasableMenuData(
                    tab,
                    if (products.isEmpty()) ProductCatalogState.EmptyGeneric else ProductCatalogState.Content,
                    products
                )
            }
        }
            .withLatestFrom(vaultAvailability, hostHiddenGifts) { menuData, vault, hiddenGifts ->
                menuData.map { data ->
                    val products = data.products.filterNot {
                        // withLatestFrom drops menu emissions until vault availability and the
                        // hidden set have both emitted; gifts in the hidden set, and the vault key
                        // gift while the vault is locked, are removed here.
                        it.product.id in hiddenGifts ||
                            (vault.isVaultLocked && it.product.id == vault.keyValueToUnlock)
                    }
                    data.copy(
                        products = if (showUnlockedGiftsFirst) {
                            // sortedBy is stable and false sorts before true, so unlocked gifts
                            // come first and each group keeps its previous order, for example
                            // [locked A, unlocked B, unlocked C] becomes [B, C, A].
                            products.sortedBy { it.lockedState !is UnlockableProductState.Unlocked }
                        } else {
                            products
                        }
                    )
                }
            }
            .replay()
            .refCount()

        // signal that the list is loading while the gifts are being updated
        // or the menu has not been downloaded yet
        loading = Observable.merge(
            giftsRepository.updatingGifts()
                .filter { it == getGiftSource() }
                .map { true },
            giftMenuResult.map { false }
        )
            .startWith(true)

        // True only for the item whose error is TemporarilyUnavailableException; a later success
        // emits false.
        inMaintenance = giftMenuResult.map {
            it.error is TemporarilyUnavailableException
        }
        noConnection = giftMenuResult.map {
            it.error is ConnectionFailedException
        }

        // Taps that arrive before liveConfig has emitted are dropped; the tier is found from the
        // product's vipTier level.
        learnMoreData = vipTierLockedProductSubject.withLatestFrom(liveConfig) { product, config ->
            LearnMoreData(SnsBadgeTier.findByLevel(product.vipTier), config.vipBadgeInfo.learnMoreUrl, config.vipBadgeInfo.isModal)
        }

        // locked gifts are reported instead of being kept as the selected product
        val filterSelectedProduct: (LockableVideoGiftProduct?) -> LockableVideoGiftProduct? = { selected ->
            fun handleLockedGift(product: LockableVideoGiftProduct) {
                // The VIP report depends only on the product having a tier, whatever the lock
                // reason; a gift can therefore be reported on both subjects.
                if (product.product.vipTier > SnsBadgeTier.TIER_NONE.tier) {
                    vipTierLockedProductSubject.onNext(product)
                }
                (product.lockedState as? UnlockableProductState.Locked)?.let {
                    if (it.reason == ProductLockReason.SUBSCRIPTION) {
                        subscriptionLockedProductSubject.onNext(product)
                    }
                }
            }

            if (selected != null && selected.lockedState is UnlockableProductState.Locked) {
                // Locked gifts are reported and yield null instead of becoming the selection.
                handleLockedGift(selected)
                null
            } else {
                selected
            }
        }

        // Keeps the balance observed for the check of a tapped gift below; a new balance selects
        // nothing (setting the selection again would send the gift again).
        filteredSelectedProduct.addSource(currencyAmount) { }

        // A tapped gift is selected (and sent) where the balance reaches its price, else the recharge
        // opens; a locked one is reported, one with a dialog opens it (a long click only does that).
        filteredSelectedProduct.addSource(selectedProduct) { selected ->
            val gift = selected.product
            // Until currencyAmount has a value, balance is null and the recharge check is skipped.
            val balance = currencyAmount.value
            // Branch order decides the outcome. A null gift clears the selection, a long click
            // without a dialog does nothing, and locked gifts are reported before any dialog or
            // balance check. Onboarding gifts bypass the balance. For example, a balance of 50
            // against a price of 100 opens the recharge.
            when {
                gift == null -> filteredSelectedProduct.value = null
                selected.isLongCLick && !gift.product.showDialogOnGiftSelection -> Unit
                !gift.isUnlocked -> filterSelectedProduct(gift)
                gift.product.showDialogOnGiftSelection ->
                    showProductSelectedInfoDialog.value = AbsPurchasableMenuViewModel.SelectedProduct<VideoGiftProduct>(gift, selected.isLongCLick)
                !gift.product.isOnboardingGift && balance != null && balance < gift.product.purchaseValue.amount -> openRechargeSubject.emit()
                else -> filteredSelectedProduct.value = gift
            }
        }

        // Taps before liveConfig emits, and all taps while streaking is disabled, are dropped;
        // None options are dropped as well.
        disposables += giftBatchingSubject.withLatestFrom(isGiftBatchingEnabled) { giftOption, enabled ->
            giftOption to enabled
        }
            .filter { it.second }
            .switchMap { Observable.just(it.first) }
            .filter { it.isDefined() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Set on the main thread because of the observeOn above.
                filteredSelectedProduct.value = it.orNull()
            }

        // Each product is looked up by equality in one snapshot of availableGifts; a product
        // missing from every tab becomes None, which the giftBatchingSubject chain then drops.
        disposables += videoGiftBatchingSubject
            .switchIfDefinedOrElseEmptyOption { product ->
                availableGifts.take(1).map { menuData ->
                    val lockable = menuData.flatMap { it.products }.firstOrNull { it.product == product }
                    if (lockable != null) Option.Some(lockable) else Option.None
                }
            }
            .subscribe {
                giftBatchingSubject.onNext(it)
            }
    }

    /**
     * Each tab's category tags come from the gifts config by the tab's id; an empty list lets that
     * tab take every gift.
     */
    final override fun getCategoriesForTabs(menuTab: PurchasableMenuTab): Observable<List<String>> =
        giftsConfig.map { config -> config.categoriesFor(menuTab.tabId) }

    final override fun isLoading(): Observable<Boolean> = loading

    final override fun isInMaintenance(): Observable<Boolean> = inMaintenance

    final override fun isNoConnection(): Observable<Boolean> = noConnection

    final override fun getPurchasableMenuData() = availableGifts

    /**
     * Cycled scroll is only reported after the tabs adapter exists, and it follows every later
     * config value.
     */
    final override fun isCycledScrollEnabled(): Observable<Boolean> = tabsAdapterCreated
        .switchMap { isCycledScrollEnabledObservable }

    /**
     * Uses the product from the last info dialog shown. A known balance below its price opens the
     * recharge, while an unknown balance lets the selection through.
     */
    fun onMysteryWheelGiftSelected() {
        showProductSelectedInfoDialog.value?.product?.let { value ->
            val amount = currencyAmount.value
            if (amount != null && amount < value.purchaseValue.amount) {
                openRechargeSubject.emit()
            } else {
                mysteryWheelGiftSelected.onNext(value)
            }
        }
    }

    companion object {
        /**
         * Needed for the cast of the subscription option to a list in the requirement check.
         */
        @Suppress("UNCHECKED_CAST")
        private fun computeState(
            product: VideoGiftProduct,
            vipTier: SnsBadgeTier,
            userInventory: UserInventory,
            availableBadges: Option<*>,
            isSubscriptionsActive: Boolean,
            recipientId: String?,
            currentUserId: String
        ): UnlockableProductState {
            // The availableGifts lambda passes canSubscribeToRecipient as isSubscriptionsActive.
            // For example, a visible gift with vipTier 2, met requirements and a user at tier 1 is
            // Locked with VIP_TIER, and the same gift with isVisible false is Hidden.
            val state: UnlockableProductState
            val requirements: ProductRequirements = product.requirements
            // True when the product's own requirements fail against the inventory, subscriptions,
            // recipient and current user.
            val requirementNotMet: Boolean =
                requirements.self.isLocked(
                    userInventory,
                    availableBadges.orNull() as List<Nothing>?,
                    recipientId,
                    currentUserId
                )
            val hasSubscriptionRequirement = requirements.self.hasSubscriptionRequirement()

            // A product tier equal to TIER_NONE means no VIP requirement at all.
            val vipTierRequirementNotMet = product.vipTier != SnsBadgeTier.TIER_NONE.tier &&
                vipTier.tier < product.vipTier
            state = if (requirementNotMet || vipTierRequirementNotMet) {
                // A failed requirement takes precedence over the VIP tier: it is SUBSCRIPTION when
                // the requirements include a subscription, otherwise INVENTORY.
                val reason = if (requirementNotMet && hasSubscriptionRequirement) {
                    ProductLockReason.SUBSCRIPTION
                } else if (requirementNotMet && !hasSubscriptionRequirement) {
                    ProductLockReason.INVENTORY
                } else if (vipTierRequirementNotMet) {
                    ProductLockReason.VIP_TIER
                } else {
                    ProductLockReason.NOT_AVAILABLE
                }
                when {
                    // A subscription-gated gift is hidden, not locked, while the recipient cannot
                    // be subscribed to, even when it is visible.
                    hasSubscriptionRequirement && !isSubscriptionsActive -> UnlockableProductState.Hidden
                    product.isVisible -> UnlockableProductState.Locked(reason = reason)
                    else -> UnlockableProductState.Hidden
                }
            } else UnlockableProductState.Unlocked
            return state
        }
    }

    /**
     * keyValueToUnlock is compared with product ids to remove the vault key gift while the vault
     * is locked.
     */
    data class VaultAvailability(val isVaultLocked: Boolean, val keyValueToUnlock: String?)
}
