package io.wondrous.sns.consumables.purchase

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.meetme.utils.rxjava.success
import com.selvetor.sns.features.SnsFeatures
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.SnsEconomyManager
import io.wondrous.sns.consumables.purchase.details.PurchaseConsumablesDetailsArgs
import io.wondrous.sns.consumables.purchase.details.PurchaseConsumablesMysteryBoxDetailsArgs
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.consumables.ConsumablesMysteryBox
import io.wondrous.sns.data.exception.ConnectionFailedException
import io.wondrous.sns.data.exception.TemporarilyUnavailableException
import io.wondrous.sns.data.model.ConsumablePaymentProduct
import io.wondrous.sns.data.rx.Resource
import io.wondrous.sns.data.rx.Result
import io.wondrous.sns.economy.AbsPurchasableMenuViewModel
import io.wondrous.sns.economy.ConsumablesInAppEntryPoint
import io.wondrous.sns.economy.PurchasableMenuTab
import io.wondrous.sns.economy.RechargeMenuSource
import io.wondrous.sns.economy.SnsEconomy
import io.wondrous.sns.economy.TrackingMenuSource
import io.wondrous.sns.economy.data.ProductCatalogState
import io.wondrous.sns.economy.data.PurchasableMenuData
import io.wondrous.sns.logger.SnsLogger
import io.wondrous.sns.util.extensions.isNetworkException
import sns.payments.data.PaymentProductUpdatesUseCase
import java.util.UUID

/**
 * The menu that sells consumables for money: the store's consumable products, by the menu's tabs.
 * A tap on a product with a details sheet (a mystery box) opens the sheet; any other tap starts
 * the purchase. Built by PurchaseConsumablesViewModel_Factory, which sets the rewards and
 * roadblock view models after the constructor.
 */
class PurchaseConsumablesViewModel(
    economyManager: SnsEconomyManager,
    economy: SnsEconomy,
    snsFeatures: SnsFeatures,
    configRepository: ConfigRepository,
    productUpdatesFactory: PaymentProductUpdatesUseCase.Factory,
    rechargeMenuSource: RechargeMenuSource,
    trackingMenuSource: TrackingMenuSource,
    trackingEntryPoint: ConsumablesInAppEntryPoint,
    logger: SnsLogger,
    private val sessionId: UUID
) : AbsPurchasableMenuViewModel<ConsumablePaymentProduct>(economyManager, economy, configRepository, snsFeatures) {

    val onProductClickedSubject: PublishSubject<ConsumablePaymentProduct> = PublishSubject.create()

    /** What the menu's purchase session is tracked with; set once, read by the menu on create. */
    val setupSessionTracking: LiveData<SessionTrackingData> =
        MutableLiveData(SessionTrackingData(logger, sessionId, trackingMenuSource, trackingEntryPoint))

    /**
     * The store's consumable products as values or errors; one subscription is shared by the
     * menu data and the state checks below.
     */
    private val productsResult: Observable<Result<List<ConsumablePaymentProduct>>> =
        productUpdatesFactory.create(rechargeMenuSource)
            .consumableProductUpdates()
            .subscribeOn(Schedulers.io())
            .map { resource ->
                when (resource) {
                    is Resource.Value -> Result.success(resource.value)
                    is Resource.Error -> Result.fail(resource.exception)
                }
            }
            .replay(1)
            .refCount()

    private val onLoading: Observable<Boolean> = productsResult.map { false }.startWith(true)

    /**
     * The products of each tab: those in one of the tab's categories, every product when the tab
     * names none.
     */
    private val menuData: Observable<List<PurchasableMenuData<ConsumablePaymentProduct>>> =
        Observable.combineLatest(
            tabCategories,
            productsResult.success(),
            BiFunction { tabs: List<Pair<PurchasableMenuTab, List<String>>>, products: List<ConsumablePaymentProduct> ->
                tabs.map { (tab, categories) ->
                    val tabProducts = products.filter { product ->
                        categories.isEmpty() || product.consumablesProduct.categories.any { it in categories }
                    }
                    PurchasableMenuData(
                        tab,
                        if (tabProducts.isEmpty()) ProductCatalogState.EmptyGeneric else ProductCatalogState.Content,
                        tabProducts
                    )
                }
            }
        )

    /** Products without a details sheet go straight to the purchase flow. */
    val navigateToPurchase: Observable<ConsumablePaymentProduct> = onProductClickedSubject
        .filter { it.consumablesProduct !is ConsumablesMysteryBox }

    /** A mystery box first shows its details (contents and drop rates) with its own buy button. */
    val navigateToDetails: Observable<PurchaseConsumablesDetailsArgs> = onProductClickedSubject
        .filter { it.consumablesProduct is ConsumablesMysteryBox }
        .map { PurchaseConsumablesMysteryBoxDetailsArgs(it.id, it.consumableId, sessionId) }

    override fun getPurchasableMenuData(): Observable<List<PurchasableMenuData<ConsumablePaymentProduct>>> = menuData

    /** Cycled scrolling turns on once the tabs adapter has been created, never before. */
    override fun isCycledScrollEnabled(): Observable<Boolean> = tabsAdapterCreated.map { true }

    override fun isInMaintenance(): Observable<Boolean> =
        productsResult.map { it.isFailure && it.error is TemporarilyUnavailableException }

    override fun isNoConnection(): Observable<Boolean> =
        productsResult.map { result ->
            val error = result.error
            result.isFailure && (error?.isNetworkException() == true || error is ConnectionFailedException)
        }

    override fun isLoading(): Observable<Boolean> = onLoading
}
