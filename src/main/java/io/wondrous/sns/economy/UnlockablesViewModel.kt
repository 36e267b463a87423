/*
 * View model behind a purchasable menu of unlockable products, either face masks or backgrounds,
 * picked by the string pushed into sourceSubject. It combines the user inventory with that source
 * and fetches the matching products. It then splits them into per-tab menu data through the base
 * class's tab and category streams. Selecting a product may first download its source file and
 * then records its SKU as recently used. onCleared saves the current tab and up to seven recent
 * SKUs into whichever preferences the caller assigned. Nothing loads until sourceSubject gets a
 * value, and a single shared repoResult stream feeds the content, loading and connection flags.
 */
package io.wondrous.sns.economy

import androidx.lifecycle.map
import com.selvetor.sns.features.SnsFeatures
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.SnsEconomyManager
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.GiftsRepository
import io.wondrous.sns.data.InventoryRepository
import io.wondrous.sns.data.comparator.UnlockablesComparator
import io.wondrous.sns.data.model.UnlockableProduct
import io.wondrous.sns.data.model.UnlockableProductState
import io.wondrous.sns.data.model.UserInventory
import io.wondrous.sns.data.rx.Result
import io.wondrous.sns.economy.data.PurchasableMenuData
import io.wondrous.sns.economy.data.ProductCatalogState
import io.wondrous.sns.economy.data.TabCategories
import io.wondrous.sns.preference.StringListPreference
import io.wondrous.sns.preference.StringPreference
import javax.inject.Inject
import javax.inject.Named
import kotlin.math.min

