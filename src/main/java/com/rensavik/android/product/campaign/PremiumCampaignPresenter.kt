/*
 * Drives an ad-hoc campaign screen. When the view is created it fetches the campaign by id,
 * classifies it as a premium or ad campaign, and shows ad campaigns at once; premium campaigns are
 * shown only after their SKU details are loaded. The fields campaign, campaignType and skuDetails
 * are filled in that order and read by later calls, so actionTriggered, logOpen and
 * completeSubscriptionPurchase depend on the fetch and loadCampaign having run. User actions log
 * analytics by campaign type and are routed as URIs, and a Play Store purchase is completed by
 * sending a transaction priced from the stored SKU details.
 */
package com.rensavik.android.product.campaign

import android.content.Context
import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.EventIn
import com.rensavik.android.analytics.Paywall
import com.rensavik.android.analytics.Product_Id
import com.rensavik.android.analytics.being
import com.rensavik.android.commons.extensions.debug
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.core.LifecycleBoundPresenter
import com.rensavik.android.features.adhoccampaign_postback.AdHocCampaginPostBackInteractor
import com.rensavik.android.features.login_takeover.LoginTakeOverHelper
import com.rensavik.android.models.net.product.PlaystoreTransactionData
import com.rensavik.android.models.net.request.HornetTransactionWrapper
import com.rensavik.android.models.net.response.AdhocCampaign
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.product.ProductInteractor
import com.rensavik.android.routing.Router
import com.rensavik.android.services.UriRouterService
import com.rensavik.android.utils.subscribeBy
import com.rensavik.commons.feature.purchases.HornetProduct
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * When no client is passed, the shared client instance for the context is used, and
 * productInteractor defaults to that client's interactor.
 */
