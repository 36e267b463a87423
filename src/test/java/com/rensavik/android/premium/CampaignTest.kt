package com.rensavik.android.premium

import android.app.Application
import android.os.Looper
import com.rensavik.android.TestFirebase
import com.rensavik.android.features.adhoccampaign_postback.AdHocCampaginPostBackInteractor
import com.rensavik.android.kernels.EntitlementKernel
import com.rensavik.android.kernels.SessionKernel
import com.rensavik.android.models.net.product.PlaystoreTransactionData
import com.rensavik.android.models.net.product.subscription.Subscription
import com.rensavik.android.models.net.response.CampaignWrapper
import com.rensavik.android.models.net.response.SessionData
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.product.ProductInteractor
import com.rensavik.android.utils.JsonUtils
import com.rensavik.android.utils.purchases.PlaystoreServiceController
import com.rensavik.testing.unused
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.IOException

/** Job 39: a campaign opens as an ad or as a premium offer, and closes when it cannot be shown or bought. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CampaignTest {

    private val activity = TestFirebase.activity()
    private val gson = JsonUtils.getFullFeaturedGsonInstance()
    private val events = mutableListOf<String>()
    private var campaign: Single<CampaignWrapper> = Single.error(IOException("offline"))

    private fun campaign(action: String) = Single.just(gson.fromJson("""{"adhoc_campaign":{"id":9,"analytics":{},"layout":"full",
        "image":{"url":"i","action":"$action"},"button":{"text":"Go","text_color":"#fff","background_color":"#000","action":"$action"}}}""",
        CampaignWrapper::class.java))

    private val client: HornetApiClient = object : HornetApiClient by unused() {
        override val isSessionAvailable = true
        override val sessionKernel get() = SessionKernel.getInstance(activity)
        override fun getCampaign(campaignId: String) = campaign.doOnSubscribe { events += "campaign:$campaignId" }
        override fun getPremiumMemberships() = Single.just(ArrayList<Subscription>()) // nothing on sale here
    }
    private val view = object : PremiumCampaignContract.PremiumCampaignView by unused() {
        override fun showCampaign() { events += "shown" }
        override fun loadingFailed() { events += "loading failed" }
        override fun purchaseFailed() { events += "purchase failed" }
        override fun finish() { events += "closed" }
    }

    private fun open(): PremiumCampaignPresenter {
        SessionKernel.getInstance(activity).setSession(gson.fromJson("""{"profile":{"id":1}}""", SessionData.Session::class.java))
        val products = ProductInteractor::class.java.declaredConstructors.first { it.parameterCount == 4 }.run {
            isAccessible = true
            newInstance(activity, client, EntitlementKernel(activity, client), PlaystoreServiceController(activity)) as ProductInteractor
        }
        return PremiumCampaignPresenter(view, activity, "c1", unused(), client, products, AdHocCampaginPostBackInteractor(activity))
            .apply { onViewCreated(); shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun anAdCampaignIsShownAndCannotBeBought() {
        campaign = campaign("app://discover/places")
        open().completeSubscriptionPurchase(PlaystoreTransactionData(orderId = "o", packageName = "p", productId = "premium.month", purchaseToken = "t"), "sig")
        assertEquals(listOf("campaign:c1", "shown", "purchase failed"), events)
    }

    @Test
    fun aPremiumCampaignWithoutItsProductFailsAndAFailedFetchCloses() {
        campaign = campaign("app://purchase_premium/subscriptions/premium.month")
        open()
        campaign = Single.error(IOException("offline"))
        open()
        assertEquals(listOf("campaign:c1", "loading failed", "campaign:c1", "closed"), events)
    }
}
