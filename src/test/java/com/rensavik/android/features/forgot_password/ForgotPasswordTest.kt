/*
 * Drives a password reset from start to finish. A Google sign-in creates the member, and logging
 * out returns to the splash screen. From there the e-mail login form's forgot link opens the reset
 * fragment, already filled with the typed address. A malformed address is answered in the reset
 * screen's header. The real address is then sent, and the test waits until StandIn holds an e-mail
 * for it whose text starts with Reset and the confirmation dialog shows the address.
 */
package com.rensavik.android.features.forgot_password

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.rensavik.android.R
import com.rensavik.android.activity.SignInSteps
import com.rensavik.android.activity.SignInSteps.idleUntil
import com.rensavik.android.features.home.HomeActivity
import com.rensavik.android.net.StandIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * A member (whose address came with his Google account) has logged out; from the e-mail
 * login form's "Forgot?" he asks for a reset, which the server mails to that address. A malformed
 * address gets the reset screen's own message.
 */
@RunWith(RobolectricTestRunner::class)
class ForgotPasswordTest {

    /**
     * Each form field is a compound view, so the EditText with id editText has to be found inside
     * the view with the given id.
     */
    private fun Fragment.field(id: Int) = requireView().findViewById<View>(id).findViewById<EditText>(R.id.editText)

    @Test
    fun theResetIsMailedToTheMembersAddress() {
        val google = SignInSteps.newGoogleAccount()
        val landing = SignInSteps.signInWithGoogle(SignInSteps.launch().get(), google)
        // The landing intent from sign-in builds Home, and logging out from it gives back the
        // splash activity that the rest of the test drives.
        val splash = SignInSteps.logOut(Robolectric.buildActivity(HomeActivity::class.java, landing).setup().get())
        SignInSteps.tap(splash, R.id.button_login)
        SignInSteps.tap(splash, R.id.buttonEmailLogin)
        val login = splash.supportFragmentManager.findFragmentByTag("login_email")!!
        // The reset screen is expected to copy this address, as the first assertion on the reset
        // fragment checks.
        login.field(R.id.emailEditText).setText(google)
        SignInSteps.tapText(splash, splash.getString(R.string.login_forgot_password_short))
        // The fragment switch does not finish at once, so the test idles until the reset fragment
        // is resumed before reading it.
        SignInSteps.idleUntil("the reset screen") { splash.supportFragmentManager.findFragmentByTag("forgot_password")?.isResumed == true }

        val reset = splash.supportFragmentManager.findFragmentByTag("forgot_password")!!
        assertEquals(google, reset.field(R.id.emailEditText).text.toString())
        reset.field(R.id.emailEditText).setText("kim@mail")
        SignInSteps.tap(splash, R.id.sendButton)
        // The invalid-email string appears in the header in place of a request.
        assertEquals(splash.getString(R.string.error_invalid_email), reset.requireView().findViewById<TextView>(R.id.headerTextView).text.toString())

        reset.field(R.id.emailEditText).setText(google)
        Thread.sleep(600) // a moment later (the button takes one tap each half second)
        SignInSteps.tap(splash, R.id.sendButton)
        idleUntil("the reset e-mail") { StandIn.lastMessage("email", google)?.optString("text")?.startsWith("Reset") == true }
        val sent = splash.getString(R.string.forgot_password_dialog_subtext, google)
        // The dialog's text is the string resource formatted with the address, so the test builds
        // the same string and looks for it among all the texts in the dialog's window.
        idleUntil("the screen's answer") { ShadowDialog.getLatestDialog()?.window?.decorView?.let { sent in SignInSteps.texts(it) } == true }
    }
}