class PremiumCampaignPresenter(val view: PremiumCampaignContract.PremiumCampaignView, context: Context, private val campaignId: String, router: Router,
                               client: HornetApiClient = HornetApiClientImpl.getInstance(context),
                               private val productInteractor: ProductInteractor = client.productInteractor,
                               private val postBackInteractor : AdHocCampaginPostBackInteractor = AdHocCampaginPostBackInteractor(context)):
        LifecycleBoundPresenter(context, client){

    companion object {
        /**
         * Paywall name shared by the premium analytics events and the paywall field of the
         * purchase transaction.
         */
        private const val CAMPAIGN_PAYWALL = "ad_hoc_campaign"
    }

    /**
     * Set only by a successful campaign fetch in onViewCreated; every analytics and product-id
     * lookup yields null before that.
     */
    private var campaign: AdhocCampaign? = null
    /**
     * Stays null until loadCampaign runs, so earlier actions log no event.
     */
    private var campaignType : AdhocCampaign.Companion.CampaignType? = null
    /**
     * Holds only the first entry of the combined SKU list; while it is null,
     * completeSubscriptionPurchase reports failure.
     */
    private var skuDetails: HornetProduct.SkuDetails? = null

    /**
     * Built on the first routed action; LazyThreadSafetyMode.NONE skips locking, so it relies on
     * being reached from a single thread.
     */
    private val uriRouterService: UriRouterService by lazy(LazyThreadSafetyMode.NONE) {
        UriRouterService(context, client, router)
    }


    /**
     * Logs a tap event matching the campaign type, then routes the action with the paywall
     * appended; with no type yet, nothing is logged but the action is still routed.
     */
    fun actionTriggered(action: String){

        debug("pub> action $action", this)

        when (campaignType){
            AdhocCampaign.Companion.CampaignType.PREMIUM -> {
                buildPremiumArgs()?.also {
                    Analytics.log(EventIn.Premium.TapOnPurchase(*it))
                }
            }

            AdhocCampaign.Companion.CampaignType.AD -> {
                campaign?.let {
                    Analytics.log(EventIn.Ad.TapOnCTA(*it.buildAnalytics()))
                }
            }

            else ->{}
        }
        uriRouterService.handleUri(LoginTakeOverHelper().appendPaywall(action))
    }

    /**
     * Adds the product id and paywall to the campaign's own analytics pairs, or returns null when
     * no campaign is loaded.
     */
    private fun buildPremiumArgs(): Array<Pair<String, Any>>? {
        return campaign?.buildAnalytics(
                being(Product_Id, productId),
                being(Paywall,CAMPAIGN_PAYWALL))
    }


    /**
     * The last path segment of the button action, falling back to the image action only when the
     * button or its action is null; for "a/b/xyz" it gives "xyz", and an action without a slash is
     * returned whole.
     */
    private val productId
        get() = campaign?.button?.action?.substringAfterLast("/") ?: campaign?.image?.action?.substringAfterLast("/")

    fun loadCampaign(){
        // A campaign is a premium one when either its button or its image leads to a premium purchase
        val bPremiumCampaign = campaign?.button?.action?.contains("purchase_premium") == true || campaign?.image?.action?.contains("purchase_premium") == true

        // Ad campaigns need no SKU lookup, so they are logged and shown right away.
        if (!bPremiumCampaign){
            campaignType = AdhocCampaign.Companion.CampaignType.AD
            logOpen()
            view.showCampaign()
            return
        }

        campaignType = AdhocCampaign.Companion.CampaignType.PREMIUM

        // An empty id is used when neither the button nor the image has an action.
        val productId = productId ?: ""

        val honeySkuDetails = productInteractor.honeyProductsSkuDetailsList

        // The cached honey SKU list is reused when not empty; otherwise getSkuDetails is called on
        // the interactor.
        val getSkuDetailsHoney = if (honeySkuDetails.isEmpty()){
            Single.create<ArrayList<HornetProduct.SkuDetails>> {productInteractor.getSkuDetails(productId, honeySkuDetails) }
        } else {
            Single.just(ArrayList(honeySkuDetails))
        }

        // Reads productId again at subscription time and maps the interactor callbacks to the
        // Single's error and success.
        val getSkuDetailsSkipprom = Single.create<ArrayList<HornetProduct.SkuDetails>> { subscriber ->
            val productId = this.productId ?: ""
            productInteractor.getSkipPromSkuDetails(productId, {
                subscriber.onError(it)
            }) {
                subscriber.onSuccess(it)
            }
        }

        // Waits for both lists and concatenates them with honey entries first, so honey [h1, h2]
        // and skip-prom [s1] give [h1, h2, s1] and h1 becomes skuDetails; a failure in either
        // source fails the whole zip.
        val getSkuDetails: Single<ArrayList<HornetProduct.SkuDetails>> = Single.zip(getSkuDetailsHoney, getSkuDetailsSkipprom,
                BiFunction { temp1: ArrayList<HornetProduct.SkuDetails>, temp2: ArrayList<HornetProduct.SkuDetails> ->
                    val skuDetails = ArrayList<HornetProduct.SkuDetails>()
                    skuDetails.addAll(temp1)
                    skuDetails.addAll(temp2)
                    skuDetails
                })

        // Only the final observeOn decides the thread, so both callbacks run on the main thread
        // where the view is updated.
        subscribeBy(getSkuDetails.subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()),
                {
                    debug("boost>2... $it ${it.message} ${this.productId}", this)
                    // A retry reruns loadCampaign, which classifies the stored campaign again and
                    // repeats both lookups.
                    view.retryOrCancel { loadCampaign() }
                },
                {
                    it.firstOrNull()?.also { details ->
                        skuDetails = details
                        logOpen()
                        view.showCampaign()
                    }
                    // An empty combined list leaves skuDetails null and is reported as a loading
                    // failure.
                    if (skuDetails == null){
                        debug("boost>1... null ${this.productId}", this)
                        view.loadingFailed()
                    }
                })
    }

    /**
     * Logs the open event for the current type; premium events are skipped when no campaign is
     * loaded.
     */
    private fun logOpen(){
        when (campaignType){
            AdhocCampaign.Companion.CampaignType.PREMIUM -> {
                buildPremiumArgs()?.also {
                    Analytics.log(EventIn.Premium.Opened(*it))
                }
            }

            AdhocCampaign.Companion.CampaignType.AD -> {
                campaign?.let {
                    Analytics.log(EventIn.Ad.Shown(*it.buildAnalytics()))
                }
            }

            else ->{}
        }
    }

    override fun onViewCreated() {
        super.onViewCreated()

        // Without a session the campaign is never fetched.
        if (!ensureSessionExists(context, client))
            return

        // Added to compositeDisposable so the fetch is disposed with the presenter lifecycle; a
        // failed fetch is logged and closes the screen.
        compositeDisposable += subscribeBy(client.getCampaign(campaignId).observeOn(AndroidSchedulers.mainThread()),
                {
                    Crashlytics.logException(it)
                    view.finish()
                },
                {
                    campaign = it.campaign
                    loadCampaign()

                    // Sent right after loadCampaign starts, so for premium campaigns it does not
                    // wait for the SKU lookup; the id and postback may be null.
                    postBackInteractor.postAdHocCampaignPostBack(campaign?.id,campaign?.postBack)
                })

    }


    /**
     * Prices the transaction from the loaded SKU details and marks it as a new, unrestored
     * campaign purchase; the server result maps to purchaseComplete or purchaseFailed, and without
     * SKU details it fails immediately.
     */
    fun completeSubscriptionPurchase(playstoreTransactionData: PlaystoreTransactionData, origin: String){
        skuDetails?.let {
            val transaction = HornetTransactionWrapper(productId, playstoreTransactionData, origin)
            transaction.transaction?.currency = it.price_currency_code
            transaction.transaction?.price = it.priceValue?.toFloat()
            transaction.transaction?.paywall = CAMPAIGN_PAYWALL
            transaction.transaction?.restored = false

            subscribeBy(client.doPlaystoreTransaction(transaction),
                    { view.purchaseFailed() },
                    { view.purchaseComplete()})
        }?: view.purchaseFailed()
    }
}
