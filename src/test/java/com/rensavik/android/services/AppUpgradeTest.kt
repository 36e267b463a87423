package com.rensavik.android.services

import android.app.Application
import android.os.Looper
import android.preference.PreferenceManager
import androidx.fragment.app.FragmentActivity
import com.rensavik.android.utils.PrefsDecorator
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Job 64: the first start after the old app version carries its session over once. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppUpgradeTest {

    init {
        RxJavaPlugins.setComputationSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun resetRx() = RxJavaPlugins.reset()

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val old = PreferenceManager.getDefaultSharedPreferences(activity)

    private fun upgrade() {
        AppUpgradeHandler.handlePossibleAppUpgrade(activity)!!.subscribe()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theOldSessionIsCarriedOverOnceAndEverythingElseCleared() {
        assertNull(AppUpgradeHandler.handlePossibleAppUpgrade(activity))

        old.edit().putBoolean("cache-is-initialized", true).putString("session-provider", "Email")
            .putString("communication_token", "token-1").putString("session-secret", "s3cret")
            .putString("session-id", "42").putString("unrelated", "x").commit()
        upgrade()
        val prefs = PrefsDecorator(activity)
        assertEquals(listOf("Email", "token-1", "s3cret", "42"),
            listOf(prefs.providerType().get(), prefs.accessToken().get(), prefs.secret().get(), prefs.id().get()))
        assertFalse(old.contains("unrelated"))
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertNull("the upgrade runs once", AppUpgradeHandler.handlePossibleAppUpgrade(activity))

        // without a provider nothing of the old session is kept
        old.edit().putBoolean("cache-is-initialized", true).putString("session-provider", "")
            .putString("communication_token", "token-2").commit()
        upgrade()
        assertEquals("UDID", prefs.providerType().get())
        assertEquals("", prefs.accessToken().get())
    }
}
