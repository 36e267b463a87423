/*
 * Tests the settings presenter on its own, on a bare activity. A session with username sam and
 * profile id 42 is stored in the session kernel, and the presenter gets a client whose only
 * overridden member is that kernel. One test registers a mail app for mailto VIEW intents and
 * checks the composed mail. The other registers no mail app and expects a dialog and no started
 * activity.
 */
package com.rensavik.android.settings

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import com.rensavik.android.R
import com.rensavik.android.TestFirebase
import com.rensavik.android.kernels.SessionKernel
import com.rensavik.android.models.net.response.SessionData
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.utils.JsonUtils
import com.rensavik.testing.unused
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** "Send feedback" writes an email to support with the member's details, or says it cannot. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SendFeedbackTest {

    private val activity = TestFirebase.activity()
    /**
     * Every member except sessionKernel is delegated to unused().
     */
    private val client = object : HornetApiClient by unused() {
        override val sessionKernel get() = SessionKernel.getInstance(activity)
    }

    private fun presenter(): SettingsPresenter {
        // Stores the session whose username and id the mail body is later checked for.
        SessionKernel.getInstance(activity).setSession(JsonUtils.getFullFeaturedGsonInstance().fromJson(
            """{"account":{"username":"sam"},"profile":{"id":42}}""", SessionData.Session::class.java))
        return SettingsPresenter(activity, client = client, view = null)
    }

    @Test
    fun feedbackOpensTheMailAppAddressedToSupport() {
        val mailApp = ComponentName("mail.example", "mail.example.Compose")
        shadowOf(activity.packageManager).addActivityIfNotPresent(mailApp)
        // The mail app resolves the presenter's intent only because this filter matches the VIEW
        // action, the default category and the mailto scheme.
        shadowOf(activity.packageManager).addIntentFilterForActivity(mailApp, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("mailto")
        })
        presenter().onFeedbackClick()
        val mail = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, mail.action)
        // Splits the mailto URI at &body=. The first part holds the support address and subject,
        // as in mailto:<address>?subject=<feedback>, and the second part is the body, which must
        // contain 42 and sam.
        val (address, body) = mail.data.toString().split("&body=")
        assertEquals("mailto:" + activity.getString(R.string.splash_account_suspended_email_address) +
            "?subject=" + activity.getString(R.string.global_feedback), address)
        assertTrue(body, "42" in body && "sam" in body)
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun withoutAMailAppAnErrorIsShown() {
        presenter().onFeedbackClick()
        assertNull(shadowOf(activity).nextStartedActivity)
        assertNotNull(ShadowDialog.getLatestDialog())
    }
}
