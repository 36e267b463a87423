package com.rensavik.android.features.premium_unbundling.purchase

import android.app.Activity
import com.android.billingclient.api.ProxyBillingActivity
import com.rensavik.android.activity.SignInSteps
import com.rensavik.android.activity.SignInSteps.app
import com.rensavik.android.activity.SignInSteps.idleUntil
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.models.net.product.currency.Entitlement
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.product.PlayStore
import com.rensavik.android.start.Screen
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * A purchase link of a single feature (a campaign's button or a push hands it to the link
 * router) opens the store's purchase screen for its product; the store takes the payment (as a test
 * alone makes it), the server redeems the purchase and the member has the feature from then on. A link
 * that lists products opens the purchase sheet, whose button opens the store's purchase screen; a power boost's
 * link opens the power boost's sheet.
 */
@RunWith(RobolectricTestRunner::class)
class SingleFeaturePurchaseTest {

    @Test
    fun aPurchaseLinkBuysTheFeatureAndTheServerUnlocksIt() {
        val client = HornetApiClientImpl.getInstance(app)
        val google = SignInSteps.newGoogleAccount()
        val home = SignInSteps.signInToHome(google).get()
        assertNull(client.entitlementKernel.getNotExpiredEntitlement(Entitlement.readReceipts))
        fun redeemed() = File("target/standin/server.log").readLines().count { it.contains("POST app-api.example/api/v3/premium_memberships/transactions") && it.endsWith("-> 204") }
        val redeemedBefore = redeemed()

        assertTrue(SimpleDi.handleUri("hrnt://purchase_product/entitlements/feature.read_receipts.1week?paywall=chat_read_receipts"))
        idleUntil("the store's purchase screen") { shadowOf(home).lastIntentSenderRequest != null }
        shadowOf(home).callOnActivityResult(shadowOf(home).lastIntentSenderRequest.requestCode, Activity.RESULT_OK,
            PlayStore.onDevice.paid("feature.read_receipts.1week", "inapp"))
        idleUntil("the purchase redeemed") { redeemed() > redeemedBefore }

        // A campaign's offers open the purchase sheet: the feature for the week that the products loaded at sign-in
        // give it; its button opens the store's purchase screen too.
        assertTrue(SimpleDi.handleUri("hrnt://purchase_products?products%5B%5D=feature.read_receipts.1week"))
        idleUntil("the purchase sheet") { "Read receipts for 7 days" in Screen.texts(home) }
        SignInSteps.tapText(home, "Unlock for")
        idleUntil("the store's purchase screen from the sheet") {
            generateSequence { shadowOf(home).nextStartedActivity }.any { it.component?.className == ProxyBillingActivity::class.java.name }
        }

        // A power boost's link opens its own sheet, its filters to pick; a member without a profile photo meets its
        // "photo needed" dialog over it, whose Cancel closes the sheet.
        assertTrue(SimpleDi.handleUri("hrnt://purchase_products?products%5B%5D=feature.power_boost.1hour"))
        idleUntil("the power boost sheet") { Screen.texts(home).containsAll(listOf("Age", "Role", "Only guys with a photo", "Profile photo needed")) }
        SignInSteps.tapText(home, "Cancel")
        idleUntil("the power boost sheet closed") { "Only guys with a photo" !in Screen.texts(home) }

        SignInSteps.signInAgain(google, home)
        client.entitlementKernel.initialize().blockingAwait()
        assertNotNull(client.entitlementKernel.getNotExpiredEntitlement(Entitlement.readReceipts))
    }
}
