package com.rensavik.android.settings

import android.widget.ListView
import com.rensavik.android.R
import com.rensavik.android.activity.SignInSteps
import com.rensavik.android.activity.settings.SettingsActivity_
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.net.HornetApiClientImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A member opens settings from his profile (the profile tab's settings button) and from the
 * app's settings link (hrnt://settings); the list shows his sections, the account row his address.
 */
@RunWith(RobolectricTestRunner::class)
class OpenSettingsTest {

    @Test
    fun settingsOpenFromTheProfileAndFromTheSettingsLink() {
        val home = SignInSteps.signInToHome().get()
        val settings = SignInSteps.openSettings(home)
        val rows = SignInSteps.texts(settings.findViewById<ListView>(R.id.list))
        for (row in listOf(R.string.global_account, R.string.settings_privacy_title, R.string.global_blocked_list))
            assertTrue(rows.toString(), settings.getString(row) in rows)
        val email = HornetApiClientImpl.getInstance(home).service.getSession().blockingGet().session.account.email
        // Relies on the account row's email coming directly after its title in the list's text
        // order.
        assertEquals(email, rows[rows.indexOf(settings.getString(R.string.global_account)) + 1])

        assertTrue(SimpleDi.handleUri("hrnt://settings"))
        assertEquals(SettingsActivity_::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }
}
