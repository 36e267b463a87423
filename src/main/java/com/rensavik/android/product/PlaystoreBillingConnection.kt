package com.rensavik.android.product

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import com.android.vending.billing.IInAppBillingService
import com.rensavik.android.utils.JsonUtils
import com.rensavik.commons.core.playstore.purchases.PurchaseException
import com.rensavik.commons.feature.purchases.HornetProduct
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * A bound connection to the Play Store billing service (in-app billing API 3) for the entitlement
 * and subscription purchases of [ProductInteractor]: product details and buy intents. The binder
 * is kept once connected and dropped when the service goes away.
 */
internal class PlaystoreBillingConnection(private val context: Context) {

    @Volatile
    private var billingService: IInAppBillingService? = null

    /**
     * The bound service; binds first when there is none. Fails with [PurchaseException.Timeout]
     * when the Play Store does not answer within 10 seconds, and with
     * [PurchaseException.SetupFailed] when it cannot be bound at all.
     */
    suspend fun service(): IInAppBillingService = billingService
        ?: withTimeoutOrNull(CONNECT_TIMEOUT_MS) {
            suspendCancellableCoroutine<IInAppBillingService> { continuation ->
                val connection = object : ServiceConnection {
                    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
                        val service = IInAppBillingService.Stub.asInterface(binder)
                        if (service != null) {
                            billingService = service
                            if (continuation.isActive) continuation.resume(service)
                        } else if (continuation.isActive) {
                            continuation.resumeWithException(PurchaseException.SetupFailed(RESULT_BILLING_UNAVAILABLE, "No billing service"))
                        }
                    }

                    override fun onServiceDisconnected(name: ComponentName?) {
                        billingService = null
                    }
                }
                val intent = Intent("com.android.vending.billing.InAppBillingService.BIND")
                intent.`package` = "com.android.vending"
                val bound = try {
                    context.bindService(intent, connection, Context.BIND_AUTO_CREATE)
                } catch (e: SecurityException) {
                    false
                }
                if (!bound && continuation.isActive) {
                    continuation.resumeWithException(PurchaseException.SetupFailed(RESULT_BILLING_UNAVAILABLE, "Billing service not found"))
                }
            }
        }
        ?: throw PurchaseException.Timeout

    /**
     * Store details of the given products of one item type ("inapp" or "subs"), asked 20 at a
     * time as the billing API allows. A non-OK answer fails with [PurchaseException.QueryFailed].
     */
    suspend fun getSkuDetails(productIds: List<String>, itemType: String): List<HornetProduct.SkuDetails> =
        getSkuDetails(productIds, itemType, HornetProduct.SkuDetails::class.java)

    /** The same query, each store entry read into [type] (its keys are the field names). */
    suspend fun <T> getSkuDetails(productIds: List<String>, itemType: String, type: Class<T>): List<T> {
        if (productIds.isEmpty()) return emptyList()
        val service = service()
        return withContext(Dispatchers.IO) {
            productIds.chunked(SKU_QUERY_LIMIT).flatMap { ids ->
                val query = Bundle()
                query.putStringArrayList("ITEM_ID_LIST", ArrayList(ids))
                val result = service.getSkuDetails(API_VERSION, context.packageName, itemType, query)
                val code = result.getInt("RESPONSE_CODE")
                if (code != RESULT_OK) throw PurchaseException.QueryFailed(code, "Product details query failed")
                result.getStringArrayList("DETAILS_LIST").orEmpty().map { json ->
                    JsonUtils.fullFeaturedGsonInstance.fromJson(json, type)
                }
            }
        }
    }

    /**
     * The purchases of one item type that the store account owns, page after page (the store's
     * continuation token), as (purchase JSON, signature) pairs.
     */
    suspend fun getOwnedPurchases(itemType: String): List<Pair<String, String>> {
        val service = service()
        return withContext(Dispatchers.IO) {
            val owned = mutableListOf<Pair<String, String>>()
            var continuationToken: String? = null
            do {
                val result = service.getPurchases(API_VERSION, context.packageName, itemType, continuationToken)
                val code = result.getInt("RESPONSE_CODE")
                if (code != RESULT_OK) throw PurchaseException.QueryFailed(code, "Owned purchases query failed")
                val data = result.getStringArrayList("INAPP_PURCHASE_DATA_LIST").orEmpty()
                val signatures = result.getStringArrayList("INAPP_DATA_SIGNATURE_LIST").orEmpty()
                data.zip(signatures).forEach { owned.add(it) }
                continuationToken = result.getString("INAPP_CONTINUATION_TOKEN")
            } while (continuationToken != null)
            owned
        }
    }

    /**
     * The store's purchase screen for one product. [RESULT_USER_CANCELED] and every other non-OK
     * answer fail with [PurchaseException.QueryFailed] carrying the store's response code.
     */
    suspend fun getBuyIntent(productId: String, itemType: String): PendingIntent {
        val service = service()
        val result = withContext(Dispatchers.IO) {
            service.getBuyIntent(API_VERSION, context.packageName, productId, itemType, null)
        }
        val code = result.getInt("RESPONSE_CODE")
        val pendingIntent: PendingIntent? = if (code == RESULT_OK) result.getParcelable("BUY_INTENT") else null
        return pendingIntent ?: throw PurchaseException.QueryFailed(code, "No purchase screen for $productId")
    }

    companion object {
        const val ITEM_TYPE_IN_APP = "inapp"
        const val ITEM_TYPE_SUBSCRIPTION = "subs"

        const val RESULT_OK = 0
        const val RESULT_USER_CANCELED = 1
        const val RESULT_BILLING_UNAVAILABLE = 3

        private const val API_VERSION = 3
        private const val SKU_QUERY_LIMIT = 20
        private const val CONNECT_TIMEOUT_MS = 10_000L
    }
}
