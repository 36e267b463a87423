package com.rensavik.android.fragments.settings

import android.content.DialogInterface
import android.widget.EditText
import com.rensavik.android.R
import com.rensavik.android.activity.SignInSteps
import com.rensavik.android.activity.SignInSteps.app
import com.rensavik.android.features.home.HomeActivity
import com.rensavik.android.net.HornetApiClientImpl
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * A member deletes his account from Settings, Account (the app restarts on the welcome
 * screen); the server forgets him: his Google account signs in to a new member.
 */
@RunWith(RobolectricTestRunner::class)
class DeleteAccountTest {

    @Test
    fun aDeletedAccountIsGoneAndItsGoogleAccountStartsAfresh() {
        val client = HornetApiClientImpl.getInstance(app)
        val google = SignInSteps.newGoogleAccount()
        val landing = SignInSteps.signInWithGoogle(SignInSteps.launch().get(), google)
        val member = client.session!!.account.id
        val settings = SignInSteps.openAccountSettings(Robolectric.buildActivity(HomeActivity::class.java, landing).setup().get())

        val relaunched = SignInSteps.restartAfter {
            SignInSteps.menu(settings, R.id.menu_delete_account)
            // a Google member has no password of his own to confirm with
            ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.password_field).setText("-")
            SignInSteps.answerDialog(DialogInterface.BUTTON_POSITIVE)
        }.get()
        assertNotNull(relaunched.supportFragmentManager.findFragmentByTag("welcome"))

        SignInSteps.signInWithGoogle(relaunched, google)
        assertNotEquals(member, client.session!!.account.id)
        assertTrue(client.session!!.account.isNewUser)
    }
}
