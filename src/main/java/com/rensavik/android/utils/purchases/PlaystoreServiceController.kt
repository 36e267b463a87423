/*
 * Connects the app to the Play Store for store product details, purchases, owned items and
 * consuming, through two channels: a Play Billing library client and a directly bound in-app
 * billing service. Billing-library calls first take the connected client from billingClient and
 * then make one async query, passing the result to a Single, a coroutine or a callback.
 * purchaseProduct records a PendingPurchase and opens the store's sheet; the client's listener
 * later matches the store's answer to that record and ends the waiting Single. The service calls
 * go through getBillingService, which binds once and caches the binder in billingService;
 * consumePurchases relies on an earlier purchase query having set that cache.
 */
package com.rensavik.android.utils.purchases

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.os.RemoteException

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.vending.billing.IInAppBillingService
import com.rensavik.android.commons.ComBusEvent
import com.rensavik.android.commons.CommBus
import com.rensavik.android.features.premium_unbundling.purchase.IPurchaseController
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import com.rensavik.android.models.net.product.HornetProduct
import com.rensavik.android.models.net.product.PlaystoreTransaction
import com.rensavik.android.models.net.product.PlaystoreTransactionData
import com.rensavik.android.utils.JsonUtils
import com.rensavik.android.utils.subscribeBy

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Each instance owns one lazily built billing client, at most one waiting purchase and at most one
 * cached service binder.
 */
class PlaystoreServiceController(val context: Context) {

    /** Logs the purchase flow (tap, completed, cancelled) of the purchases started here; none by default. */
    private var purchaseLogger: IPurchaseController? = null

    /**
     * The one-argument constructor leaves the logger null, so every logger call below is skipped
     * through the safe call.
     */
    constructor(context: Context, purchaseLogger: IPurchaseController) : this(context) {
        this.purchaseLogger = purchaseLogger
    }

    /** The purchase started by [purchaseProduct] that waits for the store's answer. */
    private var pendingPurchase: PendingPurchase? = null

    /**
     * Ties the emitter of one purchaseProduct subscription to its product id and paywall, so the
     * listener can tell which store answer belongs to it.
     */
    private class PendingPurchase(
        val productId: String,
        val paywall: String,
        val emitter: io.reactivex.rxjava3.core.SingleEmitter<PlaystoreTransaction>
    )

