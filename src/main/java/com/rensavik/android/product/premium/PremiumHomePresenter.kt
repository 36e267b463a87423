/*
 * Decides where to send the user once the premium home view is created. After the base setup and a
 * session check, it asks the view for a referrer and opens the premium purchase screen through the
 * router. Ad referrers go to the remove-ads feature along with their ad unit and house-ad flag.
 * Any other referrer goes with the feature index passed at construction, which defaults to 0.
 */
package com.rensavik.android.product.premium

import android.content.Context

import com.rensavik.android.R
import com.rensavik.android.analytics.AdReferrer
import com.rensavik.android.core.LifecycleBoundPresenter
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.product.ProductInteractor
import com.rensavik.android.routing.Router

class PremiumHomePresenter(
    private val view: PremiumHomeContract.PremiumHomeView,
    private val router: Router,
    context: Context,
    client: HornetApiClient = HornetApiClientImpl.getInstance(context),
    private val productInteractor: ProductInteractor = client.productInteractor,
    private val selectedFeature: Int = 0
) : LifecycleBoundPresenter(context, client) {

    private val uriRouterService by lazy(LazyThreadSafetyMode.NONE) {
        UriRouterService(
            context,
            client
        )
    }

    override fun onViewCreated() {
        super.onViewCreated()

        // No purchase screen is opened when ensureSessionExists returns false.
        if (!LifecycleBoundPresenter.ensureSessionExists(context, client)) return

        view.intent?.action
        // The smart cast to AdReferrer is what makes adUnit and isHouseAd readable here.
        when (val referrer = view.buildReferrer()) {
            is AdReferrer -> {
                router.openPurchasePremium(
                    R.string.settings_premium_feature_remove_ads,
                    referrer = referrer.referrer,
                    adUnit = referrer.adUnit,
                    isHouseAd = referrer.isHouseAd
                )
            }
            else -> {
                // Only referrer.referrer is kept on this path; selectedFeature chooses the feature
                // shown.
                router.openPurchasePremium(referrer.referrer, feature = selectedFeature)
            }
        }
    }
}
