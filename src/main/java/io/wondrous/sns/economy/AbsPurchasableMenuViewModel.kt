/*
 * Backs a tabbed menu of purchasable products: the view pushes clicks and selections into the
 * public subjects and observes the derived Observable and LiveData streams. Subclasses supply the
 * menu data, the tab order and each tab's categories. The base class turns the selected tab into a
 * currency code, then a wallet, then balance info, and routes button clicks into recharge, reward
 * or challenges events. Property initializers and init blocks run top to bottom, so each stream is
 * built only from streams declared above it. The open hooks are read lazily through defer so that
 * subclass overrides work.
 */
package io.wondrous.sns.economy

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.meetme.util.androidx.lifecycle.LiveDataUtils
import com.selvetor.sns.features.SnsFeature
import com.selvetor.sns.features.SnsFeatures
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.SnsEconomyManager
import io.wondrous.sns.androidx.lifecycle.RxViewModel
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.config.EconomyConfig
import io.wondrous.sns.data.config.EmptyBalanceCustomization
import io.wondrous.sns.data.config.GiftsConfig
import io.wondrous.sns.data.config.LiveConfig
import io.wondrous.sns.data.economy.CurrencyBalance
import io.wondrous.sns.data.model.Product
import io.wondrous.sns.data.model.VideoGiftProduct
import io.wondrous.sns.economy.data.PurchasableMenuData
import io.wondrous.sns.profile.roadblock.ProfileRoadblockTriggerViewModel
import io.wondrous.sns.rewards.RewardsViewModel
import io.wondrous.sns.util.SingleEventLiveData
import javax.inject.Inject

/**
 * The constructor throws UnsupportedOperationException when economyManager is DISABLED, so no
 * instance exists without an economy.
 */