class UnlockablesViewModel @Inject constructor(
    economyManager: SnsEconomyManager,
    economy: SnsEconomy,
    private val giftsRepository: GiftsRepository,
    inventoryRepository: InventoryRepository,
    snsFeatures: SnsFeatures,
    private val configRepo: ConfigRepository,
    private val downloadManager: UnlockablesDownloadManager,
    private val unlockablesComparator: UnlockablesComparator,
    @Named(FaceMaskModule.LATEST_USED_FACEMASKS)
    val faseMaskPreference: StringListPreference,
    @Named(BackgroundModule.LATEST_USED_BACKGROUNDS)
    val backgroundPreference: StringListPreference,
    @Named(FaceMaskModule.LATEST_USED_FACEMASKS_TAB_ID)
    val latestUsedFacemasksTabPreference: StringPreference,
    @Named(BackgroundModule.LATEST_USED_BACKGROUNDS_TAB_ID)
    val latestUsedBackgroundsTabPreference: StringPreference
) : AbsPurchasableMenuViewModel<UnlockableProduct>(economyManager, economy, configRepo, snsFeatures) {

    /**
     * Consumed by the first repo result that arrives while it is set. That result selects the
     * matching product and then clears the id.
     */
    var initialSelectedProductId: String? = null
    /**
     * When left null, onCleared stores no tab and getDefaultTab falls back to POPULAR.
     */
    var latestUsedTabPreference: StringPreference? = null
    /**
     * When null, the recent list is still kept in memory but is never saved in onCleared.
     */
    var recentlyUsedUnlockablesPreference: StringListPreference? = null
    /**
     * Holds the most recent click, so a download that finishes after the user picked something
     * else does not select the stale product.
     */
    var mLastClickedProduct: UnlockableProduct? = null
    /**
     * For each download, emits (product, true) on subscribe and (product, false) when it ends,
     * whether it succeeded or failed.
     */
    private val isDownloadingProductSubject = PublishSubject.create<Pair<UnlockableProduct, Boolean>>()
    val isDownloadingProduct = isDownloadingProductSubject.hide()
    /**
     * A BehaviorSubject, so repoResult sees the current source even if it subscribes later;
     * fetchProducts accepts only "masks" or "backgrounds".
     */
    val sourceSubject = BehaviorSubject.create<String>()
    /**
     * Ordered most recent first and not capped here; every reader takes only the first seven
     * entries.
     */
    var recentlyUsedUnlockables: ArrayList<String> = ArrayList()

    /**
     * A new inventory or source triggers a refetch, and switchMap drops the previous fetch. An
     * error becomes one Result.fail, after which the stream completes. replay().refCount() shares
     * one upstream among all the derived flags and replays earlier results to late subscribers.
     */
    private val repoResult = Observable.combineLatest(
        inventoryRepository.getUserInventory()
            .subscribeOn(Schedulers.io()),
        sourceSubject,
        BiFunction<UserInventory, String, Pair<UserInventory, String>> { a, b -> Pair(a, b) })
        .switchMap { fetchProducts(it).toObservable() }
        .subscribeOn(Schedulers.io())
        .map { Result.success(it) }
        .onErrorReturn { Result.fail(it) }
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext { result ->
            // Selects the product requested before the products were loaded
            initialSelectedProductId?.let { productId ->
                val unlockableProduct = result.data?.find { it.id == productId }
                // If no loaded product has that id, null is passed and the current selection is
                // cleared.
                handleProductSelected(unlockableProduct)
                initialSelectedProductId = null
            }
        }
        .replay().refCount()

    /**
     * Any other source throws inside switchMap, and repoResult turns that into Result.fail.
     */
    private fun fetchProducts(it: Pair<UserInventory, String>): Flowable<List<UnlockableProduct>> = when(it.second) {
        "masks" -> giftsRepository.getFaceMasksProducts(it.first, FaceUnityHelper.getFaceUnityCategory())
        "backgrounds" -> giftsRepository.getBackgroundsProducts(it.first, FaceUnityHelper.getFaceUnityCategory())
        else -> throw IllegalArgumentException("Unsupported source: ${it.second}")
    }

    /**
     * Rebuilt only when the tabs or the product list emit. Changes to recentlyUsedUnlockables or
     * selectedTab show up only at the next emission.
     */
    private val filteredProducts: Observable<List<PurchasableMenuData<UnlockableProduct>>> = Observable.combineLatest(
        tabCategories.map { tabs -> tabs.map { (tab, categories) -> TabCategories(tab, categories) } },
        repoResult
            .filter { it.isSuccess }
            .map { it.getOrThrow() },
        BiFunction<List<TabCategories>, List<UnlockableProduct>, List<PurchasableMenuData<UnlockableProduct>>> { tabs: List<TabCategories>, productsList ->
            tabs.map { cat ->
                val filteredProducts = if (cat.categories.contains("recent")) {
                    // With 10 recent SKUs, only the first 7 are looked up. SKUs whose product is
                    // missing or not Unlocked are dropped, so fewer than 7 may appear.
                    recentlyUsedUnlockables
                        .subList(0, min(recentlyUsedUnlockables.size, 7))
                        .mapNotNull { recentlyUsedItem -> productsList.find { it.productSku == recentlyUsedItem && it.state == UnlockableProductState.Unlocked } }
                } else {
                    productsList
                        .filter {
                            // Reads the selected tab at the moment of combining, and it applies to
                            // every category row built in this pass.
                            when(selectedTab.value) {
                                // For the Exclusive **tab**, we want to hide all "Hidden" products.
                                // Categories, such as Exclusive **category**, should show these products.
                                PurchasableMenuTab.EXCLUSIVE -> it.state != UnlockableProductState.Hidden
                                else -> true
                            }
                        }
                        .filter { it.tags.intersect(cat.categories).isNotEmpty() }
                        .sortedWith(unlockablesComparator)
                }
                // Every entry is marked Content; loading and error states come from the separate
                // flags.
                PurchasableMenuData(
                    tab = cat.tab,
                    productCatalogState = ProductCatalogState.Content,
                    products = filteredProducts
                )
            }
        }
    )

    /**
     * Emits true right away, then false on every repo result, including failures.
     */
    private val isLoading: Observable<Boolean> = Observable.merge(
        Observable.just(true),
        repoResult.map { false }
    )

    override fun onCleared() {
        latestUsedTabPreference?.set(selectedTab.value?.tabId)
        recentlyUsedUnlockablesPreference?.set(recentlyUsedUnlockables
            .subList(0, min(recentlyUsedUnlockables.size, 7)))
        super.onCleared()
    }

    /**
     * Clicking the product that is already selected deselects it, so a click acts as a toggle.
     */
    override fun handleProductSelected(product: UnlockableProduct?) {
        if (product == null) {
            super.handleProductSelected(null)
        } else {
            val pid = product?.id
            val selectedId = selectedProduct.value?.product?.id
            if (pid == selectedId) {
                super.handleProductSelected(null)
            } else {
                mLastClickedProduct = product
                // Without a local file the product is downloaded first. retry(2) allows up to
                // three attempts, and a final failure is ignored, so nothing gets selected.
                if (product?.pathToDownloadedSource.isNullOrEmpty()) {
                    disposables += downloadManager.download(product.productUrl)
                        .retry(2)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe {
                            isDownloadingProductSubject.onNext(Pair(product, true))
                        }
                        .doAfterTerminate {
                            isDownloadingProductSubject.onNext(Pair(product, false))
                        }
                        .subscribe({
                            // Caching the path on the product lets the next selection skip the
                            // download.
                            product.pathToDownloadedSource = it.absolutePath
                            handleDownloadedProduct(product)
                        }, {})
                } else {
                    handleDownloadedProduct(product)
                }
            }
        }
    }

    /**
     * Does nothing unless this product is still the last one clicked. For example, recent [a, b,
     * c] with c selected becomes [c, a, b].
     */
    fun handleDownloadedProduct(product: UnlockableProduct) {
        if (product == mLastClickedProduct) {
            super.handleProductSelected(product)
            mLastClickedProduct = null
            recentlyUsedUnlockables.remove(product.productSku)
            recentlyUsedUnlockables.add(0, product.productSku)
        }
    }

    override fun getPurchasableMenuData(): Observable<List<PurchasableMenuData<UnlockableProduct>>> {
        return filteredProducts
    }

    /**
     * The tab order is the category list configured under the POPULAR tab id.
     */
    override val tabsOrder: Observable<List<String>> get() {
        return configRepo.unlockablesConfig
            .map {
                it.categoriesFor(PurchasableMenuTab.POPULAR.tabId)
            }
    }

    override fun getCategoriesForTabs(menuTab: PurchasableMenuTab): Observable<List<String>> {
        return configRepo.unlockablesConfig
            .map {
                it.categoriesFor(menuTab.tabId)
            }
    }

    /**
     * A missing stored id falls back to POPULAR, and so does one that maps to UNKNOWN.
     */
    override fun getDefaultTab(): Observable<PurchasableMenuTab> {
        val defaultTab = PurchasableMenuTab.POPULAR.tabId
        val lastTab = latestUsedTabPreference?.get()
        val tab = if (lastTab != null) {
            (PurchasableMenuTab.fromId(lastTab)).let {
                if (it == PurchasableMenuTab.UNKNOWN) {
                    PurchasableMenuTab.fromId(defaultTab)
                } else {
                    it
                }
            } ?: PurchasableMenuTab.fromId(defaultTab)
        } else {
            PurchasableMenuTab.fromId(defaultTab)
        }
        return Observable.just(tab)
    }

    /**
     * Cycled scrolling is always off; a false is emitted each time a tabs adapter is created.
     */
    override fun isCycledScrollEnabled(): Observable<Boolean> {
        return tabsAdapterCreated.map { false }
    }

    /**
     * This menu never reports maintenance and only emits false for each repo result.
     */
    override fun isInMaintenance(): Observable<Boolean> {
        return repoResult.map { false }
    }

    /**
     * Any failed fetch, whatever its cause, is shown as having no connection.
     */
    override fun isNoConnection(): Observable<Boolean> {
        return repoResult.map { !it.isSuccess }
    }

    override fun isLoading(): Observable<Boolean> {
        return isLoading
    }

    companion object
}
