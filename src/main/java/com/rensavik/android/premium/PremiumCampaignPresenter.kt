/*
 * Shows one ad-hoc campaign. When the view is created, it fetches the campaign by id, stores it,
 * sends its postback, and decides whether it is a premium purchase offer or a plain ad. A premium
 * campaign must first load sku details for the product id taken from the campaign's action before
 * it is shown; an ad is shown at once. The load path sets campaign, then campaignType, then
 * skuDetails. The public logging, routing and purchase methods read that state, so they do nothing
 * useful before the load has finished.
 */
package com.rensavik.android.premium

import android.content.Context

import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.EventIn
import com.rensavik.android.analytics.being
import com.rensavik.android.analytics.paywall
import com.rensavik.android.analytics.product_Id
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.core.LifecycleBoundPresenter
import com.rensavik.android.features.adhoccampaign_postback.AdHocCampaginPostBackInteractor
import com.rensavik.android.models.net.product.HornetProduct
import com.rensavik.android.models.net.product.PlaystoreTransactionData
import com.rensavik.android.models.net.request.HornetTransactionWrapper
import com.rensavik.android.models.net.response.AdhocCampaign
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.product.ProductInteractor
import com.rensavik.android.routing.Router
import com.rensavik.android.services.UriRouterService
import com.rensavik.android.utils.helpers.mainThreadLazy
import com.rensavik.android.utils.subscribeBy

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign

