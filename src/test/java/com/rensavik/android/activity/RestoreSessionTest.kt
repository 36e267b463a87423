package com.rensavik.android.activity

import com.rensavik.android.activity.SignInSteps.app
import com.rensavik.android.features.home.HomeActivity
import com.rensavik.android.net.HornetApiClientImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Without a session the launcher shows the welcome screen; once a member has signed in,
 * the app opened again restores the stored session, loads its kernels (lookups, filters) from
 * the server and opens Home.
 */
@RunWith(RobolectricTestRunner::class)
class RestoreSessionTest {

    @Test
    fun theAppOpenedAgainRestoresTheSessionAndOpensHome() {
        val client = HornetApiClientImpl.getInstance(app)
        val first = SignInSteps.launch().get()
        assertNotNull(first.supportFragmentManager.findFragmentByTag("welcome"))
        SignInSteps.signInWithGoogle(first, SignInSteps.newGoogleAccount())

        val reopened = SignInSteps.launch().get()
        assertEquals(HomeActivity::class.java.name, SignInSteps.nextScreen(reopened).component!!.className)
        assertTrue(client.lookupKernel.lookups!!.ethnicities.isNotEmpty())
        assertNotNull(client.filterKernel.filters)
    }
}
