/*
 * Drives EntitlementKernel with two entitlements of different lifetimes and checks, after real
 * time has passed, which features still count as active and which events the bus carried. The
 * kernel is built on a client proxy that answers every call with null, so nothing is owned after
 * initialize. A subscription on RxEventBus records each EntitlementEvent as its class name and
 * feature. Their final order shows that each receipt and the expiry are announced.
 */
package com.rensavik.android.kernels

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.rensavik.android.bus.RxEventBus
import com.rensavik.android.bus.events.EntitlementEvent
import com.rensavik.android.models.net.product.currency.Entitlement
import com.rensavik.android.net.HornetApiClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import com.rensavik.android.TestFirebase
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.threeten.bp.ZonedDateTime
import java.lang.reflect.Proxy

/** A bought feature stays unlocked only until its entitlement runs out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EntitlementsTest {

    private val context: Application = ApplicationProvider.getApplicationContext()

    /** The app's API with no session: nothing is owned at start. */
    private val client = Proxy.newProxyInstance(HornetApiClient::class.java.classLoader, arrayOf(HornetApiClient::class.java)) { _, _, _ -> null } as HornetApiClient

    @Before
    fun crashReportingStarts() {
        TestFirebase.start(context)
    }

    @Test
    fun aReceivedEntitlementUnlocksItsFeatureUntilItExpires() {
        // Gets entries such as "EntitlementReceivedEvent:remove_ads", combining the event class's
        // simple name and the feature.
        val events = mutableListOf<String>()
        val subscription = RxEventBus.observable.filter { it is EntitlementEvent }
            .subscribe { events += it.javaClass.simpleName + ":" + (it as EntitlementEvent).entitlement.feature }
        val kernel = EntitlementKernel(context, client)
        kernel.initialize().blockingAwait()
        assertFalse(kernel.isEntitlementActive("remove_ads"))

        // Expires one second from now; the 1200 ms sleep below passes that with 200 ms to spare,
        // while lasting stays valid for a day.
        val shortLived = Entitlement(1, "remove_ads", ZonedDateTime.now().plusSeconds(1))
        val lasting = Entitlement(2, "read_receipts", ZonedDateTime.now().plusDays(1))
        kernel.entitlementReceived(shortLived)
        kernel.entitlementReceived(lasting)
        assertTrue(kernel.isEntitlementActive("remove_ads"))
        // assertSame requires the very object that was received, not an equal copy.
        assertSame(shortLived, kernel.getNotExpiredEntitlement("remove_ads"))

        // Uses real time, because the expiry is compared against the wall clock.
        Thread.sleep(1200)
        assertFalse(kernel.isEntitlementActive("remove_ads"))
        assertNull(kernel.getNotExpiredEntitlement("remove_ads"))
        // After expiry, getNotExpiredEntitlement gives null while getEntitlementOrExpired still
        // returns the same stored object.
        assertSame(shortLived, kernel.getEntitlementOrExpired("remove_ads"))
        assertTrue(kernel.isEntitlementActive("read_receipts"))
        // Disposing first fixes the list; the expired event must already be there after the sleep
        // and the checks, with no further waiting.
        subscription.dispose()
        assertEquals(
            listOf("EntitlementReceivedEvent:remove_ads", "EntitlementReceivedEvent:read_receipts", "EntitlementExpiredEvent:remove_ads"),
            events
        )
    }
}