class PremiumCampaignPresenter(
    val view: PremiumCampaignContract.PremiumCampaignView,
    context: Context,
    val campaignId: String,
    router: Router,
    client: HornetApiClient = HornetApiClientImpl.getInstance(context),
    val productInteractor: ProductInteractor = client.productInteractor,
    val postBackInteractor: AdHocCampaginPostBackInteractor = AdHocCampaginPostBackInteractor(
        context
    )
) : LifecycleBoundPresenter(context, client) {

    /**
     * Set only when the premium sku lookup returns a non-empty list; completeSubscriptionPurchase
     * refuses to run while it is null.
     */
    var skuDetails: HornetProduct.SkuDetails? = null
    /**
     * Null until loadCampaign runs; while it is null, logOpen, logClick and logCancel fall to
     * their else branches and log nothing.
     */
    var campaignType: AdhocCampaign.Companion.CampaignType? = null

    var campaign: AdhocCampaign? = null
    /**
     * Created on the first actionTriggered call; the !! throws if the session kernel has no
     * session at that moment.
     */
    private val uriRouterService by mainThreadLazy {
        UriRouterService(router, context, client.sessionKernel.session!!)
    }

    override fun onViewCreated() {
        super.onViewCreated()

        // When ensureSessionExists returns false, no request is made and the view is neither shown
        // nor finished here.
        if (ensureSessionExists(context, client)) {
            compositeDisposable += client.getCampaign(campaignId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        Crashlytics.logException(it)
                        view.finish()
                    },
                    onSuccess = {
                        campaign = it.campaign
                        loadCampaign()
                        with(postBackInteractor) {
                            // Runs after loadCampaign has been started, and passes nulls if the
                            // response carried no campaign.
                            postAdHocCampaignPostBack(campaign?.id, campaign?.postBack)
                        }
                    }
                )
        }
    }

    private fun loadCampaign() {
        // An action such as ".../purchase_premium/gold" on either the button or the image makes
        // the campaign premium; a null campaign or null actions count as not premium.
        val isPremium =
            campaign?.button?.action?.contains("purchase_premium") == true || campaign?.image?.action?.contains(
                "purchase_premium"
            ) == true

        if (isPremium) {
            campaignType = AdhocCampaign.Companion.CampaignType.PREMIUM
            getProductSkuDetails()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        view.loadingFailed()
                    },
                    onSuccess = {
                        val skuDetail = it?.firstOrNull()
                        if (skuDetail != null) {
                            // The first sku is cached, and only then is the open logged, because
                            // buildPremiumArgs and the later purchase both depend on it.
                            skuDetails = skuDetail
                            logOpen()
                            view.showCampaign()
                        }
                        if (skuDetails == null) {
                            // Checks the field rather than the local, so loadingFailed fires only
                            // when the list was null or empty and no sku was cached earlier.
                            view.loadingFailed()
                        }
                    }
                )
        } else {
            campaignType = AdhocCampaign.Companion.CampaignType.AD
            logOpen()
            view.showCampaign()
        }
    }

    private fun getProductSkuDetails(): Single<ArrayList<HornetProduct.SkuDetails>> {
        // A missing product id is sent as a single empty-string id rather than an empty list.
        val products = arrayListOf(getProductId() ?: "")
        return productInteractor.getSubscriptionSkuDetailsForProductId(products)
    }

    fun completeSubscriptionPurchase(
        playstoreTransactionData: PlaystoreTransactionData,
        signature: String
    ) {
        if (skuDetails != null) {
            client.doPremiumMembershipTransaction(
                HornetTransactionWrapper(getProductId(), playstoreTransactionData, signature).apply {
                    transaction.apply {
                        currency = skuDetails?.price_currency_code
                        price = skuDetails?.priceValue?.toFloat()
                        paywall = "ad_hoc_campaign"
                        restored = false
                    }
                }
            ).subscribeBy(
                onError = {
                    view.purchaseFailed()
                },
                onComplete = {
                    view.purchaseComplete()
                }
            )
        } else {
            view.purchaseFailed()
        }
    }

    // The product id is the last path segment of the campaign's button or image action.
    private fun getProductId(): String? {
        // The button action wins whenever it is non-null, and the image action is used only
        // otherwise; for example, ".../purchase_premium/gold" gives "gold", and an action with no
        // "/" is returned whole.
        return campaign?.button?.action?.substringAfterLast("/")
            ?: campaign?.image?.action?.substringAfterLast("/")
    }

    private fun logOpen() {
        when (campaignType) {
            AdhocCampaign.Companion.CampaignType.PREMIUM -> buildPremiumArgs()?.let {
                Analytics.log(EventIn.Premium.Opened(*it))
            }
            // Ad events carry only the campaign's own analytics pairs, without product or paywall
            // entries.
            AdhocCampaign.Companion.CampaignType.AD -> campaign?.buildAnalytics()?.let {
                Analytics.log(EventIn.Ad.Shown(*it))
            }
            else -> {}
        }
    }

    private fun logClick() {
        when (campaignType) {
            AdhocCampaign.Companion.CampaignType.PREMIUM -> buildPremiumArgs()?.let {
                Analytics.log(EventIn.Premium.TapOnPurchase(*it))
            }
            AdhocCampaign.Companion.CampaignType.AD -> campaign?.buildAnalytics()?.let {
                Analytics.log(EventIn.Ad.TapOnCTA(*it))
            }
            else -> {}
        }
    }

    /**
     * Public because cancel comes from outside; only premium campaigns produce an event.
     */
    fun logCancel() {
        when (campaignType) {
            AdhocCampaign.Companion.CampaignType.PREMIUM -> buildPremiumArgs()?.let {
                Analytics.log(EventIn.Premium.TapOnCancel(*it))
            }
            else -> {}
        }
    }

    /**
     * Null when the campaign is not loaded; a missing product id becomes an empty string through
     * nonNullValue.
     */
    private fun buildPremiumArgs(): Array<Pair<String, Any?>>? {
        return campaign?.buildAnalytics(
            (product_Id being getProductId()).nonNullValue(),
            (paywall being "ad_hoc_campaign").nonNullValue()
        )
    }

    /**
     * buildAnalytics takes non-null values; a missing value is sent as an empty string.
     */
    private fun Pair<String, Any?>.nonNullValue(): Pair<String, Any> = first to (second ?: "")

    /**
     * Uses the caller's productId instead of getProductId, so the event records the product
     * actually purchased.
     */
    fun logPurchase(productId: String, receiptId: String) {
        campaign?.buildAnalytics(
            (product_Id being productId).nonNullValue(),
            (com.rensavik.android.analytics.receiptId being receiptId).nonNullValue(),
            (paywall being "ad_hoc_campaign").nonNullValue()
        )?.let {
            Analytics.log(EventIn.Premium.PurchaseCompleted(*it))
        }
    }

    /**
     * The click is logged before routing, so the event is recorded even if handling the URI leaves
     * the screen.
     */
    fun actionTriggered(action: String) {
        logClick()
        uriRouterService.handleUri(action)
    }
}