    /**
     * The store's answer to a purchase flow: each bought item goes to the bus as
     * PurchaseProductCompleted and to the waiting [purchaseProduct]; a cancel or a failure ends
     * that wait with an error.
     */
    private val purchasesUpdatedListener = PurchasesUpdatedListener { result, purchases ->
        val pending = pendingPurchase
        /**
         * The field was read once into pending before branching, so the branches can clear it and
         * still complete the emitter they took.
         */
        when (result.responseCode) {
            // A null list counts as empty. Every bought item is posted on the bus, but only one
            // whose first product id equals the pending id ends the wait. A purchase with no
            // products gets "" as its id and never matches.
            BillingClient.BillingResponseCode.OK -> purchases.orEmpty().forEach { purchase ->
                val transaction = PlaystoreTransaction(purchase)
                val productId = purchase.products.firstOrNull().orEmpty()
                if (pending != null && pending.productId == productId) {
                    purchaseLogger?.logPurchaseCompleted(productId, pending.paywall, purchase.orderId)
                    // Cleared before onSuccess, so any code that the subscriber runs on success
                    // sees no purchase waiting.
                    pendingPurchase = null
                    pending.emitter.onSuccess(transaction)
                }
                CommBus.app.post(ComBusEvent.PurchaseProductCompleted(transaction))
            }

            // A cancel ends the wait with PurchaseFailed holding USER_CANCELED, so callers can
            // tell it from other failures by result.responseCode. The cancel is logged only when a
            // purchase was waiting.
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                pendingPurchase = null
                pending?.let {
                    purchaseLogger?.logPurchaseCancelled(it.productId, it.paywall)
                    // tryOnError does nothing if the emitter was already disposed, instead of
                    // sending the error to the global RxJava error handler.
                    it.emitter.tryOnError(PurchaseFailed(result))
                }
            }

            else -> {
                // Any other code fails the waiting purchase with no log entry.
                pendingPurchase = null
                pending?.emitter?.tryOnError(PurchaseFailed(result))
            }
        }
    }

    /** A billing-library call that did not answer OK. */
    class PurchaseFailed(val result: BillingResult) :
        Exception("Billing response ${result.responseCode}: ${result.debugMessage}")

    /**
     * Built on first use, once per controller, with this controller's listener, so every purchase
     * answer reaches purchasesUpdatedListener. Pending one-time purchases are enabled.
     */
    private val playBillingClient: BillingClient by lazy {
        BillingClient.newBuilder(context)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()
    }

    /**
     * The Play Billing client once it is connected (connecting it first when needed); fails when
     * the store's billing service is unavailable.
     */
    val billingClient: io.reactivex.rxjava3.core.Single<BillingClient>
        get() = io.reactivex.rxjava3.core.Single.create { emitter ->
            val client = playBillingClient
            // A connected client is handed out at once. Otherwise each subscription calls
            // startConnection again.
            if (client.isReady) {
                emitter.onSuccess(client)
                return@create
            }
            client.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(result: BillingResult) {
                    if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                        emitter.onSuccess(client)
                    } else {
                        emitter.tryOnError(PurchaseFailed(result))
                    }
                }

                // If the service drops after setup succeeded, the Single has already finished and
                // tryOnError does nothing. The next subscription finds isReady false and
                // reconnects.
                override fun onBillingServiceDisconnected() {
                    emitter.tryOnError(IllegalStateException("Billing service disconnected"))
                }
            })
        }

    /** Store details of the products of that type ("subs" or "inapp"); an error gives none. */
    fun queryProductDetails(
        billingClient: BillingClient,
        ids: List<String>,
        type: String,
        onProductDetails: (List<ProductDetails>) -> Unit
    ) {
        // Answers with an empty list without calling the store.
        if (ids.isEmpty()) {
            onProductDetails(emptyList())
            return
        }
        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(ids.map {
                // Every id gets the same type, so one call cannot mix subscriptions and in-app
                // products.
                QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(type).build()
            })
            .build()
        // Both a failed query and ids the store does not know give an empty list, so the callback
        // cannot tell the two apart.
        billingClient.queryProductDetailsAsync(params) { result, details ->
            onProductDetails(if (result.responseCode == BillingClient.BillingResponseCode.OK) details else emptyList())
        }
    }

    /** The subscriptions the store account holds now; null when the store cannot be asked. */
    suspend fun getActiveSubsPurchases(): List<Purchase>? {
        // A connection failure returns null, as a failed query does; an empty list means the
        // account holds no subscriptions.
        val client = try {
            billingClient.await()
        } catch (e: Exception) {
            return null
        }
        // Bridges the callback into the coroutine. If the coroutine is cancelled first, the later
        // resume is ignored.
        return suspendCancellableCoroutine { continuation ->
            client.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
            ) { result, purchases ->
                continuation.resume(if (result.responseCode == BillingClient.BillingResponseCode.OK) purchases else null)
            }
        }
    }

    /** The account's purchase history of that kind (subscriptions, or one-time products). */
    fun getPurchaseHistory(
        type: com.rensavik.commons.feature.purchases.HornetProduct.Type
    ): io.reactivex.rxjava3.core.Single<List<PlaystoreTransactionData>> {
        // Any type other than SUBSCRIPTION is asked as an in-app product.
        val productType = if (type == com.rensavik.commons.feature.purchases.HornetProduct.Type.SUBSCRIPTION) {
            BillingClient.ProductType.SUBS
        } else {
            BillingClient.ProductType.INAPP
        }
        // flatMap asks for the history only once the client is connected; a connection failure
        // errors the Single without a query.
        return billingClient.flatMap { client ->
            io.reactivex.rxjava3.core.Single.create { emitter ->
                client.queryPurchaseHistoryAsync(
                    QueryPurchaseHistoryParams.newBuilder().setProductType(productType).build()
                ) { result, records ->
                    if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                        emitter.tryOnError(PurchaseFailed(result))
                    } else {
                        // A null record list gives an empty result. Each record is parsed from its
                        // originalJson, and the raw JSON is kept on the parsed object.
                        emitter.onSuccess(records.orEmpty().map { record ->
                            JsonUtils.getFullFeaturedGsonInstance()
                                .fromJson(record.originalJson, PlaystoreTransactionData::class.java)
                                .apply { setOriginalJson(record.originalJson) }
                        })
                    }
                }
            }
        }
    }

    /** The store's SKU details of those products of that type, to [emitter]. */
    fun querySkuDetails(
        ids: ArrayList<String>,
        type: String,
        emitter: io.reactivex.rxjava3.core.SingleEmitter<List<SkuDetails>>
    ) {
        // The answer goes to the caller's emitter instead of a returned Single; connection errors
        // are forwarded to it as well.
        billingClient.subscribe({ client ->
            client.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setSkusList(ids).setType(type).build()) { result, details ->
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    emitter.onSuccess(details.orEmpty())
                } else {
                    emitter.tryOnError(PurchaseFailed(result))
                }
            }
        }, { emitter.tryOnError(it) })
    }

    /**
     * Buys the one-time product: looks it up, opens the store's purchase sheet over [activity]
     * and emits the transaction when the store reports it bought (also posted on the bus); a
     * cancel, a failure or an unknown product ends in an error.
     */
    fun purchaseProduct(
        activity: Activity,
        productId: String,
        paywall: String
    ): io.reactivex.rxjava3.core.Single<PlaystoreTransaction> =
        billingClient.flatMap { client ->
            io.reactivex.rxjava3.core.Single.create<PlaystoreTransaction> { emitter ->
                queryProductDetails(client, listOf(productId), BillingClient.ProductType.INAPP) { details ->
                    val product = details.firstOrNull()
                    // No details means the store does not know the id as an in-app product, or the
                    // query failed, because queryProductDetails turns failures into an empty list.
                    if (product == null) {
                        emitter.tryOnError(IllegalArgumentException("Unknown product $productId"))
                        return@queryProductDetails
                    }
                    // The details callback may arrive off the main thread, and the purchase sheet
                    // is launched from the UI thread.
                    activity.runOnUiThread {
                        purchaseLogger?.logTapOnPurchase(productId, paywall)
                        // Set before the launch so the listener finds it when the store answers.
                        // Starting a second purchase before the first is answered replaces the
                        // record, and the first Single no longer gets the listener's answer.
                        pendingPurchase = PendingPurchase(productId, paywall, emitter)
                        val flowParams = BillingFlowParams.newBuilder()
                            .setProductDetailsParamsList(listOf(
                                BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(product).build()
                            ))
                            .build()
                        val result = client.launchBillingFlow(activity, flowParams)
                        // A launch that does not answer OK clears the waiting purchase and fails
                        // the Single here.
                        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                            pendingPurchase = null
                            emitter.tryOnError(PurchaseFailed(result))
                        }
                    }
                }
            }
        }

    /**
     * Set only when onServiceConnected yields a non-null interface; the service calls below reuse
     * it.
     */
    private var billingService: IInAppBillingService? = null

    /**
     * With no cached binder, each subscription binds again, and the Single resolves when the
     * service connects. Once a binder is cached, it is returned at once.
     */
    private fun getBillingService(): Single<IInAppBillingService> {
        return if (billingService == null) {
            Single.create { emitter ->
                val serviceConnection = object : ServiceConnection {
                    override fun onServiceDisconnected(name: ComponentName?) {
                        emitter.onError(Error())
                    }

                    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                        val service = IInAppBillingService.Stub.asInterface(service)
                        if (service != null) {
                            billingService = service
                            emitter.onSuccess(service)
                        } else {
                            emitter.onError(Error())
                        }
                    }
                }
                // Setting the package makes the intent explicit, which bindService needs on
                // current Android versions.
                val serviceIntent = Intent("com.android.vending.billing.InAppBillingService.BIND")
                serviceIntent.`package` = "com.android.vending"
                context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE)
            }
        } else {
            // The cached binder is handed out without binding again.
            Single.just(billingService)
        }
    }

    /**
     * Asks the bound service for details of the given subscription ids. Because of observeOn, the
     * service call and the parsing run on the main thread.
     */
    fun getPlaystoreSubscriptions(
        ids: ArrayList<String>
    ): Single<ArrayList<HornetProduct.SkuDetails>> {
        return Single.create { emitter ->
            getBillingService().observeOn(AndroidSchedulers.mainThread()).subscribeBy(onError = {

            }, onSuccess = {
                val querySkuDetails = Bundle()
                querySkuDetails.putStringArrayList("ITEM_ID_LIST", ids)
                val skuDetails = it.getSkuDetails(
                    BILLING_API_VERSION,
                    context.packageName,
                    BILLING_ITEM_TYPE_SUBSCRIPTIONS,
                    querySkuDetails
                )
                val responseCode = skuDetails.getInt("RESPONSE_CODE")
                if (responseCode == BILLING_RESPONSE_RESULT_OK) {
                    // Each DETAILS_LIST entry is a JSON string, parsed into
                    // HornetProduct.SkuDetails in the order the service returns them.
                    val tResponseList =
                        skuDetails.getStringArrayList("DETAILS_LIST").map { string ->
                            JsonUtils.getFullFeaturedGsonInstance().fromJson(
                                string,
                                HornetProduct.SkuDetails::class.java
                            )
                        }
                    tResponseList.let { list ->
                        emitter.onSuccess(
                            ArrayList(list)
                        )
                    }
                } else if (responseCode == BILLING_RESPONSE_RESULT_USER_CANCELED) {
                    // A cancel and any other non-OK code both end in a plain Error, so subscribers
                    // cannot tell them apart.
                    emitter.onError(Error())
                } else {
                    emitter.onError(Error())
                }

            })
        }
    }

    /**
     * Works like getPlaystoreSubscriptions, but asks for one-time ("inapp") items.
     */
    fun getPlaystoreHoney(
        ids: ArrayList<String>
    ): Single<ArrayList<HornetProduct.SkuDetails>> {
        return Single.create { emitter ->
            getBillingService().observeOn(AndroidSchedulers.mainThread()).subscribeBy(onError = {

            }, onSuccess = {
                val querySkuDetails = Bundle()
                querySkuDetails.putStringArrayList("ITEM_ID_LIST", ids)
                val skuDetails = it.getSkuDetails(
                    BILLING_API_VERSION,
                    context.packageName,
                    BILLING_ITEM_TYPE_NON_RECURRING,
                    querySkuDetails
                )
                val responseCode = skuDetails.getInt("RESPONSE_CODE")
                if (responseCode == BILLING_RESPONSE_RESULT_OK) {
                    val tResponseList =
                        skuDetails.getStringArrayList("DETAILS_LIST").map { string ->
                            JsonUtils.getFullFeaturedGsonInstance().fromJson(
                                string,
                                HornetProduct.SkuDetails::class.java
                            )
                        }
                    tResponseList.let { list ->
                        emitter.onSuccess(
                            ArrayList(list)
                        )
                    }
                } else if (responseCode == BILLING_RESPONSE_RESULT_USER_CANCELED) {
                    emitter.onError(Error())
                } else {
                    emitter.onError(Error())
                }

            })
        }
    }

    /**
     * Lists the one-time items the account owns, through the bound service. A null continuation
     * token asks for the first page.
     */
    fun getPlaystoreHoneyPurchases(): Single<ArrayList<PlaystoreTransaction>> {
        return Single.create { emitter ->
            getBillingService().observeOn(AndroidSchedulers.mainThread()).subscribeBy(onError = {
                emitter.onError(it)
            }, onSuccess = {
                val querySkuDetails = Bundle()
                val skuDetails = it.getPurchases(
                    BILLING_API_VERSION,
                    context.packageName,
                    BILLING_ITEM_TYPE_NON_RECURRING,
                    null
                )
                val responseCode = skuDetails.getInt("RESPONSE_CODE")
                if (responseCode == BILLING_RESPONSE_RESULT_OK) {
                    // Signatures are parallel to the purchase data list, matched by index
                    val signatureList = skuDetails.getStringArrayList("INAPP_DATA_SIGNATURE_LIST")
                    // Purchases and signatures pair by index. For example, the second purchase
                    // JSON gets the second signature, and its PlaystoreTransaction is keyed by the
                    // parsed productId.
                    val tResponseList =
                        skuDetails.getStringArrayList("INAPP_PURCHASE_DATA_LIST").mapIndexed { index, string ->
                            val dataObject = JsonUtils.getFullFeaturedGsonInstance().fromJson(
                                string,
                                PlaystoreTransactionData::class.java
                            )
                            // The raw JSON is kept beside the parsed fields.
                            dataObject.setOriginalJson(string)
                            val signature = signatureList[index]
                            PlaystoreTransaction(dataObject.productId, dataObject, signature)
                        }
                    tResponseList.let { list ->
                        emitter.onSuccess(ArrayList(list))
                    }
                } else if (responseCode == BILLING_RESPONSE_RESULT_USER_CANCELED) {
                    emitter.onError(Error())
                } else {
                    emitter.onError(Error())
                }

            })
        }
    }

    /**
     * Consumes every one-time (in-app) purchase the Play Store still holds for this account, so
     * each item can be bought again. Emits how many were consumed; a purchase that fails to
     * consume is skipped and the rest are still tried.
     */
    fun consumePurchases(): Single<Int> =
        getPlaystoreHoneyPurchases().map { purchases ->
            var consumed = 0
            // The purchase query above has bound the service, so the cached binder is set.
            val service = billingService
            // Purchases are consumed one at a time, and only a 0 (OK) answer is counted. For
            // example, with three purchases where one throws RemoteException and one answers a
            // non-zero code, the Single emits 1.
            purchases.forEach { purchase ->
                val token = purchase.transactionData.purchaseToken
                try {
                    // If service were null, the safe call would give null, which never equals the
                    // OK code, so nothing would be counted.
                    if (service?.consumePurchase(BILLING_API_VERSION, context.packageName, token) == BILLING_RESPONSE_RESULT_OK) {
                        consumed++
                    }
                } catch (e: RemoteException) {
                    // Skipped; the next purchase is still consumed.
                }
            }
            consumed
        }

    /**
     * Consumes one purchase token through the bound service. The Completable finishes once the
     * consume call returns, and a binding failure becomes its error.
     */
    fun consumePurchase(purchaseToken: String): Completable {
        return Completable.create { emitter ->
            try {
                getBillingService().observeOn(AndroidSchedulers.mainThread()).subscribeBy(onError = {
                    emitter.onError(it)
                }, onSuccess = {
                    it.consumePurchase(BILLING_API_VERSION, context.packageName, purchaseToken)
                    emitter.onComplete()
                })
            } catch (e: RemoteException) {
                emitter.onError(e)
            }
        }
    }

    /**
     * Version of the in-app billing service interface passed with every service call.
     */
    private val BILLING_API_VERSION = 3
    /**
     * Item-type strings the service expects: "subs" for subscriptions and "inapp" for one-time
     * items.
     */
    private val BILLING_ITEM_TYPE_SUBSCRIPTIONS = "subs"
    /**
     * Unlike the other constants, this one is public, so code outside the class can read it.
     */
    val BILLING_ITEM_TYPE_NON_RECURRING = "inapp"

    /**
     * Service response codes: 0 means OK and 1 means the user cancelled; each service method here
     * compares against them.
     */
    private var BILLING_RESPONSE_RESULT_OK = 0
    private val BILLING_RESPONSE_RESULT_USER_CANCELED = 1

}
