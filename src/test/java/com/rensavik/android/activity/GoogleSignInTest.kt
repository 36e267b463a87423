/*
 * Drives one member through the launcher twice with SignInSteps and checks the shared
 * HornetApiClientImpl singleton's session after each Google sign-in; the logout in between ends
 * and relaunches the app, so the second sign-in starts from a fresh SplashActivity.
 */
package com.rensavik.android.activity

import com.rensavik.android.activity.SignInSteps.app
import com.rensavik.android.features.home.HomeActivity
import com.rensavik.android.net.HornetApiClientImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * A new member signs in with Google and lands on Home; after logging out the same
 * Google account signs in to the same member, which the server remembers.
 */
@RunWith(RobolectricTestRunner::class)
class GoogleSignInTest {

    @Test
    fun aNewGoogleAccountReachesHomeAndSignsInAgainAfterLoggingOut() {
        val client = HornetApiClientImpl.getInstance(app)
        val google = SignInSteps.newGoogleAccount()
        val landing = SignInSteps.signInWithGoogle(SignInSteps.launch().get(), google)
        assertEquals(HomeActivity::class.java.name, landing.component!!.className)
        // Kept so that the second sign-in can be compared with it by id.
        val member = client.session!!.account
        assertTrue(member.isNewUser)
        assertEquals(google, member.email)

        // Home is built from the landing intent because logOut opens settings from a running
        // activity; it returns the relaunched splash.
        val relaunched = SignInSteps.logOut(Robolectric.buildActivity(HomeActivity::class.java, landing).setup().get())
        assertNotNull(relaunched.supportFragmentManager.findFragmentByTag("welcome"))

        val again = SignInSteps.signInWithGoogle(relaunched, google)
        assertEquals(HomeActivity::class.java.name, again.component!!.className)
        // The account picker derives the same Google id from the same address, so the server
        // matches the existing member.
        assertEquals(member.id, client.session!!.account.id)
        assertFalse(client.session!!.account.isNewUser)
    }
}
