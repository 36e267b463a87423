/*
 * Drives the email login screen: it reads the email and password from the view, checks them
 * through the validation interactor, and only when validation completes starts the login. Login
 * clears caches, sends the credentials and token to the login interactor, and moves results onto
 * the Android main thread. On success it runs the login attestation and then tells the view. Every
 * subscription goes into one composite disposable, which onDestroy clears.
 */
package com.rensavik.android.features.login_email

import com.rensavik.android.commons.GoogleAttestationInterface
import com.rensavik.android.utils.subscribeBy
import com.rensavik.android.utils.helpers.plusAssign
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class NewEmaiLoginPresenter(
    private val view: NewEmaiLoginContracts.View,
    private val validateInteractor: ValidateLoginFieldsInteractorInterface,
    private val loginInteractor: LoginInteractorInterface,
    private val appCacheInteractor: AppCacheInteractorInterface,
    private val googleAttestationHelper: GoogleAttestationInterface,
)  {

    private val compositeDisposable = CompositeDisposable()

    /**
     * Login was clicked
     */
    fun onLoginClicked() {
        // Both fields are read once, so the values that pass validation are the same ones passed
        // to login.
        val (email, password) = view.email to view.password
        val disposable = validateInteractor
            .validateLoginFields(email, password)
            .subscribeBy(
                onError = view::showValidationError,
                onComplete = {
                    login(email, password, view.token)
                }
            )
        compositeDisposable += disposable
    }

    /**
     * Back button was clicked
     */
    fun onBackClicked() {
        view.navigateBack()
    }

    /**
     * Configure the button state.
     * Enabled when both inputs are valid, disabled when at least one is not.
     */
    fun configureContinueButton() {
        val isValid = validateInteractor.isValid(view.email, view.password)
        view.updateLoginButton(isEnable = isValid)
    }

    /**
     * Attempt to login
     * @param retry If true will attempt re-login once
     */
    private fun login(email: String, password: String, captcha: String?, retry: Boolean = true) {
        view.showSignInprogress()

        appCacheInteractor.deleteCache() //delete response cache on login

        // When retry is true, the prefs cache is cleared right away, before the first attempt, not
        // when the fallback runs. The fallback calls login with retry false, so a single click
        // makes at most two attempts.
        val fallback: (() -> Unit)? = if (retry) {
            appCacheInteractor.clearPrefsCache();
            { login(email, password, captcha, false) }
        } else null
        // A null captcha is sent as an empty token, and results are observed on the main thread so
        // the view callbacks touch the UI safely.
        val single = loginInteractor
            .performLogin(email, password, token = captcha ?: "", provider = "Hornet")
            .observeOn(AndroidSchedulers.mainThread())

        val disposable = single.subscribeBy(
            onError = view::onLoginFailure,
            onSuccess = { _ ->
                googleAttestationHelper.execute(GoogleAttestationInterface.GoogleAttestationType.LOGIN)
                view.onLoginSuccess()
            },
            retry = fallback
        )
        compositeDisposable += disposable
    }

    fun onDestroy() {
        // clear disposes any pending validation or login subscription so no view callback fires
        // after destruction, yet leaves the container reusable.
        compositeDisposable.clear()
    }

    fun onForgotClicked(){
        view.navigateToForgetPassword()
    }
}
