/*
 * Builds the purchase path from a fake billing store up to EntitlementViewModel and checks which
 * products the GridBoost purchase screen ends up with. The store answers each product-details
 * request with one JSON entry per requested id, taking the count, price and title from the number
 * after "boost.". productInteractor, PurchasesBridgeImpl, EntitlementKernel and
 * EntitlementsBridgeImpl carry that through, and purchaseEntitlement fills the screen state's
 * products. The route asks for boost.3 before boost.1, so the expected reverse order shows the
 * products come out cheapest first.
 */
package com.rensavik.android.kernels

import android.app.Application
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.rensavik.android.TestFirebase
import com.rensavik.android.features.bridge.EntitlementsBridgeImpl
import com.rensavik.android.features.bridge.PurchasesBridgeImpl
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.product.productInteractor
import com.rensavik.android.product.TestStore
import com.rensavik.feature.purchases.domain.Purchasable
import com.rensavik.feature.purchases.domain.PurchaseRoute
import com.rensavik.feature.purchases.domain.entitlements.EntitlementType
import com.rensavik.feature.purchases.ui.entitlements.EntitlementViewModel
import com.rensavik.feature.purchases.ui.entitlements.PurchaseScreen
import com.rensavik.feature.purchases.ui.entitlements.screens.PurchaseEntitlementScreenState
import com.rensavik.testing.unused
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The entitlement purchase sheet lists the route's products with the store's names and prices, cheapest first. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EntitlementProductsTest {

    private val context: Application = ApplicationProvider.getApplicationContext()

    /**
     * Starts Firebase in the constructor, before the test builds any kernel.
     */
    init {
        TestFirebase.start(context)
    }

    /** The Play Store's billing service, answering product details with its camelCase keys. */
    private val store = object : TestStore() {
        // Answers RESPONSE_CODE 0 with a DETAILS_LIST built from ITEM_ID_LIST; the !! fails the
        // call if the request carries no such list.
        override fun getSkuDetails(apiVersion: Int, packageName: String?, type: String?, skus: Bundle) = Bundle().apply {
            putInt("RESPONSE_CODE", 0)
            putStringArrayList("DETAILS_LIST", ArrayList(skus.getStringArrayList("ITEM_ID_LIST")!!.map {
                // For "boost.3" the count is 3, giving price "€3.99", title "3 Boosts (App)" and
                // price_amount_micros 3990000. An id without a numeric suffix throws
                // NumberFormatException.
                val count = it.removePrefix("boost.").toInt()
                """{"productId":"$it","type":"$type","price":"€$count.99","title":"$count Boosts (App)","price_currency_code":"EUR","price_amount_micros":"${count}990000"}"""
            }))
        }
    }

    @Test
    fun theStoreProductsAreOfferedByIdNameAndPrice() {
        // Only sessionKernel is overridden, backed by the app's SessionKernel instance for this
        // context.
        val client = object : HornetApiClient by unused() {
            override val sessionKernel get() = SessionKernel.getInstance(context)
        }
        val interactor = productInteractor(context, client, store)

        val model = EntitlementViewModel(EntitlementsBridgeImpl(context, PurchasesBridgeImpl(interactor), EntitlementKernel(context, client)))
        // Lists the ids in descending price order so that sorting shows in the result.
        model.purchaseRoute = PurchaseRoute.Custom(products = listOf("boost.3", "boost.1"), autoActivate = true)
        val screen = PurchaseScreen.PurchaseEntitlement(PurchaseEntitlementScreenState(EntitlementType.GridBoost))
        runBlocking { model.purchaseEntitlement(screen) }
        // The expected names are the store titles without "(App)" but with the trailing space
        // kept, so "3 Boosts (App)" is expected as "3 Boosts ". The price 3.99f matches 3990000
        // micros divided by one million.
        assertEquals(listOf(Purchasable("boost.1", "1 Boosts ", "€1.99", 1.99f), Purchasable("boost.3", "3 Boosts ", "€3.99", 3.99f)),
            screen.state.products.value)
    }
}
