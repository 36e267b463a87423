/*
 * Backs a purchase sheet for one product. The host first fills in the paywall, product id and
 * related ids through setValues, and then lifecycle callbacks subscribe to entitlement events and
 * log an opened event. getProduct loads store details into productState, purchaseProduct starts
 * the store flow from the current activity, and onPurchaseCompleted hands a finished purchase to
 * postPurchase. That routine caches the purchase in preferences, drives progress through liveData,
 * posts the purchase to the server, and then either reports the outcome to the subclass hooks or
 * offers a retry. Views read two channels: the Compose state fields and liveData.
 */
package com.rensavik.android.features.premium_unbundling.purchase

import com.rensavik.android.features.rxjava.plusAssign
import android.app.Activity
import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.rensavik.android.HornetApplication
import com.rensavik.android.analytics.EventIn
import com.rensavik.android.analytics.DurationLong
import com.rensavik.android.analytics.Method
import com.rensavik.android.analytics.PaygayteId
import com.rensavik.android.analytics.ProductId
import com.rensavik.android.analytics.Entitlement as EntitlementParam
import com.rensavik.android.analytics.Paywall as PaywallParam
import com.rensavik.android.analytics.being
import com.rensavik.android.bus.RxEventBus
import com.rensavik.android.bus.events.EntitlementReceivedEvent
import com.rensavik.android.commons.ComBusEvent
import com.rensavik.android.commons.base.AViewModel
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.commons.extensions.debug
import com.rensavik.android.commons.toJson
import com.rensavik.android.commons.toPrettyJson
import com.rensavik.android.models.net.product.PlaystoreTransactionData
import com.rensavik.android.models.net.product.currency.Entitlement
import com.rensavik.android.models.net.product.isPending
import com.rensavik.android.product.ProductInteractor
import com.rensavik.android.utils.purchases.PlayStoreHelper
import com.rensavik.android.utils.purchases.PlaystoreServiceController
import com.rensavik.android.utils.subscribeBy
import com.rensavik.commons.base.dialog.TeapotMessageDialog
import com.rensavik.commons.feature.purchases.HornetProduct
import com.rensavik.commons.feature.purchases.Paywall
import com.rensavik.commons.net.errors.TeapotMessage
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.operators.single.SingleCreate
import io.reactivex.rxjava3.kotlin.plusAssign
import java.lang.reflect.Type
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.plus
import retrofit2.HttpException

/**
 * Subclasses supply the logger and the three callbacks. The base class calls the entitlement and
 * post-purchase success hooks only after it has updated its own state.
 */
abstract class PurchaseSheetViewModel(app: Application) : AViewModel(app) {

    abstract fun onEntitlementReceivedEvent(entitlement: Entitlement)

    abstract val purchaseSheetEventLogger: PurchaseSheetEventLogger

    abstract fun onPostPurchaseCompletedOnSuccess(data: PlaystoreTransactionData)

    abstract fun onPostPurchaseCompletedOnError(throwable: Throwable)

    /**
     * Coroutines launched in this scope report failures to this handler. An HttpException shows a
     * generic error dialog on the current activity, posted through runOnUiThread because the
     * handler may run off the main thread. Any other throwable gets no UI, and if no activity is
     * held no dialog appears.
     */
    val supervisorScope =
        viewModelScope + SupervisorJob() + CoroutineExceptionHandler { _, t ->
            when (t) {
                is HttpException -> {
                    HornetApplication.currentActivityReference?.get()?.let { activity ->
                        activity.runOnUiThread {
                            val message = TeapotMessage(null, "Error")

                            TeapotMessageDialog(
                                activity,
                                message
                            ).show()
                        }
                    }
                }
            }
        }

    /**
     * Must run before onCreate, because onCreate reads these fields to build the opened event. It
     * is open so subclasses can take extra values.
     */
    open fun setValues(paywall: Paywall, sourcePaywall: String?, productId: String, paygayteId: Int?) {
        this.paywall = paywall
        this.sourcePaywall = sourcePaywall
        this.productId = productId
        this.paygayteId = paygayteId
    }

    /**
     * These defaults apply when setValues was not called. The paywall name is used as the fallback
     * whenever sourcePaywall is null.
     */
    var paywall: Paywall = Paywall.Default("")
    var sourcePaywall: String? = null
    var productId = "paywall"
    var paygayteId: Int? = null

    /**
     * Written through value in setViewState, so every write must come from the main thread, as
     * LiveData requires.
     */
    val liveData = MutableLiveData<PurchaseSheetLiveData>()

    /**
     * Set to true by purchaseProduct; nothing in this class resets it.
     */
    var isPurchase = false

    val entitlementState = mutableStateOf<Entitlement?>(null)
    /**
     * Filled by getProduct and passed as the product details in postPurchase, so it is null there
     * if the lookup has not succeeded yet.
     */
    val productState = mutableStateOf<HornetProduct.SkuDetails?>(null)

