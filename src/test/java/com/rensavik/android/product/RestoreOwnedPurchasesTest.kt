package com.rensavik.android.product

import android.app.Application
import android.os.Bundle
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.rensavik.android.TestFirebase
import com.rensavik.android.kernels.SessionKernel
import com.rensavik.android.models.net.product.subscription.Subscription
import com.rensavik.android.models.net.request.HornetTransactionWrapper
import com.rensavik.android.net.HornetApiClient
import com.rensavik.testing.unused
import io.reactivex.Completable
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 45: restoring sends the subscriptions the store account owns (read from the store's purchase JSON) to the server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RestoreOwnedPurchasesTest {

    private val context: Application = ApplicationProvider.getApplicationContext()
    private val sent = mutableListOf<String>()

    init {
        TestFirebase.start(context)
    }

    private val client = object : HornetApiClient by unused() {
        override val sessionKernel get() = SessionKernel.getInstance(context)
        override fun getPremiumMemberships() = Single.just(arrayListOf(
            Subscription("premium.month", "auto_renewable_subscription", true, "internal-month", "Month", 0, 0, 1, 0f, false, 1),
            Subscription("premium.year", "auto_renewable_subscription", true, "internal-year", "Year", 0, 0, 12, 0f, false, 2),
        ))
        override fun doPremiumMembershipTransaction(transaction: HornetTransactionWrapper): Completable {
            with(transaction.transaction) { sent += "$productInternalId restored=$restored $signature" }
            return Completable.complete()
        }
    }

    private fun purchase(productId: String, state: Int) =
        """{"orderId":"GPA.$productId","packageName":"app","productId":"$productId","purchaseTime":1,"purchaseState":$state,"purchaseToken":"token-$productId","autoRenewing":true}"""

    /** The store account owns a paid monthly and a refunded yearly subscription. */
    private val store = object : TestStore() {
        override fun getPurchases(apiVersion: Int, packageName: String?, type: String?, token: String?) = Bundle().apply {
            putInt("RESPONSE_CODE", 0)
            val owned = if (type == "subs") listOf(purchase("premium.month", 0), purchase("premium.year", 2)) else emptyList()
            putStringArrayList("INAPP_PURCHASE_DATA_LIST", ArrayList(owned))
            putStringArrayList("INAPP_DATA_SIGNATURE_LIST", ArrayList(owned.indices.map { "signature-$it" }))
        }
    }

    @Test
    fun aPaidSubscriptionIsRestoredAndARefundedOneIsNot() {
        val interactor = productInteractor(context, client, store)

        var restored: Int? = null
        interactor.restorePurchases { throw AssertionError("the store owns purchases") }.subscribe({ restored = it }, { throw it })
        repeat(300) { if (restored == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
        assertEquals(1, restored)
        assertEquals(listOf("internal-month restored=true signature-0"), sent)
    }
}
