/*
 * Loads an ad hoc campaign by id when the view is created, classifies it as a premium offer or an
 * ad, logs matching analytics events and routes tapped actions through a URI routing service.
 * Control runs from onViewCreated through getCampaign, observed on the main thread, into
 * loadCampaign. loadCampaign sets campaignType, logs the open event and asks the view to show the
 * campaign. A failed request is logged to Crashlytics and the view is told to cancel and finish.
 * Every logging method reads the shared campaign state, and the purchase and cancel events add a
 * fixed paywall value.
 */
package com.rensavik.android.discover.guys.profile

import android.content.Context

import com.crashlytics.android.Crashlytics
import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.EventIn
import com.rensavik.android.analytics.being
import com.rensavik.android.analytics.paywall
import com.rensavik.android.analytics.product_Id
import com.rensavik.android.analytics.receiptId as receiptIdParameter
import com.rensavik.android.core.LifecycleBoundPresenter
import com.rensavik.android.models.net.response.AdhocCampaign
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.routing.Router
import com.rensavik.android.services.UriRouterService
import com.rensavik.android.utils.subscribeBy
import com.rensavik.android.utils.helpers.mainThreadLazy

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign

class PremiumCampaignPresenter(
        val view: PremiumCampaignContract.PremiumCampaignView,
        context: Context,
        val campaignId: String,
        router: Router,
        client: HornetApiClient = HornetApiClientImpl.getInstance(context)
) : LifecycleBoundPresenter(context, client) {
    /**
     * Read only in actionTriggered; the session is dereferenced with !!, so creating the service
     * while the session is null throws a NullPointerException.
     */
    private val uriRouterService by mainThreadLazy { UriRouterService(router, context, client.sessionKernel.session!!) }
    /**
     * Both lateinit properties are set only after getCampaign succeeds; logging (other than
     * logCancel) or triggering actions earlier throws.
     */
    lateinit var campaign: AdhocCampaign
    lateinit var campaignType: AdhocCampaign.Companion.CampaignType

    override fun onViewCreated() {
        super.onViewCreated()
        // If ensureSessionExists returns false, no request is made and campaign and campaignType
        // stay uninitialised.
        if (ensureSessionExists(context, client)) {
            // The first lambda takes the error and the second the response, whose campaign is
            // stored before loadCampaign reads it.
            compositeDisposable += client.getCampaign(campaignId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy({ Crashlytics.logException(it); view.cancelAndFinish() }, {
                        campaign = it.campaign
                        loadCampaign()
                    })
        }
    }

    private fun loadCampaign() {
        // PREMIUM is chosen when the button action, or failing that the image action, contains
        // "purchase_premium"; anything else, including a null button or image, is AD. Example: a
        // null button with image action "open/purchase_premium/gold" gives PREMIUM.
        campaignType = if (campaign.button?.action?.contains("purchase_premium") == true) {
            AdhocCampaign.Companion.CampaignType.PREMIUM
        } else if (campaign.image?.action?.contains("purchase_premium") == true) {
            AdhocCampaign.Companion.CampaignType.PREMIUM
        } else {
            AdhocCampaign.Companion.CampaignType.AD
        }
        // campaignType must already be assigned here because logOpen branches on it.
        logOpen()

        view.showCampaign()
    }

    /**
     * Returns the text after the last slash of the button action, so "purchase_premium/gold" gives
     * "gold". An action without a slash is returned whole, and a null button or action gives null,
     * even for campaigns that became PREMIUM through the image.
     */
    private fun getProductId(): String? = campaign.button?.action?.substringAfterLast("/")

    private fun logOpen() {
        when (campaignType) {
            AdhocCampaign.Companion.CampaignType.PREMIUM -> Analytics.log(
                    EventIn.Premium.Opened(*(buildPremiumArguments())))
            AdhocCampaign.Companion.CampaignType.AD-> Analytics.log(EventIn.Ad.Shown(*campaign.buildAnalytics()))
        }
    }

    private fun logClick() {
        when (campaignType) {
            AdhocCampaign.Companion.CampaignType.PREMIUM -> Analytics.log(
                    EventIn.Premium.TapOnPurchase(*(buildPremiumArguments())))
            AdhocCampaign.Companion.CampaignType.AD -> Analytics.log(EventIn.Ad.TapOnCTA(*campaign.buildAnalytics()))
        }
    }

    fun logCancel() {
        // The isInitialized check makes this a no-op before a successful load; AD campaigns also
        // log nothing on cancel.
        if (::campaignType.isInitialized && campaignType == AdhocCampaign.Companion.CampaignType.PREMIUM) {
            Analytics.log(
                    EventIn.Premium.TapOnCancel(*(buildPremiumArguments()))
            )
        }
    }

    /**
     * Passes the product id derived from the button action and the fixed paywall value
     * "ad_hoc_campaign" to campaign.buildAnalytics.
     */
    private fun buildPremiumArguments(): Array<Pair<String, Any?>> =
            campaign.buildAnalytics(being(product_Id, getProductId()),
                    being(paywall, "ad_hoc_campaign"))

    /**
     * Uses the caller's productId and receiptId instead of getProductId, and logs regardless of
     * campaignType.
     */
    fun logPurchase(productId: String, receiptId: String) =
            Analytics.log(EventIn.Premium.PurchaseCompleted(*campaign.buildAnalytics(
                    being(product_Id, productId), being(receiptIdParameter, receiptId),
                    being(paywall, "ad_hoc_campaign")
            )))

    /**
     * logClick runs before routing, so the click event is recorded even if handling the URI
     * throws; the action string is passed to handleUri unchanged.
     */
    fun actionTriggered(action: String) {
        logClick()
        uriRouterService.handleUri(action)
    }
}
