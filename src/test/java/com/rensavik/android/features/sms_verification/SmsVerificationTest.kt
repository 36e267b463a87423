package com.rensavik.android.features.sms_verification

import android.view.View
import android.widget.EditText
import com.rensavik.android.R
import com.rensavik.android.activity.SignInSteps
import com.rensavik.android.activity.SignInSteps.idleUntil
import com.rensavik.android.activity.SignInSteps.tapText
import com.rensavik.android.entities.feeds.FeedId
import com.rensavik.android.net.StandIn
import com.rensavik.android.services.ActivitiesService
import io.reactivex.plugins.RxJavaPlugins
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import retrofit2.HttpException

/**
 * A member whose address the server marks must verify his phone: it answers his calls with
 * 446 until he has, and the app's error handling shows the SMS verification dialog at the first of
 * them (the feed's timeline). He gives his number, the server texts a code to it, a wrong code is
 * refused with the server's message (the dialog handles the refusal: it doesn't go on to RxJava's
 * global error handler as an error nobody handled), the right one verifies the number, the dialog
 * closes and the feed's call goes through.
 */
@RunWith(RobolectricTestRunner::class)
class SmsVerificationTest {

    private fun toast(text: String) = idleUntil("the toast \"$text\"") { ShadowToast.showedToast(text) }

    @Test
    fun theServerAsksAMarkedMemberToVerifyHisPhoneUntilHeHas() {
        val home = SignInSteps.signInToHome(SignInSteps.newGoogleAccount("sms")).get()
        idleUntil("the SMS verification dialog") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.phoneNumber) != null }
        val dialog = ShadowDialog.getLatestDialog()
        val unhandled = mutableListOf<String>()
        val appHandler = RxJavaPlugins.getErrorHandler()
        RxJavaPlugins.setErrorHandler { e ->
            (e.cause as? HttpException)?.response()?.raw()?.request?.url?.encodedPath?.let { unhandled += it }
            appHandler?.accept(e)
        }

        val phone = "+49151" + (1000000..9999999).random()
        dialog.findViewById<EditText>(R.id.phoneNumber).setText(phone)
        tapText(home, "Update number")
        toast(home.getString(R.string.sms_verification_phone_number_updated))
        val code = StandIn.lastMessage("sms", phone)!!.getString("code")

        dialog.findViewById<EditText>(R.id.verificationCode).setText(if (code == "123456") "654321" else "123456")
        tapText(home, "Verify")
        toast("Not verified: The code is not correct.")
        assertEquals(listOf<String>(), unhandled.filter { it.endsWith("sms_verification/verify") })
        dialog.findViewById<EditText>(R.id.verificationCode).setText(code)
        tapText(home, "Verify")
        toast(home.getString(R.string.sms_verification_verification_success))
        assertFalse(dialog.isShowing)
        // The feed asks again for the page that was refused: the server answers it now.
        ActivitiesService.getInstance(home).requestNextPageOfTimelineFeed(FeedId.Global, 10)!!.blockingGet()
    }
}
