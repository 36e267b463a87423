package com.rensavik.android.product

import android.app.Application
import android.os.Bundle
import android.os.Looper
import com.android.vending.billing.IInAppBillingService
import androidx.test.core.app.ApplicationProvider
import com.rensavik.android.models.net.product.subscription.Subscription
import com.rensavik.android.models.net.request.HornetTransactionWrapper
import com.rensavik.android.net.HornetApiClient
import io.reactivex.Completable
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.rensavik.android.TestFirebase
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.IOException
import java.lang.reflect.Proxy

/** Jobs 43 and 45: the premium products on offer and restoring purchases, with the store as the outside boundary. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PremiumPurchasesTest {

    private val context: Application = ApplicationProvider.getApplicationContext()
    private val sent = mutableListOf<HornetTransactionWrapper.HornetTransaction>()

    private fun membership(id: String, type: String, position: Int, active: Boolean = true, trial: Boolean = false) =
        Subscription(id, type, active, "internal-$id", id, 0, 0, 1, 0f, trial, position)

    private val memberships = arrayListOf(
        membership("premium.month", "auto_renewable_subscription", 2),
        membership("premium.week", "non_renewing", 1),
    )

    /** The app's API: memberships to offer and the transaction endpoint (refusing one product). */
    private val client = Proxy.newProxyInstance(HornetApiClient::class.java.classLoader, arrayOf(HornetApiClient::class.java)) { _, m, args ->
        when (m.name) {
            "getPremiumMemberships" -> Single.just(ArrayList(memberships))
            "doPremiumMembershipTransaction" -> (args[0] as HornetTransactionWrapper).transaction.let {
                sent += it
                if (it.productInternalId == "internal-premium.refused") Completable.error(IOException("refused")) else Completable.complete()
            }
            else -> null
        }
    } as HornetApiClient

    private fun interactor(store: IInAppBillingService? = null) = productInteractor(context, client, store)

    private fun <T : Any> settle(single: io.reactivex.rxjava3.core.Single<T>): T {
        var result: Result<T>? = null
        single.subscribe({ result = Result.success(it) }, { result = Result.failure(it) })
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            result?.let { return it.getOrThrow() }
            Thread.sleep(10)
        }
        throw AssertionError("no answer")
    }

    @Before
    fun remoteConfigStarts() {
        TestFirebase.start(context)
    }

    @Test
    fun anUnpaidStoreRestoresNothingAndSendsNothing() {
        var nothingToRestore = false
        val restored = settle(interactor().restorePurchases { nothingToRestore = true })
        assertEquals(0, restored)
        assertTrue(nothingToRestore)
        assertTrue(sent.isEmpty())
    }

    @Test
    fun thePaywallAsksTheStoreForActiveProductsAndReportsAnUnpaidStoreAsAFailure() {
        memberships += listOf(
            membership("premium.year", "auto_renewable_subscription", 3),
            membership("premium.trial", "auto_renewable_subscription", 4, trial = true),
            membership("premium.old", "auto_renewable_subscription", 5, active = false),
            membership("premium.unknown", "auto_renewable_subscription", 6),
        )
        val asked = mutableListOf<String>()
        val store = object : TestStore() {
            override fun getSkuDetails(apiVersion: Int, packageName: String?, type: String?, skus: Bundle) = Bundle().apply {
                val ids = skus.getStringArrayList("ITEM_ID_LIST")!!
                asked += "$type:$ids"
                putInt("RESPONSE_CODE", 0)
                putStringArrayList("DETAILS_LIST", ArrayList(ids.filter { it != "premium.unknown" }.map {
                    """{"productId":"$it","type":"$type","price":"$4.99","title":"$it","price_currency_code":"USD","price_amount_micros":"4990000"}"""
                }))
            }
        }
        settle(interactor(store).skuRxSingle(refresh = false) { throw AssertionError(it) })
        assertEquals(listOf("inapp:[premium.week]", "subs:[premium.month, premium.year, premium.unknown]"), asked)

        val errors = mutableListOf<Throwable?>()
        interactor().skuRxSingle(refresh = true) { errors += it }.subscribe({ throw AssertionError("offered $it") }, { throw it })
        repeat(100) { shadowOf(Looper.getMainLooper()).idle(); if (errors.isEmpty()) Thread.sleep(10) }
        assertTrue(errors.single() is BillingClientError)
    }
}