abstract class AbsPurchasableMenuViewModel<T : Product>(
    val economyManager: SnsEconomyManager,
    val economy: SnsEconomy,
    val configRepository: ConfigRepository,
    val snsFeatures: SnsFeatures
) : RxViewModel() {

    /**
     * These are lateinit, so reading either before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var rewardsViewModel: RewardsViewModel
    @Inject lateinit var roadblockViewModel: ProfileRoadblockTriggerViewModel

    /**
     * Stays false until the live config emits, and also becomes false if that config stream
     * errors.
     */
    var isTabbedRechargeFragmentEnabled = false
    /**
     * Read inside isRewardButtonVisible only when one of its sources emits, so a change here shows
     * only at the next emission.
     */
    var isBroadcaster = false

    val isCurrencyMenuEnabledSubject = BehaviorSubject.create<Boolean>()
    val isRewardsAvailableSubject = BehaviorSubject.create<Boolean>()
    val isRechargeAvailableSubject = BehaviorSubject.create<Boolean>()

    /** Emitted when the balance of the currency menu option is clicked */
    val currencyClickSubject = PublishSubject.create<Unit>()
    /** Emitted when the button to open recharge menu is clicked */
    val openRechargeSubject = PublishSubject.create<Unit>()
    /** Emitted when the recharge button is clicked */
    val rechargeButtonClickSubject = PublishSubject.create<Unit>()
    /** Emitted when the rewards button is clicked */
    val rewardButtonClickSubject = PublishSubject.create<Unit>()
    /**
     * Resolved against the menu data in the third init block before it reaches selectedProduct.
     */
    val videoGiftProductSelected = PublishSubject.create<SelectedProduct<VideoGiftProduct>>()
    /**
     * The action changes back to RECHARGE whenever the tab's currency code changes.
     */
    val rechargeButtonActionSubject = BehaviorSubject.createDefault(SnsCurrencyButtonAction.RECHARGE)
    val rewardButtonActionSubject = BehaviorSubject.createDefault(SnsCurrencyButtonAction.REWARD)

    /**
     * Emits again on each economy config emission.
     */
    @JvmField
    val isRechargeMenuCustomizationEnabled: Observable<Boolean> =
        configRepository.getEconomyConfig().map { it.rechargeCustomization.rechargeMenuItems.enabled }

    /**
     * The feature flag is read once, at construction.
     */
    val isSubscriptionsActive: Observable<Boolean> = Observable.just(snsFeatures.isActive(SnsFeature.STREAMER_SUBSCRIPTIONS))

    val isOpenFromChat = MutableLiveData<Boolean>()
    /**
     * Written by handleProductSelected for short clicks and directly for long clicks on video
     * gifts.
     */
    val selectedProduct = SingleEventLiveData<SelectedProduct<T>>()
    val onRechargeMenuOpened = PublishSubject.create<IRechargeMenuSource>()

    @JvmField
    val selectedTabSubject = PublishSubject.create<PurchasableMenuTab>()
    @JvmField
    val tabsAdapterCreated = PublishSubject.create<Unit>()

    /**
     * Besides gating reward visibility, each true value also triggers the balance refresh in the
     * first init block.
     */
    val rewardButtonEnabledSubject = BehaviorSubject.create<Boolean>()
    val rewardAvailableFromProvidersSubject = PublishSubject.create<Boolean>()
    val rewardForCurrencyUpdatedSubject = PublishSubject.create<String>()
    /**
     * Fill this map before pushing the code into rewardForCurrencyUpdatedSubject, because the
     * lookup happens only on that emission and a missing key counts as false.
     */
    val rewardButtonEnabledForCurrency: MutableMap<String, Boolean> = mutableMapOf()

    val rechargeForCurrencyUpdatedSubject = PublishSubject.create<String>()
    /**
     * Same contract as the reward map: write the entry, then push the code into
     * rechargeForCurrencyUpdatedSubject.
     */
    val rechargeButtonEnabledForCurrency: MutableMap<String, Boolean> = mutableMapOf()

    /** includes tabId & tabInnerPosition **/
    val savedTabInnerPosition = mutableMapOf<String, Int>()

    /**
     * Each list entry carries its own products, and resolveVideoGiftProduct searches across all of
     * them.
     */
    abstract fun getPurchasableMenuData(): Observable<List<PurchasableMenuData<T>>>

    abstract fun isCycledScrollEnabled(): Observable<Boolean>
    abstract fun isInMaintenance(): Observable<Boolean>
    abstract fun isNoConnection(): Observable<Boolean>
    abstract fun isLoading(): Observable<Boolean>

    init {
        if (economyManager == SnsEconomyManager.DISABLED) {
            throw UnsupportedOperationException("Economy and gifts must be enabled")
        }

        // Refresh the balance initially and whenever the reward button gets enabled, if the config asks for it
        disposables += Observable.merge(Observable.just(Unit), rewardButtonEnabledSubject.filter { enabled -> enabled }.map { Unit })
                    .switchMap { _ ->
                        configRepository.getEconomyConfig().map { config ->
                            if (config.invalidateBalanceOnDisplay) {
                                // This runs as a side effect inside map, once per config emission.
                                // switchMap drops the previous config subscription on each new
                                // trigger.
                                economy.forceUpdate()
                            }
                            Unit
                        }
                    }
                    .subscribe()

        // onErrorReturnItem sits after observeOn, so a failed config still reaches the subscriber
        // as false on the main thread.
        disposables += configRepository.getLiveConfig()
            .map(LiveConfig::tabbedRechargeMenuScreenEnabled)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorReturnItem(false)
            .subscribe { isFragmentEnabled -> isTabbedRechargeFragmentEnabled = isFragmentEnabled }

        // switchMap cancels a still-pending resolution when a newer video gift is selected.
        disposables += videoGiftProductSelected
                .switchMap { selected -> resolveVideoGiftProduct(selected) }
                .subscribe {
                    // Long clicks bypass handleProductSelected and keep the long-click flag. Short
                    // clicks go through the overridable hook.
                    if (it.isLongCLick) {
                        selectedProduct.value = it
                    } else {
                        handleProductSelected(it.product)
                    }
                }
    }

    /**
     * Subclasses can override this to intercept short-click selections. The default wraps the
     * product with isLongCLick false.
     */
    open fun handleProductSelected(product: T?) {
        selectedProduct.value = SelectedProduct(product)
    }

    open fun hasRewards() {
        if (!isBroadcaster) {
        }
    }

    /**
     * With the default empty order there are no tabs, so tabsVisible emits false and getDefaultTab
     * never emits.
     */
    open val tabsOrder: Observable<List<String>>
        get() = Observable.just(emptyList())

    open fun getCategoriesForTabs(menuTab: PurchasableMenuTab): Observable<List<String>> = Observable.just(emptyList())

    /**
     * Emits the first tab whenever the tab list is non-empty, whatever its categories are. With
     * tabs [A, B] it emits A. This reads tabCategories, which is assigned in a later init block,
     * so it must only be called after construction.
     */
    open fun getDefaultTab(): Observable<PurchasableMenuTab> =
            tabCategories.filter { it.isNotEmpty() }.map { it.first().first }

    /**
     * Takes one snapshot of the menu data and picks the first product equal to the selected one,
     * or a lockable wrapper of it. If none matches, product is null. An error yields no emission
     * at all.
     */
    fun resolveVideoGiftProduct(selectedVideo: SelectedProduct<*>): Observable<SelectedProduct<T>> {
        return getPurchasableMenuData().take(1).map { menuData ->
            // The menu may hold the gift itself or a lockable wrapper of it.
            val item = menuData.flatMap { it.products }.firstOrNull {
                it == selectedVideo.product || (it as? LockableVideoGiftProduct)?.product == selectedVideo.product
            }
            // This keeps the click type of the original selection.
            SelectedProduct(item, selectedVideo.isLongCLick)
        }.onErrorResumeNext(Observable.empty())
    }

    /**
     * replay().refCount() shares one config subscription among all current subscribers. Late
     * subscribers receive the items already emitted while that subscription is alive.
     */
    val vaultGiftConfig = configRepository.getGiftsConfig()
        .map(GiftsConfig::vaultGiftConfig)
        .replay()
        .refCount()

    /** The categories of every menu tab, in the order of the tabs */
    val tabCategories: Observable<List<Pair<PurchasableMenuTab, List<String>>>>

    val tabsVisible: Observable<Boolean>

    init {
        // defer postpones reading the open tabsOrder until subscription, when subclass state is
        // initialized. Ids that fromId cannot map are dropped.
        val menuTabs = Observable.defer { tabsOrder }
            .replay()
            .refCount()
            .map { tabIds -> tabIds.mapNotNull { PurchasableMenuTab.fromId(it) } }
            .replay()
            .refCount()

        // concatMap keeps tab order and takes each tab's first category list. A tab whose category
        // stream completes empty is left out. A new tab order cancels pending lookups. For
        // example, tabs [A, B] with categories [x] and [] give [(A,[x]), (B,[])].
        tabCategories = menuTabs
            .switchMapSingle { tabs ->
                Observable.fromIterable(tabs)
                    .concatMap { tab -> getCategoriesForTabs(tab).take(1).map { categories -> tab to categories } }
                    .toList()
            }
            .replay()
            .refCount()

        // This shares menuTabs, so it emits once per tab-order emission.
        tabsVisible = menuTabs.map { it.isNotEmpty() }
    }

    val selectedTab: LiveData<PurchasableMenuTab>

    val currencyCodeForTab: Observable<String>

    val balanceInfo: Observable<BalanceInfo>

    @JvmField
    val currencyAmount: LiveData<Long>

    init {
        // A user selection from selectedTabSubject replaces the default. If tabCategories re-emits
        // later, the default tab is emitted again and overrides that choice.
        val selectedTabStream = Observable.defer { getDefaultTab() }
            .mergeWith(selectedTabSubject)
            .replay()
            .refCount()

        selectedTab = LiveDataUtils.toLiveDataStream(selectedTabStream)

        // distinctUntilChanged means switching between tabs that share a currency neither
        // refetches the wallet nor resets the button actions.
        currencyCodeForTab = selectedTabStream
            .switchMap { tab ->
                // The tab's currency from the gifts config, else the economy's default currency.
                Observable.combineLatest(
                    configRepository.getGiftsConfig(),
                    configRepository.getEconomyConfig(),
                    BiFunction { gifts: GiftsConfig, economyConfig: EconomyConfig ->
                        gifts.currencyFor(tab.tabId, economyConfig.defaultCurrencyCode) ?: economyConfig.defaultCurrencyCode
                    }
                )
            }
            .distinctUntilChanged(Functions.identity())
            .replay()
            .refCount()

        val wallets = currencyCodeForTab
            .map {
                // An unregistered currency code errors this shared stream, which ends balanceInfo
                // and currencyAmount for all subscribers.
                economy.getWallet(it) ?: throw IllegalArgumentException("Wallet with the currency code = $it is not registered") }
            .replay()
            .refCount()

        // highlight is true at or below the trigger value. With customization enabled and
        // triggerValue 10, a balance of 10 highlights and 11 does not.
        balanceInfo = wallets
            .switchMap { wallet ->
                val emptyBalanceConfig = configRepository.getEconomyConfig()
                        .map { it.rechargeCustomization.emptyBalanceCustomization }

                Observable.combineLatest(
                    wallet.balance,
                    emptyBalanceConfig,
                    BiFunction { balance: CurrencyBalance, customization: EmptyBalanceCustomization ->
                        BalanceInfo(
                            iconResourceId = wallet.currency.iconResourceId,
                            formattedBalance = sns.economy.SnsEconomyManager.formatCurrencyAmount(balance.balance),
                            highlight = customization.enabled && balance.balance <= customization.triggerValue,
                            colors = customization.colors
                        )
                    }
                )
            }

        // Raw balance numbers of the current wallet. These restart from the new wallet when the
        // currency changes.
        currencyAmount = LiveDataUtils.toLiveDataStream(
            wallets
                .switchMap { wallet -> wallet.balance }
                .map { it.balance }
        )
    }

    /**
     * withLatestFrom drops clicks made before currencyCodeForTab has emitted once.
     */
    val showCurrencyInfo = currencyClickSubject.withLatestFrom(currencyCodeForTab, BiFunction { _: Unit, b: String -> b })
    val openRechargeEvent = openRechargeSubject.withLatestFrom(currencyCodeForTab, BiFunction { _: Unit, b: String -> b })

    val openRechargeMenu: Observable<Unit>

    val openRewardMenu: Observable<Unit>

    val openChallenges: Observable<Unit>

    init {
        // The button action falls back to its default whenever the currency changes
        val rechargeButtonAction = Observable.merge(
                currencyCodeForTab.map { _ ->
                    SnsCurrencyButtonAction.RECHARGE
                },
                rechargeButtonActionSubject)

        // Mirrors the recharge action: it changes back to REWARD on each currency change, and
        // rewardButtonActionSubject can override it.
        val rewardButtonAction = Observable.merge(
                currencyCodeForTab.map { _ ->
                    SnsCurrencyButtonAction.REWARD
                },
                rewardButtonActionSubject)

        // Each click maps to whichever action its button currently holds, so either button can
        // open any of the three menus.
        val clickedButtonAction = Observable.merge(
                rechargeButtonClickSubject.withLatestFrom(rechargeButtonAction,
                    BiFunction { _: Unit, action: SnsCurrencyButtonAction -> action }),
                rewardButtonClickSubject.withLatestFrom(rewardButtonAction,
                    BiFunction { _: Unit, action: SnsCurrencyButtonAction -> action }))
                .publish()
                .refCount()

        // The three filters below share one upstream subscription through publish().refCount().
        openRechargeMenu = clickedButtonAction.filter { it == SnsCurrencyButtonAction.RECHARGE }.map { Unit }
        openRewardMenu = clickedButtonAction.filter { it == SnsCurrencyButtonAction.REWARD }.map { Unit }
        openChallenges = clickedButtonAction.filter { it == SnsCurrencyButtonAction.CHALLENGES }.map { Unit }
    }

    /**
     * combineLatest waits until every source has emitted. The two PublishSubjects lose values
     * pushed before anyone subscribes. For example, available true, enabled true and map["X"] =
     * true give true when not a broadcaster. A missing "X" entry gives false.
     */
    val isRewardButtonVisible: Observable<Boolean> = Observable.combineLatest(
            Observable.combineLatest(
                isRewardsAvailableSubject,
                rewardAvailableFromProvidersSubject,
                BiFunction { rewardsAvailable: Boolean, hasRewards: Boolean -> rewardsAvailable && hasRewards }
            ).distinctUntilChanged(Functions.identity()),
            rewardButtonEnabledSubject,
            rewardForCurrencyUpdatedSubject,
            Function3 { available: Boolean, enabled: Boolean, currencyCode: String ->
                val buttonEnabled = rewardButtonEnabledForCurrency[currencyCode] ?: false

                available && enabled && buttonEnabled && !isBroadcaster
            }
        ).distinctUntilChanged(Functions.identity())

    /**
     * The availability value itself is ignored. It must emit once, and after that visibility
     * follows only the map entry for the pushed currency code.
     */
    val isRechargeButtonVisible: Observable<Boolean> = Observable.combineLatest(isRechargeAvailableSubject,
            rechargeForCurrencyUpdatedSubject,
            BiFunction { _: Boolean, currencyCode: String ->
                rechargeButtonEnabledForCurrency[currencyCode] == true
            }).distinctUntilChanged(Functions.identity())

    /**
     * Wrapper used for the currently selected product as well as the type of click that
     * triggered the selection
     */
    data class SelectedProduct<P : Product>(val product: P?, val isLongCLick: Boolean = false) {

        /**
         * @return True if the selected product was triggered by a short click, false otherwise
         */
        val isRegularClick = !isLongCLick
    }

}
