package com.rensavik.android.activity

import android.app.Application
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInResult
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 3: the launcher's answer to a Google sign-in result. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SplashSignInTest {

    private val calls = mutableListOf<String>()
    private val presenter = SplashPresenter(object : SplashContracts.View {
        override fun showLoginProgress() { calls += "progress" }
        override fun showGenericErrorDialog() { calls += "errorDialog" }
        override fun onFacebookLoginSuccess(loginResult: LoginResult) { calls += "facebook" }
        override fun onGooglePlusLoginSuccess(result: GoogleSignInResult?) { calls += "google:" + result!!.signInAccount!!.account!!.name }
        override fun onGooglePlusLoginFailure() { calls += "failure" }
    }, null)

    private fun result(account: GoogleSignInAccount?, code: Int) = GoogleSignInResult(account, Status(code))

    @Test
    fun anAccountSignsInACancelIsSilentAndAnythingElseFails() {
        presenter.onGooglePlusLoginActivityResult(result(GoogleSignInAccount.createDefault(), CommonStatusCodes.SUCCESS))
        assertEquals(listOf("progress", "google:<<default account>>"), calls)

        calls.clear()
        presenter.onGooglePlusLoginActivityResult(result(null, CommonStatusCodes.SUCCESS))
        presenter.onGooglePlusLoginActivityResult(result(null, GoogleSignInStatusCodes.SIGN_IN_CANCELLED))
        presenter.onGooglePlusLoginActivityResult(result(null, GoogleSignInStatusCodes.SIGN_IN_FAILED))
        presenter.onGooglePlusLoginActivityResult(null)
        assertEquals(listOf("progress", "failure", "failure", "failure"), calls)
    }
}
