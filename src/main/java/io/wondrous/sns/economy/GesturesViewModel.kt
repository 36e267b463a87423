/*
 * Builds the gesture picker's state: rows of gesture products grouped by type, a
 * content/empty/error state, and streams that tell the view to apply or remove a gesture. Products
 * come from the user's inventory via the gifts repository, and rows follow the configured type
 * order. Every selection pushed into selectedProductSubject downloads its asset when it has a URL,
 * then toggles the per-type selection cache. The selected ids are saved to preferences, and
 * applyGesture or removeGesture emits depending on the cache after that toggle.
 */
package io.wondrous.sns.economy

import androidx.lifecycle.ViewModel
import com.meetme.util.android.PreferenceHelper
import com.meetme.utils.rxjava.error
import com.meetme.utils.rxjava.success
import com.meetme.utils.rxjava.toResult
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.ContentState
import io.wondrous.sns.data.GiftsRepository
import io.wondrous.sns.data.InventoryRepository
import io.wondrous.sns.data.model.GestureProduct
import io.wondrous.sns.data.model.GestureType
import io.wondrous.sns.util.extensions.doOnFirst
import javax.inject.Inject

class GesturesViewModel @Inject constructor(
    private val downloadManager: UnlockablesDownloadManager,
    private val gesturesPreferenceHelper: GesturesPreferenceHelper,
    giftsRepository: GiftsRepository,
    inventoryRepository: InventoryRepository,
    configRepository: ConfigRepository
) : ViewModel() {

    /**
     * Emits (product, true) when a download starts and (product, false) when it ends, fails or is
     * cancelled.
     */
    private val isDownloadingProductSubject = PublishSubject.create<Pair<GestureProduct, Boolean>>()

    val isDownloadingProduct: Observable<Pair<GestureProduct, Boolean>> = isDownloadingProductSubject.hide()

    /**
     * Public input for selections from the view; the saved-id restore below also pushes into it,
     * so both go through the same toggle path.
     */
    val selectedProductSubject = PublishSubject.create<GestureProduct>()

    /**
     * Holds at most one selected product per gesture type; insertion order decides the order of
     * the saved id list.
     */
    private val selectedProductsCache = LinkedHashMap<GestureType, GestureProduct>()

    val gesturesItems: Observable<List<GestureRowItem>>

    val contentState: Observable<ContentState>

    val applyGesture: Observable<GestureProduct>

    val removeGesture: Observable<GestureType>

    init {
        // An inventory error ends the stream empty rather than failing it. A newer inventory
        // emission cancels the previous product fetch. toResult wraps a fetch failure as a value
        // so it can reach errorState.
        val gestures = inventoryRepository.getUserInventory()
                .onErrorResumeNext(Observable.empty())
                .subscribeOn(Schedulers.io())
                .switchMap { userInventory ->
                    giftsRepository.getGesturesProducts(userInventory, FaceUnityHelper.getFaceUnityCategory())
                            .subscribeOn(Schedulers.io())
                            .toObservable()
                            .toResult()
                            .replay()
                            .refCount()
                }

        // Only failed fetch results pass error(), each mapped to ERROR.
        val errorState = gestures
                .error()
                .map { ContentState.ERROR }

        // The configured order decides both which types get a row and the order of the rows.
        val gestureTypes = configRepository.magicMenuConfig
                .map { config -> config.gesturesOrder }

        // One row per configured gesture type that has at least one product
        gesturesItems = Observable.combineLatest(
                gestures.success(),
                gestureTypes,
                BiFunction { products: List<GestureProduct>, types: List<GestureType> ->
                    types.mapNotNull { type ->
                        val rowProducts = products
                                .filter { it.type == type }
                                .sortedWith(compareBy<GestureProduct>({ it.sortWeight }, { it.displayName }))
                        // For example, with types [HEART, PALM] and products only of type HEART,
                        // one HEART row is built and PALM is dropped.
                        if (rowProducts.isNotEmpty()) {
                            // Used as an expression over the enum, this when must name every
                            // GestureType, so a new type needs a drawable branch here.
                            val icon = when (type) {
                                GestureType.CLOSED -> sns.core.R.drawable.sns_ic_gesture_closed
                                GestureType.HANG -> sns.core.R.drawable.sns_ic_gesture_hang
                                GestureType.HEART -> sns.core.R.drawable.sns_ic_gesture_heart
                                GestureType.MEOW -> sns.core.R.drawable.sns_ic_gesture_meow
                                GestureType.POINT -> sns.core.R.drawable.sns_ic_gesture_point
                                GestureType.PRAY -> sns.core.R.drawable.sns_ic_gesture_pray
                                GestureType.THUMBS -> sns.core.R.drawable.sns_ic_gesture_thumbs
                                GestureType.PALM -> sns.core.R.drawable.sns_ic_gesture_palm
                            }
                            GestureRowItem(type, icon, rowProducts)
                        } else {
                            null
                        }
                    }
                }
        )
                // Re-select the gestures saved in preferences once the first rows arrive
                .doOnFirst { items ->
                    val selectedGestureIds = gesturesPreferenceHelper.getSelectedGestureIds()
                    // Every product whose id was saved is pushed as a selection, including several
                    // of the same type.
                    for (item in items) {
                        for (product in item.products) {
                            if (selectedGestureIds.contains(product.id)) {
                                selectedProductSubject.onNext(product)
                            }
                        }
                    }
                }
                .replay()
                .refCount()

        // EMPTY_DATA means no configured type has any product.
        contentState = gesturesItems
                .map { items -> if (items.isEmpty()) ContentState.EMPTY_DATA else ContentState.CONTENT }
                .mergeWith(errorState)

        // Products without a URL need no download and go straight to the toggle.
        val selectedWithoutDownload = selectedProductSubject
                .filter { product -> product.productUrl.isNullOrEmpty() }
                .replay()
                .refCount()

        // Only products with a URL reach the download step below.
        val selectedWithDownload = selectedProductSubject.filter { product ->
            !product.productUrl.isNullOrEmpty()
        }

        // A new selection cancels the download in progress. retry(2) allows three attempts, and a
        // final failure skips that selection.
        val apply = selectedWithDownload
                .switchMapMaybe { product ->
                    downloadManager.download(product.productUrl)
                            .retry(2L)
                            .subscribeOn(Schedulers.io())
                            .doOnSubscribe {
                                // Runs on each subscription, so every retry emits true again.
                                isDownloadingProductSubject.onNext(product to true)
                            }
                            .doFinally {
                                // Also runs when switchMapMaybe disposes a download for a newer
                                // selection, so the cancelled product is still reported as not
                                // downloading.
                                isDownloadingProductSubject.onNext(product to false)
                            }
                            .map { product }
                            .toMaybe()
                            .onErrorComplete()
                }
                .mergeWith(selectedWithoutDownload)
                // Toggle the selection for the product's type and persist the selected ids
                .doOnNext { product ->
                    if (selectedProductsCache[product.type]?.id == product.id) {
                        selectedProductsCache.remove(product.type)
                    } else {
                        selectedProductsCache[product.type] = product
                    }
                    // Stores the ids as a JSON array under "gestures.selected", rewritten on every
                    // toggle.
                    PreferenceHelper.savePreference(
                            gesturesPreferenceHelper.appContext,
                            "gestures.selected",
                            gesturesPreferenceHelper.gson.toJson(selectedProductsCache.values.map { it.id })
                    )
                }
                .replay()
                .refCount()

        // apply is shared through replay().refCount(), so the toggle runs once per selection for
        // both streams. A type still in the cache after the toggle means the product was just
        // selected.
        applyGesture = apply
                .filter { product -> selectedProductsCache[product.type] != null }

        // An empty entry after the toggle means the product was deselected, so only its type is
        // emitted for removal.
        removeGesture = apply
                .filter { product -> selectedProductsCache[product.type] == null }
                .map { product -> product.type }
    }
}
