/*
 * Routes the user into the honey purchase flow once its view is created, provided a session
 * exists. The referrer built by the view decides which arguments the router receives: an
 * AdReferrer also passes its ad unit and house-ad flag, and a plain Referrer passes only its
 * paywall name. consumePurchases asks the product interactor to consume all purchases and ignores
 * the outcome.
 */
package com.rensavik.android.product.honey

import android.content.Context

import com.rensavik.android.analytics.AdReferrer
import com.rensavik.android.analytics.Referrer
import com.rensavik.android.core.LifecycleBoundPresenter
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.product.ProductInteractor
import com.rensavik.android.routing.Router
import com.rensavik.android.services.UriRouterService
import com.rensavik.android.utils.helpers.mainThreadLazy
import com.rensavik.android.utils.subscribeBy

import io.reactivex.android.schedulers.AndroidSchedulers

class HoneyHomePresenter(
        val view: HoneyHomeContract.HoneyHomeView,
        val router: Router,
        context: Context,
        client: HornetApiClient = HornetApiClientImpl.getInstance(context),
        val productInteractor: ProductInteractor = client.productInteractor
) : LifecycleBoundPresenter(context, client) {

    /**
     * Built on first access on the main thread; the !! throws if the session is null at that
     * moment.
     */
    private val uriRouterService by mainThreadLazy { UriRouterService(router, context, client.sessionKernel.session!!) }

    override fun onViewCreated() {
        super.onViewCreated()

        // Returns before any routing when ensureSessionExists reports false, so no purchase screen
        // opens without a session.
        if (!ensureSessionExists(context, client)) return

        val referrer = view.buildReferrer()

        // AdReferrer is tested first so its ad fields are forwarded; a referrer matching neither
        // type opens nothing.
        if (referrer is AdReferrer) {
            router.openPurchaseHoney(
                    paywall = referrer.referrer,
                    adUnit = referrer.adUnit,
                    isHouseAd = referrer.isHouseAd
            )
        } else if (referrer is Referrer) {
            router.openPurchaseHoney(paywall = referrer.referrer)
        }
    }

    fun consumePurchases() {
        // The result is delivered on the main thread, and both handlers are empty, so neither
        // success nor error reaches the view.
        productInteractor.consumeAllPurchases().observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onSuccess = { },
                        onError = { }
                )
    }
}
