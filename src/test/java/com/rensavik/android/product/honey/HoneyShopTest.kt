package com.rensavik.android.product.honey

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.rensavik.android.analytics.AdReferrer
import com.rensavik.android.analytics.Referrer
import com.rensavik.android.bus.RxEventBus
import com.rensavik.android.bus.events.HoneyPurchaseFinishedEvent
import com.rensavik.android.kernels.EntitlementKernel
import com.rensavik.android.models.net.product.PlaystoreTransaction
import com.rensavik.android.models.net.product.PlaystoreTransactionData
import com.rensavik.android.models.net.request.HornetTransactionWrapper
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.product.ProductInteractor
import com.rensavik.android.routing.Router
import com.rensavik.android.utils.purchases.PlaystoreServiceController
import io.reactivex.Completable
import org.junit.Assert.assertEquals
import com.rensavik.android.TestFirebase
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.IOException
import java.lang.reflect.Proxy

/** Job 46: opening the honey shop and recording a honey purchase. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HoneyShopTest {

    private val context: Application = ApplicationProvider.getApplicationContext()
    private val calls = mutableListOf<String>()
    private var serverAnswer: Completable = Completable.complete()

    private fun <T> fake(type: Class<T>, answer: (String, Array<Any?>) -> Any?): T = type.cast(
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, args -> answer(m.name, args ?: emptyArray()) })

    private val client = fake(HornetApiClient::class.java) { name, args ->
        if (name != "doPremiumMembershipTransaction") return@fake null
        (args[0] as HornetTransactionWrapper).transaction.let { calls += "server:${it.productInternalId}/${it.paywall}/${it.restored}" }
        serverAnswer
    }

    private val interactor: ProductInteractor = ProductInteractor::class.java.declaredConstructors.first { it.parameterCount == 4 }
        .apply { isAccessible = true }
        .newInstance(context, client, EntitlementKernel(context, client), PlaystoreServiceController(context)) as ProductInteractor

    @Before
    fun crashReportingStarts() {
        TestFirebase.start(context)
    }

    @Test
    fun theHomeScreenOpensTheShopWithItsReferrer() {
        val router = fake(Router::class.java) { name, args -> calls += "$name:${args.toList()}"; null }
        for (referrer in listOf(AdReferrer("chat", "unit-9", true), Referrer("profile"), null)) {
            val view = object : HoneyHomeContract.HoneyHomeView {
                override fun buildReferrer() = referrer
                override fun getIntent() = Intent()
            }
            HoneyHomePresenter(view, router, context, client, interactor).onViewCreated()
        }
        assertEquals(listOf("openPurchaseHoney:[chat, unit-9, true]", "openPurchaseHoney:[profile, null, false]"), calls)
    }

    @Test
    fun aHoneyPurchaseIsRecordedBeforeItIsAnnouncedAndAFailureIsNot() {
        val events = RxEventBus.observable.subscribe { calls += "event:" + it.javaClass.simpleName + ((it as? HoneyPurchaseFinishedEvent)?.transactionData?.orderId ?: "") }
        val data = PlaystoreTransactionData(orderId = "o-1", packageName = "p", productId = "honey.100", purchaseToken = "t-1")
        val outcome = { transaction: PlaystoreTransaction ->
            interactor.handlePurchaseResult(transaction).subscribe({ calls += "done" }, { calls += "failed:" + it.message })
            shadowOf(Looper.getMainLooper()).idle()
        }
        outcome(PlaystoreTransaction("internal-100", data, "sig"))
        serverAnswer = Completable.error(IOException("refused"))
        outcome(PlaystoreTransaction("internal-100", data, "sig"))
        events.dispose()
        assertEquals(listOf(
            "event:HoneyPurchaseStartedEvent", "server:internal-100//false", "event:HoneyPurchaseFinishedEvento-1", "done",
            "event:HoneyPurchaseStartedEvent", "server:internal-100//false", "failed:refused",
        ), calls)
    }
}
