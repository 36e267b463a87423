package com.rensavik.android.activity

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.facebook.AccessToken
import com.facebook.login.LoginResult
import com.rensavik.android.HornetApplication
import com.rensavik.android.kernels.SessionKernel
import com.rensavik.android.models.net.request.SessionRequest
import com.rensavik.android.models.net.response.SessionData
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.net.useApiService
import com.rensavik.android.net.HornetApiService
import com.rensavik.android.routing.BaseRouter
import com.rensavik.android.utils.JsonUtils
import com.rensavik.android.utils.PrefsDecorator
import com.rensavik.testing.unused
import io.reactivex.Single
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.IOException

/** Job 4: an anonymous (UDID) member reopens the splash to claim the account; the login replaces the device session and the landing screen is told it came from the promotion. */
@RunWith(RobolectricTestRunner::class)
class ClaimUdidAccountTest {

    private val app = ApplicationProvider.getApplicationContext<HornetApplication>()
    private val gson = JsonUtils.getFullFeaturedGsonInstance()
    private val sent = mutableListOf<String>()
    private val prefs = PrefsDecorator(app)

    /** The member uses the app on a device account; the server answers the login as [answer] says. */
    private fun anonymousMember(answer: Single<SessionData>) {
        prefs.edit().accessToken().put("device-token").providerType().put(SessionRequest.LOGIN_UDID).apply()
        SessionKernel.getInstance(app).setSession(gson.fromJson("""{"access_token":"device-token","profile":{"id":1}}""", SessionData.Session::class.java))
        useApiService(app, object : HornetApiService by unused() {
            override fun login(sessionRequest: SessionRequest): Single<SessionData> {
                sent += sessionRequest.getSession().let { "${it.provider}:${it.id}:${it.secret}" }
                return answer
            }
        })
    }

    @After
    fun realServiceBack() = HornetApiClientImpl.getInstance(app).initHornetApiService()

    /** The settings' "claim your account" goes through the router; the splash opens on the welcome screen even though a session exists. */
    private fun openSplashToClaim(): SplashActivity {
        BaseRouter(app).openSplashActivity(true)
        val intent = shadowOf(app).nextStartedActivity
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(splash.supportFragmentManager.findFragmentByTag("welcome"))
        assertNull(shadowOf(splash).nextStartedActivity)
        return splash
    }

    private fun facebook() = LoginResult(
        AccessToken("fb-token", "app", "fb-user", null, null, null, null, null, null, null), emptySet(), emptySet())

    /** The manifest's Application starts only once a process (LeakCanary), so the cases share one test. */
    @Test
    fun aFailedLoginKeepsTheDeviceAccountAndASuccessfulOneClaimsIt() {
        val answers = ArrayDeque(listOf<Single<SessionData>>(Single.error(IOException("offline")),
            Single.just(gson.fromJson("""{"session":{"access_token":"member-token","profile":{"id":1}}}""", SessionData::class.java))))
        anonymousMember(Single.defer { answers.removeFirst() })
        val splash = openSplashToClaim()

        splash.onFacebookLoginSuccess(facebook())
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(splash).nextStartedActivity)
        assertFalse(splash.isFinishing)
        assertEquals(listOf("device-token", SessionRequest.LOGIN_UDID), listOf(prefs.accessToken().get(), prefs.providerType().get()))

        splash.onFacebookLoginSuccess(facebook())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(List(2) { "${SessionRequest.LOGIN_FACEBOOK}:fb-user:fb-token" }, sent)
        val landing = shadowOf(splash).nextStartedActivity
        assertEquals(app.landingNavigationActivity.name, landing.component!!.className)
        assertTrue(landing.getBooleanExtra("open-from-promote-account", false))
        assertTrue(splash.isFinishing)
        assertEquals(listOf("member-token", SessionRequest.LOGIN_FACEBOOK), listOf(prefs.accessToken().get(), prefs.providerType().get()))
    }
}
