/*
 * Drives the Account settings page through its dialogs and checks each change against the server's
 * session, not the screen. Order matters: the password set first is the one the e-mail dialog
 * later has to confirm with. Each dialog is fetched as ShadowDialog's latest, so a step must take
 * hold of it before another dialog opens. idleUntil runs the looper until the server or dialog
 * state matches.
 */
package com.rensavik.android.fragments.settings

import android.app.Dialog
import android.content.DialogInterface
import android.os.Looper
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import com.rensavik.android.R
import com.rensavik.android.activity.SignInSteps
import com.rensavik.android.activity.SignInSteps.app
import com.rensavik.android.activity.SignInSteps.idleUntil
import com.rensavik.android.features.home.HomeActivity
import com.rensavik.android.net.HornetApiClientImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.UUID

/**
 * On Settings, Account a member sets a password, changes his e-mail address (refused with
 * a wrong password, saved with the right one) and his username; the server keeps each change.
 */
@RunWith(RobolectricTestRunner::class)
class AccountChangesTest {

    @Test
    fun passwordEmailAndUsernameChangesAreSaved() {
        val client = HornetApiClientImpl.getInstance(app)
        val landing = SignInSteps.signInWithGoogle(SignInSteps.launch().get(), SignInSteps.newGoogleAccount())
        val settings = SignInSteps.openAccountSettings(Robolectric.buildActivity(HomeActivity::class.java, landing).setup().get())
        // Fetches the session anew on each call, so polling sees the server's current account
        // rather than the client's stored session.
        fun server() = client.service.getSession().blockingGet().session.account

        // a Google member's first password: there is none yet to confirm with
        SignInSteps.menu(settings, R.id.menu_change_password)
        val passwordDialog = ShadowDialog.getLatestDialog()
        passwordDialog.findViewById<TextInputLayout>(R.id.currentPasswordInputLayout).editText!!.setText("-")
        passwordDialog.findViewById<TextInputLayout>(R.id.password_layout).editText!!.setText("secret12")
        passwordDialog.findViewById<TextInputLayout>(R.id.password_repeated_layout).editText!!.setText("secret12")
        SignInSteps.answerDialog(DialogInterface.BUTTON_POSITIVE)
        idleUntil("the password saved") { ShadowDialog.getLatestDialog().let { it !== passwordDialog && !it.isShowing } } // its progress dialog closed

        // The random eight-character part gives each run an address that earlier runs against the
        // same server have not used.
        val address = "kim.${UUID.randomUUID().toString().take(8)}@mail.example"
        // Opens a fresh e-mail dialog on every call and returns that instance, so the caller can
        // still inspect it after the positive answer.
        fun changeEmail(password: String, to: String = address): Dialog {
            SignInSteps.tap(settings, R.id.account_edit_email)
            val dialog = ShadowDialog.getLatestDialog()
            dialog.findViewById<EditText>(R.id.edit_email).setText(to)
            dialog.findViewById<EditText>(R.id.password_edit_text).setText(password)
            SignInSteps.answerDialog(DialogInterface.BUTTON_POSITIVE)
            return dialog
        }
        // an address that isn't one: the dialog stays open and says so
        val invalid = changeEmail("secret12", to = "kim@")
        // One idle lets the positive button's handling run before the dialog's state and error are
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(invalid.isShowing)
        assertEquals(settings.getString(R.string.global_invalid_email), invalid.findViewById<EditText>(R.id.edit_email).error)
        invalid.dismiss()
        changeEmail("wrong-password")
        // With the wrong password the address stays unchanged; the refusal comes as a dialog
        // showing the generic error text, closed with its neutral button.
        idleUntil("the refusal") { SignInSteps.texts(ShadowDialog.getLatestDialog().window!!.decorView).contains(settings.getString(R.string.global_error_generic)) }
        SignInSteps.answerDialog(DialogInterface.BUTTON_NEUTRAL)
        changeEmail("secret12")
        // Polls the server until it reports the new address, which shows that secret12, the
        // password set above, was accepted.
        idleUntil("the new address") { server().email == address }

        // A random suffix keeps the username unused across runs.
        val username = "kim_" + UUID.randomUUID().toString().take(6)
        settings.findViewById<EditText>(R.id.account_edit_username).setText(username)
        settings.onBackPressed() // the page saves its changes on the way out
        idleUntil("the new username") { server().username == username }
        // Besides the server, the client's own stored session must also hold the new address.
        assertEquals(address, client.session!!.account.email)
    }
}
