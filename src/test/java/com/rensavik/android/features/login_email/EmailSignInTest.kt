package com.rensavik.android.features.login_email

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.rensavik.android.R
import com.rensavik.android.activity.SignInSteps
import com.rensavik.android.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The e-mail login and sign-up forms check the address themselves and show their
 * own message; a well-formed address goes on to the device signature (KeyUtil.Special), which
 * stops here: its keys live in the native library "specials", which this build doesn't have.
 */
@RunWith(RobolectricTestRunner::class)
class EmailSignInTest {

    /**
     * Forms are found by fragment tag, and the non-null assertion fails if the tap did not open
     * the form.
     */
    private fun SplashActivity.form(tag: String): Fragment = supportFragmentManager.findFragmentByTag(tag)!!

    /**
     * Fields are compound views, so the inner EditText is found inside the field's own view.
     */
    private fun Fragment.type(field: Int, text: String) =
        requireView().findViewById<android.view.View>(field).findViewById<EditText>(R.id.editText).setText(text)

    private fun Fragment.header() = requireView().findViewById<TextView>(R.id.headerTextView).text.toString()

    /** The keyboard's "done" on the password field, which asks the form to go on. */
    private fun Fragment.done() {
        requireView().findViewById<android.view.View>(R.id.passwordEditText).findViewById<EditText>(R.id.editText)
            .onEditorAction(EditorInfo.IME_ACTION_DONE)
    }

    @Test
    fun aMalformedAddressGetsTheFormsMessageAndAWellFormedOneStopsAtTheSignature() {
        val splash = SignInSteps.launch().get()
        // The expected message is the prefix and suffix strings joined by one space.
        val message = splash.getString(R.string.login_via_email_header_prefix_error) + " " +
            splash.getString(R.string.login_via_emil_header_suffix_error)

        SignInSteps.tap(splash, R.id.button_login)
        SignInSteps.tap(splash, R.id.buttonEmailLogin)
        val login = splash.form("login_email")
        login.type(R.id.emailEditText, "kim@mail")
        login.type(R.id.passwordEditText, "secret12")
        login.done()
        assertEquals(message, login.header())
        login.type(R.id.emailEditText, "kim@mail.example")
        // For login, the error comes straight out of done().
        val stop = assertThrows(UnsatisfiedLinkError::class.java) { login.done() }
        assertTrue(stop.message, "specials" in stop.message.orEmpty())

        // Two back presses leave the login form and the login choice to reach the splash's first
        // buttons again.
        splash.onBackPressed()
        splash.onBackPressed()
        SignInSteps.tap(splash, R.id.button_signup)
        SignInSteps.tap(splash, R.id.buttonEmailLogin)
        val signUp = splash.form("signup_email")
        signUp.type(R.id.emailEditText, "kim@mail")
        signUp.type(R.id.passwordEditText, "secret12")
        signUp.done()
        assertEquals(message, signUp.header())
        signUp.type(R.id.emailEditText, "kim@mail.example")
        // For sign-up, the error may come out of work run later, so the test idles with a
        // condition that is never true; the assertion passes only if the link error escapes first.
        val stopped = assertThrows(UnsatisfiedLinkError::class.java) { signUp.done(); SignInSteps.idleUntil("the sign-up") { false } }
        assertTrue(stopped.message, "specials" in stopped.message.orEmpty())
    }
}
