/*
 * Tests the e-mail login and sign-up presenters with all their collaborators replaced by objects
 * in this class that append one tag per call to calls, so each expected list fixes both which
 * steps happen and their order. Login runs NewEmaiLoginPresenter with the real
 * ValidateLoginFieldsInteractor and a fixed Single result. Sign-up runs NewEmaiSignUpPresenter:
 * the view's startReCaptcha hands back its captcha field, createAccount returns a given
 * Completable, and login answers with a session parsed from JSON. Each run idles the main looper
 * before asserting, so results delivered on the main thread have arrived.
 */
package com.rensavik.android.features.login_email

import android.app.Application
import android.os.Looper
import com.rensavik.android.R
import com.rensavik.android.commons.GoogleAttestationInterface
import com.rensavik.android.features.login.LoginFieldsError
import com.rensavik.android.features.login.ValidateLoginFieldsInteractor
import com.rensavik.android.models.net.response.SessionData
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.rensavik.android.features.signup_email.CreateAccountInterface
import com.rensavik.android.features.signup_email.NewEmaiSignUpPresenter
import io.reactivex.Completable
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException

/** E-mail login and sign-up past the device signature, which stops them here (EmailSignInTest): log in, create an account. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EmailAccountFlowsTest {

    /**
     * JUnit makes a new instance for each test, so each test starts with an empty log.
     */
    private val calls = mutableListOf<String>()

    /**
     * The credentials are fixed by the constructor, so each test picks valid or invalid input when
     * it builds the view.
     */
    private inner class LoginView(override val email: String, override val password: String) : NewEmaiLoginContracts.View {
        // The captcha token the login request must carry, as the login entry in the first test
        // shows.
        override var token: String? = "captcha-token"
        // The cast assumes every validation error is a LoginFieldsError; any other type would
        // throw here.
        override fun showValidationError(e: Throwable) { calls += "validation:" + (e as LoginFieldsError).errorId }
        override fun showSignInprogress() { calls += "progress" }
        override fun onLoginSuccess() { calls += "success" }
        override fun onLoginFailure(e: Throwable) { calls += "failure:" + e.message }
        override fun navigateBack() { calls += "back" }
        override fun updateLoginButton(isEnable: Boolean) { calls += "button:$isEnable" }
        override fun navigateToForgetPassword() { calls += "forgot" }
    }

    private val cache = object : AppCacheInteractorInterface {
        override fun deleteCache() { calls += "deleteCache" }
        override fun clearPrefsCache() { calls += "clearPrefs" }
        // Auto-fill is off, so no step depends on a stored address.
        override fun canAutoFillEmail() = false
        override fun setPrefsAccountActivatedTimeStamp() { calls += "activated" }
    }

    private val attestation = object : GoogleAttestationInterface {
        override fun execute(type: GoogleAttestationInterface.GoogleAttestationType) { calls += "attest:$type" }
    }

    /**
     * Logs every argument of the login call, including the provider, so the tests can check what
     * the presenters pass.
     */
    private fun loginWith(result: Single<SessionData>) = object : LoginInteractorInterface {
        override fun performLogin(id: String, secret: String, token: String, provider: String): Single<SessionData> {
            calls += "login:$id/$secret/$token/$provider"
            return result
        }
    }

    private fun presenter(view: LoginView, result: Single<SessionData>) =
        NewEmaiLoginPresenter(view, ValidateLoginFieldsInteractor(), loginWith(result), cache, attestation)

    @Test
    fun validCredentialsLogInWithTheCaptchaTokenAndAttest() {
        presenter(LoginView("someone@example.com", "secret"), Single.just(SessionData())).onLoginClicked()
        shadowOf(Looper.getMainLooper()).idle()
        // Trace for valid input: progress first, the cache and prefs cleared, login with provider
        // Hornet, LOGIN attestation, then success.
        assertEquals(
            listOf("progress", "deleteCache", "clearPrefs", "login:someone@example.com/secret/captcha-token/Hornet", "attest:LOGIN", "success"),
            calls
        )
    }

    @Test
    fun aNetworkFailureReachesTheScreen() {
        presenter(LoginView("someone@example.com", "secret"), Single.error(IOException("offline"))).onLoginClicked()
        shadowOf(Looper.getMainLooper()).idle()
        // The IOException's message must reach onLoginFailure as the last call, with no success
        // logged.
        assertTrue(calls.toString(), calls.last() == "failure:offline" && "success" !in calls)
    }

    private inner class SignUpView(override val email: String, override val password: String) : NewEmaiSignUpContracts.View {
        /**
         * The value startReCaptcha hands to its callback; an empty string makes the presenter stop
         * early.
         */
        var captcha = "captcha-token"
        /**
         * The view's token stays null, and the login after sign-up logs an empty token, because
         * the captcha goes to createAccount only.
         */
        override var token: String? = null
        override fun navigateBack() { calls += "back" }
        override fun navigateMainScreen() { calls += "main" }
        override fun updateLoginButton(isEnable: Boolean) { calls += "button:$isEnable" }
        override fun showValidationError(e: Throwable) { calls += "validation" }
        override fun showGlobalError() { calls += "globalError" }
        override fun showEmailAlreadyTakeDialog(email: String) { calls += "taken:$email" }
        override fun showAccountNotSavedDialog(header: String, message: String) { calls += "notSaved:$header/$message" }
        /**
         * The callback runs at once, so the captcha step always comes first in the log.
         */
        override fun startReCaptcha(callback: (String) -> Unit) { calls += "captcha"; callback(captcha) }
        override fun showSignInProgress() { calls += "progress" }
        override fun endLoadingProgress() { calls += "end" }
        override fun showGenericError() { calls += "genericError" }
        /**
         * Returning null here lets the presenter pick its own dialog, as the 431 cases show.
         */
        override fun handleApiError(e: HttpException): Boolean? { calls += "apiError:${e.code()}"; return null }
        override fun handleNetworkError(e: Throwable): Boolean? { calls += "networkError"; return true }
    }

    /**
     * Wraps a retrofit error response with the given code and JSON body in the exception that
     * presenters receive.
     */
    private fun httpError(code: Int, body: String = "{}") =
        HttpException(Response.error<Any>(code, body.toResponseBody(null)))

    private fun signUp(view: SignUpView, created: Completable) {
        val creator = object : CreateAccountInterface {
            override fun createAccount(email: String, password: String, token: String): Completable {
                calls += "create:$email/$token"
                return created
            }
        }
        // The session parsed here marks the account as not new.
        val session = com.rensavik.android.utils.JsonUtils.getFullFeaturedGsonInstance()
            .fromJson("{\"session\":{\"account\":{\"new_user\":false}}}", SessionData::class.java)
        NewEmaiSignUpPresenter(view, ValidateLoginFieldsInteractor(), loginWith(Single.just(session)), cache, creator, attestation)
            .onLoginClicked()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun signUpCreatesTheAccountThenLogsIn() {
        // Trace: captcha, progress, create with the captcha token, CREATE attestation, activation
        // timestamp, login with an empty token, end of progress, main screen.
        signUp(SignUpView("new@example.com", "secret"), Completable.complete())
        assertEquals(
            listOf(
                "captcha", "progress", "create:new@example.com/captcha-token", "attest:CREATE", "activated",
                "login:new@example.com/secret//Hornet", "end", "main"
            ),
            calls
        )
    }

    @Test
    fun signUpErrorsPickTheirDialog() {
        // A 431 whose body has a header and message leads to the not-saved dialog with those two
        // texts.
        signUp(SignUpView("a@example.com", "secret"), Completable.error(httpError(431, "{\"header\":\"Sorry\",\"message\":\"Not saved\"}")))
        // A 431 with an empty JSON body leads to the generic error instead.
        signUp(SignUpView("b@example.com", "secret"), Completable.error(httpError(431)))
        // An empty captcha stops at the global error, before any progress or account creation.
        signUp(SignUpView("c@example.com", "secret").apply { captcha = "" }, Completable.complete())
        assertEquals(
            listOf(
                "captcha", "progress", "create:a@example.com/captcha-token", "end", "notSaved:Sorry/Not saved",
                "captcha", "progress", "create:b@example.com/captcha-token", "end", "genericError",
                "captcha", "globalError"
            ),
            calls
        )
    }
}