    fun setViewState(value: PurchaseSheetLiveData) {
        liveData.value = value
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Ends the event bus subscription made in onCreate.
        disposable.dispose()
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        disposable += RxEventBus.observable.subscribeBy {
            when (it) {
                is EntitlementReceivedEvent -> {
                    // The state is set before the hook runs, so a subclass reading
                    // entitlementState inside the hook sees the new value.
                    entitlementState.value = it.entitlement
                    onEntitlementReceivedEvent(it.entitlement)
                }
            }
        }
        val logger = purchaseSheetEventLogger
        // sourcePaywall wins when present. For example, a null sourcePaywall with a paywall named
        // Main logs Main.
        val paywallName = sourcePaywall ?: paywall.name
        logger.analytics.log(
            EventIn.ProductEntitlement.Opened(
                ProductId being productId,
                PaygayteId being logger.paygayteId,
                PaywallParam being paywallName,
                EntitlementParam being EntitlementProductInteractor.getProduct(productId)?.entitlementName,
                DurationLong being EntitlementProductInteractor.getProduct(productId)?.entitlementDurationInSeconds,
                Method being logger.method
            )
        )
    }

    fun purchaseProduct() {
        isPurchase = true
        // Nothing happens when no current activity is held.
        HornetApplication.currentActivityReference?.get()?.let {
            PlaystoreServiceController(it, purchaseSheetEventLogger)
                .purchaseProduct(it, productId, sourcePaywall ?: paywall.name)
                .observeOn(AndroidSchedulers.mainThread()).subscribeBy(
                    onError = {

                    },
                    onSuccess = {

                    }
                )
        }
    }

    /**
     * A store purchase finished: it is recorded and posted to the server for this sheet's model.
     * Without an activity nothing is sent.
     */
    fun onPurchaseCompleted(event: ComBusEvent.PurchaseProductCompleted, currentActivity: Activity?) {
        currentActivity?.let { postPurchase(it, event, this) }
    }

    fun hideProgress() {
        // postPurchase calls this both for pending purchases and before it reports success or
        // offers a retry.
        setViewState(PurchaseSheetLiveData.Progress(false))
    }

    fun getProduct() {
        HornetApplication.currentActivityReference?.get()?.let {
            // A failed lookup becomes a BillingClientErrorProductNotFound view state, while a
            // successful one only updates productState.
            ProductInteractor.getInstance(it).getProduct(
                productId = productId,
                success = { product ->
                    productState.value = product
                },
                error = { throwable ->
                    setViewState(
                        PurchaseSheetLiveData.BillingClientErrorProductNotFound(throwable)
                    )
                }
            )
        }
    }

    companion object {

        /**
         * Lives in the companion and takes the model explicitly so the retry callback can call it
         * again with the same activity, event and model. Each retry repeats the cache write and
         * the progress update.
         */
        private fun postPurchase(
            activity: Activity,
            event: ComBusEvent.PurchaseProductCompleted,
            model: PurchaseSheetViewModel
        ) {

            with(event.playstorePurchase) {
                // Remember the purchase locally, keyed by product id
                this?.transactionData?.let {
                    val helper = PlayStoreHelper()
                    val item = PlayStoreHelper.PurchaseItem(
                        it.productId,
                        HornetProduct.Type.CURRENCY,
                        it.purchaseToken
                    )
                    // Gson needs the full generic type captured by TypeToken; without it, type
                    // erasure would leave the map values as plain maps instead of PurchaseItem
                    // objects.
                    val type: Type = object : TypeToken<HashMap<String, PlayStoreHelper.PurchaseItem>>() {}.type
                    val prefs = helper.prefs
                    // When the stored JSON is missing or null, Gson returns null, so the map
                    // starts empty.
                    val map: HashMap<String, PlayStoreHelper.PurchaseItem> =
                        SimpleDi.gson.fromJson<HashMap<String, PlayStoreHelper.PurchaseItem>>(prefs.get("map"), type)
                            ?: HashMap()
                    // A second purchase of the same product id replaces the earlier entry, so the
                    // latest token is kept.
                    map[it.productId] = item
                    prefs.set("map", map.toJson)
                    prefs.set("map", map.toJson)
                }
                // A pending transaction hides progress. Any other case, including a null purchase,
                // shows progress while the server post runs.
                if (this?.transactionData?.isPending() == true) {
                    model.hideProgress()
                } else {
                    model.setViewState(PurchaseSheetLiveData.Progress(true))
                }
            }

            // Wraps the callback-based server post in a Single so its success or error reaches the
            // main-thread subscriber below.
            SingleCreate<PlaystoreTransactionData> {
                val iProduct = ProductInteractor.getInstance(activity)

                iProduct.postPurchase(
                    playstorePurchase = event.playstorePurchase,
                    productType = HornetProduct.Type.CURRENCY,
                    productDetailsParams = model.productState.value,
                    causedBy = model.sourcePaywall ?: model.paywall.name,
                    success = it::onSuccess,
                    error = { e ->
                        it.onError(e)
                    }
                )
            }.observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    {
                        // The failure is passed on to the subclass without hiding progress here.
                        model.onPostPurchaseCompletedOnError(throwable = it)
                    },
                    {
                        // Progress is hidden before the subclass hook runs.
                        model.hideProgress()
                        model.onPostPurchaseCompletedOnSuccess(data = it)
                    },
                    // Offers the user a retry of the post-purchase request
                    {
                        debug("p>> retry ${activity.toPrettyJson}", model)
                        model.hideProgress()
                        // The retry state carries a lambda that restarts the whole routine when
                        // the view invokes it.
                        model.setViewState(
                            PurchaseSheetLiveData.PostPurchaseErrorRetry {
                                postPurchase(
                                    activity = activity,
                                    event = event,
                                    model = model
                                )
                            }
                        )
                    }
                )
        }
    }
}
