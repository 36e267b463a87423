/*
 * A purchase handler that acts only on failure. When a session exists and the error is
 * HoneyProductInsufficientFundsError, it shows the purchase bottom sheet for the same paywall.
 * Client and router default to SimpleDi lookups from the context, and productInteractor comes from
 * the client.
 */
package com.rensavik.android.features.entitlement

import android.content.Context
import com.rensavik.android.analytics.HoneyReferrer
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.models.net.product.HoneyPaywall
import com.rensavik.android.models.net.product.currency.HoneyProductInsufficientFundsError
import com.rensavik.android.models.net.product.currency.HoneyShopPurchase
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.product.HoneyProductPurchaseHandler
import com.rensavik.android.product.ProductInteractor
import com.rensavik.android.product.honey.purchase.HoneyPurchaseUtil
import com.rensavik.android.routing.Router
import com.rensavik.android.services.UriRouterService
import io.reactivex.rxjava3.disposables.CompositeDisposable

class UnlockGridEntitlementHandler(
    val context: Context,
    val client: HornetApiClient = SimpleDi.horneClient(context),
    val router: Router = SimpleDi.router(context),
) : HoneyProductPurchaseHandler {

    private val compositeDisposable = CompositeDisposable()

    override val productInteractor: ProductInteractor
        get() = client.productInteractor

    override fun honeyShopPurchaseComplete(purchase: HoneyShopPurchase, paywall: HoneyPaywall) {}

    override fun honeyShopPurchaseFailed(e: Throwable, paywall: HoneyPaywall) {
        val currentUser = client.session
        // Without a session nothing happens, since UriRouterService needs the current user; other
        // error types are ignored as well.
        currentUser?.let { currentUser ->
            if (e is HoneyProductInsufficientFundsError) {
                // The referrer is built from the same paywall that is passed to the sheet.
                val honeyPaywallReferrer = HoneyReferrer(paywall)
                HoneyPurchaseUtil.showPurchaseBottomSheet(
                    router,
                    honeyPaywallReferrer,
                    UriRouterService(router, context, currentUser),
                    paywall
                )
            }
        }
    }
}
