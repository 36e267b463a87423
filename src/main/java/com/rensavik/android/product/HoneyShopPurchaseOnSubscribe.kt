/*
 * Buys a honey shop product as a Single in three chained steps: it loads the product for the
 * paywall's product id, reads the current honey balance, then asks the client to make the
 * purchase. Each step subscribes inside the previous step's success callback. An error at any step
 * goes straight to the emitter, and the later steps never run. After a successful purchase,
 * purchaseSucceeded updates the stored balance and entitlements before emitting the result.
 */
package com.rensavik.android.product

import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.EntitlementEventLogger
import com.rensavik.android.models.net.product.HoneyPaywall
import com.rensavik.android.models.net.product.currency.CurrencyAccount
import com.rensavik.android.models.net.product.currency.HoneyShopPurchaseWrapper
import com.rensavik.android.models.net.product.currency.HoneyProductInsufficientFundsError
import com.rensavik.android.models.net.product.currency.HoneyShopPurchase
import com.rensavik.android.utils.subscribeBy
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

/**
 * As a SingleOnSubscribe, the whole chain runs again for each subscriber. The interactor supplies
 * the data and the client, and the paywall supplies the product id and the analytics context.
 */
internal class HoneyShopPurchaseOnSubscribe(private val interactor: ProductInteractor, private val paywall: HoneyPaywall) : SingleOnSubscribe<HoneyShopPurchase> {
    override fun subscribe(emitter: SingleEmitter<HoneyShopPurchase>) {
        // This is the same productId that is later passed to purchaseHoneyShopProduct, so the
        // checked price and the bought product match.
        val productSingle = interactor.getHoneyShopProduct(paywall.productId)

        productSingle
                .subscribeBy(
                        onError = {
                            emitter.onError(it)
                        },
                        onSuccess = { product ->
                            val balanceSingle = interactor.getHoneyBalance()

                            balanceSingle
                                    .subscribeBy(
                                            onError = {
                                                emitter.onError(it)
                                            },
                                            onSuccess = { honeyBalance ->
                                                // Only buy when the current balance covers the product price
                                                if ((honeyBalance.balance ?: 0) >= product.price) {
                                                    // For example, a balance of 100 and a price of 100
                                                    // passes because the check is >=. A null balance
                                                    // counts as 0, so any positive price ends in the
                                                    // insufficient-funds branch.
                                                    interactor.client
                                                            .purchaseHoneyShopProduct(paywall.productId)
                                                            .subscribeBy(
                                                                    onError = { error -> emitter.onError(error) },
                                                                    onSuccess = { purchase -> purchaseSucceeded(emitter, honeyBalance, purchase) }
                                                            )
                                                } else {
                                                    // The purchase call is never made here, so the
                                                    // balance and entitlements stay unchanged.
                                                    emitter.onError(HoneyProductInsufficientFundsError())
                                                }
                                            }
                                    )
                        }
                )
    }

    /**
     * The new balance is the balance read before the purchase plus the purchased amount (100 plus
     * 25 gives 125); the purchase's entitlements are handed to the entitlement kernel, the
     * completed purchase is logged, and only then is the Single completed, so subscribers already
     * see the new balance and entitlements.
     */
    private fun purchaseSucceeded(
        emitter: SingleEmitter<HoneyShopPurchase>,
        account: CurrencyAccount,
        purchase: HoneyShopPurchaseWrapper
    ) {
        interactor.setHoneyAccount(account + purchase.honeyShopPurchase.honeyActivity.amount.toInt())
        // Each entitlement is reported on its own. An empty list reports nothing, but the purchase
        // still completes.
        purchase.honeyShopPurchase.entitlements.map { it.entitlement }.forEach {
            interactor.entitlementsKernel.entitlementReceived(it)
        }
        Analytics.log(EntitlementEventLogger.getPurchaseCompleted(paywall))
        emitter.onSuccess(purchase.honeyShopPurchase)
    }
}
