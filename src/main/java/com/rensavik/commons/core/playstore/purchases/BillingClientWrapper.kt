/*
 * Wraps a Play Billing client so callers can connect on demand and query product details as
 * suspending calls. A purchases listener given at construction gets onSuccess only when an update
 * arrives with an OK code, and the purchase list is not passed on. checkBillingClient starts a
 * connection only when the two state flows show no live connection and no attempt in progress,
 * then suspends until the connected flag turns true. getProductDetails calls it first, so callers
 * need no separate connect step. Errors are thrown as PurchaseException subtypes.
 */
package com.rensavik.commons.core.playstore.purchases

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

@StabilityInferred(parameters = 0)
class BillingClientWrapper(
    context: Context,
    autoReconnect: Boolean = false,
    purchasesListener: PlaystorePurchaseListener? = null,
) {
    /**
     * Set before startConnection and cleared when setup finishes or the service disconnects, so a
     * later checkBillingClient call skips starting another connection and only waits.
     */
    val isConnectionAttemptInProgress: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * True only after setup finished with OK and the client reported ready; checkBillingClient
     * suspends until this turns true.
     */
    val isBillingServiceConnected: MutableStateFlow<Boolean> = MutableStateFlow(false)

    private val billingClient: BillingClient

    init {
        billingClient =
            BillingClient
                .newBuilder(context)
                .enablePendingPurchases(
                    PendingPurchasesParams
                        .newBuilder()
                        .enableOneTimeProducts()
                        .build(),
                ).setListener(
                    object : PurchasesUpdatedListener {
                        override fun onPurchasesUpdated(
                            result: BillingResult,
                            list: MutableList<Purchase>?,
                        ) {
                            // Only OK calls onSuccess; every other response code is ignored here.
                            when (result.responseCode) {
                                BillingResponseCode.OK -> {
                                    purchasesListener?.onSuccess()
                                }
                            }
                        }
                    },
                ).build()
    }

    suspend fun checkBillingClient() {
        // If either flag is set, no new connection is started and the call goes straight to the
        // wait below.
        if (!isBillingServiceConnected.value && !isConnectionAttemptInProgress.value) {
            isConnectionAttemptInProgress.value = true
            billingClient.startConnection(
                object : BillingClientStateListener {
                    override fun onBillingServiceDisconnected() {
                        isBillingServiceConnected.value = false
                        isConnectionAttemptInProgress.value = false
                    }

                    override fun onBillingSetupFinished(billingResult: BillingResult) {
                        when (billingResult.responseCode) {
                            BillingResponseCode.OK -> {
                                // An OK code alone is not enough; if the client is not ready,
                                // control falls through to the failure path below.
                                if (billingClient.isReady) {
                                    isBillingServiceConnected.value = true
                                    isConnectionAttemptInProgress.value = false
                                    return
                                }
                            }
                        }

                        isBillingServiceConnected.value = false
                        isConnectionAttemptInProgress.value = false

                        // Thrown inside the listener callback, not in the suspended caller, which
                        // keeps waiting on the flag and ends with Timeout.
                        throw PurchaseException.SetupFailed(
                            billingResult.responseCode,
                            billingResult.debugMessage,
                        )
                    }
                },
            )
        }

        // Wait up to 10 seconds for the service to report a connection
        withTimeoutOrNull(10.seconds) {
            // Returns at once if the flag is already true, so a connected client adds no delay; a
            // null result from the timeout becomes Timeout.
            isBillingServiceConnected.first { it }
        } ?: throw PurchaseException.Timeout
    }

    suspend fun getProductDetails(
        productIds: List<String>,
        type: PlaystoreProductType,
    ): List<ProductDetails> {
        // First ensure billing client is ready
        checkBillingClient()

        // Checked after connecting, so even an empty list needs a working connection.
        if (productIds.isEmpty()) {
            return emptyList()
        }

        // Every id gets the same product type, so mixed types need separate calls.
        val products =
            productIds.map { productId ->
                QueryProductDetailsParams.Product
                    .newBuilder()
                    .setProductId(productId)
                    .setProductType(type.type)
                    .build()
            }

        val params =
            QueryProductDetailsParams
                .newBuilder()
                .setProductList(products)
                .build()

        // The Play Billing callback, turned into a suspending call.
        val (billingResult, productDetails) =
            withContext(Dispatchers.IO) {
                // Resumes only while the continuation is active, so a callback arriving after
                // cancellation is dropped.
                kotlinx.coroutines.suspendCancellableCoroutine<Pair<BillingResult, List<ProductDetails>?>> { continuation ->
                    billingClient.queryProductDetailsAsync(params) { result, details ->
                        if (continuation.isActive) {
                            continuation.resumeWith(Result.success(result to details))
                        }
                    }
                }
            }

        return when (billingResult.responseCode) {
            // OK with null details gives an empty list rather than null.
            BillingResponseCode.OK -> productDetails ?: emptyList()

            else -> {
                throw PurchaseException.QueryFailed(
                    code = billingResult.responseCode,
                    message = billingResult.debugMessage,
                )
            }
        }
    }

    companion object
}
