package com.rensavik.android.utils.presenter

import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import com.rensavik.android.TestFirebase
import com.rensavik.android.kernels.SessionKernel
import com.rensavik.android.models.net.request.profile.AccountSetEmailOptedOutWrapper
import com.rensavik.android.models.net.response.SessionData
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.net.useApiService
import com.rensavik.android.net.HornetApiService
import com.rensavik.android.utils.JsonUtils
import com.rensavik.testing.unused
import io.reactivex.Completable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.util.Locale

/** Job 42: the newsletter opt-in asks members in GDPR countries, and "no" opts the account out of emails. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NewsletterOptInTest {

    private val gson = JsonUtils.getFullFeaturedGsonInstance()
    private val sent = mutableListOf<String>()
    private val defaultLocale = Locale.getDefault()
    private val activity = TestFirebase.activity()

    /** The REST API, faked at its service interface inside the app's own client. */
    private fun serverAnswers() {
        val api = object : HornetApiService by unused() {
            override fun setEmailOptedOut(wrapper: AccountSetEmailOptedOutWrapper): Completable {
                sent += gson.toJson(wrapper)
                return Completable.complete()
            }
        }
        useApiService(activity, api)
        SessionKernel.getInstance(activity).setSession(gson.fromJson("""{"account":{"username":"sam"},"profile":{"id":1}}""", SessionData.Session::class.java))
    }

    @After
    fun restoreLocale() = Locale.setDefault(defaultLocale)

    private fun answer(button: Int): Boolean {
        NewsletterDialogPresenter.showNewsletterDialog(activity)
        val dialog = ShadowDialog.getLatestDialog() as? AlertDialog ?: return false
        dialog.getButton(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return true
    }

    /** The app's client is process-wide: the real REST service goes back for the tests that follow. */
    @After
    fun realServiceBack() = HornetApiClientImpl.getInstance(activity).initHornetApiService()

    @Test
    fun sayingNoInAGdprCountryOptsTheAccountOut() {
        serverAnswers()
        Locale.setDefault(Locale.GERMANY)
        assertTrue(answer(DialogInterface.BUTTON_POSITIVE)) // yes: nothing to change
        assertEquals(emptyList<String>(), sent)
        assertTrue(answer(DialogInterface.BUTTON_NEGATIVE))
        assertEquals(listOf("""{"account":{"email_opt_out":true}}"""), sent)
        assertTrue(SessionKernel.getInstance(activity).session!!.account.isEmailOptedOut)
    }

    @Test
    fun membersOutsideGdprCountriesAreNotAsked() {
        serverAnswers()
        Locale.setDefault(Locale.US)
        assertFalse(answer(DialogInterface.BUTTON_NEGATIVE))
        assertEquals(emptyList<String>(), sent)
    }
}
