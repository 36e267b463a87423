package com.rensavik.android.activity

import com.facebook.AccessToken
import com.facebook.login.LoginResult
import com.rensavik.android.activity.SignInSteps.app
import com.rensavik.android.models.net.request.SessionRequest
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.routing.BaseRouter
import com.rensavik.android.utils.PrefsDecorator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.UUID

/**
 * An anonymous (UDID) member reopens the splash to claim the account; the Facebook login
 * replaces the device session and the landing screen is told it came from the promotion.
 * Nothing in this version starts a UDID session: the device account is one whose stored provider
 * is "UDID", as an older version left it.
 */
@RunWith(RobolectricTestRunner::class)
class ClaimUdidAccountTest {

    @Test
    fun theDeviceAccountIsClaimedWithFacebook() {
        val client = HornetApiClientImpl.getInstance(app)
        val prefs = PrefsDecorator(app)
        SignInSteps.launch()
        val email = SignInSteps.newGoogleAccount()
        client.login(SessionRequest("1", SignInSteps.googleIdToken(email, email), SessionRequest.LOGIN_GOOGLE), app).blockingGet()
        prefs.edit().providerType().put(SessionRequest.LOGIN_UDID).apply()
        val deviceToken = prefs.accessToken().get()

        // the settings' "claim your account" goes through the router; the splash opens on the welcome screen
        BaseRouter(app).openSplashActivity(true)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        SignInSteps.idleUntil("the welcome screen") { splash.supportFragmentManager.findFragmentByTag("welcome") != null }

        val user = "fb-" + UUID.randomUUID()
        splash.onFacebookLoginSuccess(LoginResult( // Facebook's login page answered for [user]
            AccessToken("fb-token-$user", "app", user, null, null, null, null, null, null, null), emptySet(), emptySet()))
        val landing = SignInSteps.nextScreen(splash)
        assertEquals(app.landingNavigationActivity.name, landing.component!!.className)
        assertTrue(landing.getBooleanExtra("open-from-promote-account", false))
        assertEquals(SessionRequest.LOGIN_FACEBOOK, prefs.providerType().get())
        assertNotEquals(deviceToken, prefs.accessToken().get())
        assertNotNull(client.session)
    }
}
