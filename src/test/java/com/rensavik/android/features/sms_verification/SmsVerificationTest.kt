package com.rensavik.android.features.sms_verification

import android.widget.EditText
import com.rensavik.android.R
import com.rensavik.android.activity.SignInSteps
import com.rensavik.android.activity.SignInSteps.app
import com.rensavik.android.activity.SignInSteps.idleUntil
import com.rensavik.android.features.home.HomeActivity
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.net.StandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Job 8: the SMS verification dialog (the app shows it when the server asks for SMS
 * verification): the member gives his number, the server texts a code to it, a wrong code is
 * refused with the server's message, the right one verifies the number.
 */
@RunWith(RobolectricTestRunner::class)
class SmsVerificationTest {

    private fun toast(text: String) = idleUntil("the toast \"$text\"") { ShadowToast.getTextOfLatestToast()?.toString() == text }

    @Test
    fun theCodeTextedToTheNewNumberVerifiesIt() {
        val client = HornetApiClientImpl.getInstance(app)
        val landing = SignInSteps.signInWithGoogle(SignInSteps.launch().get(), SignInSteps.newGoogleAccount())
        val home = Robolectric.buildActivity(HomeActivity::class.java, landing).setup().get()
        var verified = false
        SmsVerificationDialogView(home) { verified = true }.showDialog()
        val dialog = ShadowDialog.getLatestDialog()

        val phone = "+49151" + (1000000..9999999).random()
        dialog.findViewById<EditText>(R.id.phoneNumber).setText(phone)
        dialog.findViewById<android.view.View>(R.id.updateNumberButton).performClick()
        toast(home.getString(R.string.sms_verification_phone_number_updated))
        val code = StandIn.lastMessage("sms", phone)!!.getString("code")

        dialog.findViewById<EditText>(R.id.verificationCode).setText(if (code == "123456") "654321" else "123456")
        dialog.findViewById<android.view.View>(R.id.submitVerificationButton).performClick()
        toast("Not verified: The code is not correct.")
        dialog.findViewById<EditText>(R.id.verificationCode).setText(code)
        dialog.findViewById<android.view.View>(R.id.submitVerificationButton).performClick()
        toast(home.getString(R.string.sms_verification_verification_success))
        assertTrue(verified)
        assertEquals(phone, client.service.getSession().blockingGet().session.account.phoneNumber)
    }
}
