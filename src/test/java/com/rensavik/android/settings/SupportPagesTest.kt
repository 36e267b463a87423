package com.rensavik.android.settings

import com.rensavik.android.activity.SignInSteps
import android.content.Intent
import com.rensavik.android.R
import com.rensavik.android.commons.HornetWebPages
import com.rensavik.android.commons.components.WebViewActivity
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.settings.SettingsFragment.SettingsItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The terms, help, translation and about rows of Settings open their web pages (in a browser
 * tab over the app, WebUtils.openWebUrl) at the addresses that the app builds; the app's links to
 * its guidelines and to "rate us" open the app's own web screen and the store's page.
 */
@RunWith(RobolectricTestRunner::class)
class SupportPagesTest {

    @Test
    fun theSupportRowsOpenTheirWebPages() {
        val settings = SignInSteps.openSettings(SignInSteps.signInToHome().get())
        fun opened(item: SettingsItem): String {
            SignInSteps.settingsRow(settings, item)
            val page = shadowOf(settings).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, page.action)
            return page.dataString!!
        }
        assertEquals(settings.getString(R.string.tos_url), opened(SettingsItem.POSITION_TOS_BUTTON))
        assertEquals("https://support.example/community/knowledge-base/", opened(SettingsItem.POSITION_HELP))
        assertEquals("https://community.example/contributors/programs/app-translator", opened(SettingsItem.POSITION_TRANSLATE_INVITATION).substringBefore('?'))
        assertEquals("https://app.example", opened(SettingsItem.POSITION_LAST))

        // the app's links to its pages (from a push, a message ...): the guidelines in the app's own
        // web screen, "rate us" on the store's page of the app
        SimpleDi.handleUri("hrnt://usage_guidelines")
        val guidelines = shadowOf(settings).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, guidelines.component!!.className)
        assertEquals(HornetWebPages.USAGE_GUIDELINES, guidelines.getStringExtra("url"))
        SimpleDi.handleUri("hrnt://rate_us")
        assertEquals("https://play.google.com/store/apps/details?id=" + settings.packageName, shadowOf(settings).nextStartedActivity.dataString)
    }
}
