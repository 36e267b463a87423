package com.rensavik.android.product

import android.app.Application
import android.os.Bundle
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.rensavik.android.TestFirebase
import com.rensavik.android.kernels.SessionKernel
import com.rensavik.android.models.net.product.subscription.Subscription
import com.rensavik.android.net.HornetApiClient
import com.rensavik.testing.unused
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 43: the paywall offers the server's memberships with the prices the store gives in its own JSON. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaywallStoreProductsTest {

    private val context: Application = ApplicationProvider.getApplicationContext()
    private val asked = mutableListOf<String>()

    init {
        TestFirebase.start(context)
    }

    private val client = object : HornetApiClient by unused() {
        override val sessionKernel get() = SessionKernel.getInstance(context)
        override fun getPremiumMemberships() = Single.just(arrayListOf(
            Subscription("premium.month", "auto_renewable_subscription", true, "internal-month", "Month", 0, 0, 1, 0f, false, 2),
            Subscription("premium.week", "non_renewing", true, "internal-week", "Week", 0, 0, 1, 0f, false, 1),
        ))
    }

    /** The Play Store's billing service, answering product details with its camelCase keys. */
    private val store = object : TestStore() {
        override fun getSkuDetails(apiVersion: Int, packageName: String?, type: String?, skus: Bundle) = Bundle().apply {
            val ids = skus.getStringArrayList("ITEM_ID_LIST")!!
            asked += "$type:$ids"
            putInt("RESPONSE_CODE", 0)
            putStringArrayList("DETAILS_LIST", ArrayList(ids.map {
                """{"productId":"$it","type":"$type","price":"€${it.length}.99","title":"$it","price_currency_code":"EUR","price_amount_micros":"${it.length}990000"}"""
            }))
        }
    }

    private val interactor = productInteractor(context, client, store)

    private fun offered(refresh: Boolean): List<String> {
        var result: List<Subscription>? = null
        interactor.skuRxSingle(refresh) { throw AssertionError(it) }.subscribe({ result = it }, { throw it })
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            result?.let { list -> return list.map { "${it.productId} ${it.skuDetails?.price} ${it.skuDetails?.priceValue}" } }
            Thread.sleep(10)
        }
        throw AssertionError("no products")
    }

    @Test
    fun eachMembershipIsOfferedWithTheStorePrice() {
        assertEquals(listOf("premium.week €12.99 12.99", "premium.month €13.99 13.99"), offered(refresh = false))
    }

    @Test
    fun aRefreshReplacesTheCachedMembershipsInsteadOfAddingThemAgain() {
        val first = offered(refresh = false)
        offered(refresh = true)
        asked.clear()
        assertEquals(first, offered(refresh = false))
        assertEquals(listOf("inapp:[premium.week]", "subs:[premium.month]"), asked)
    }
}
