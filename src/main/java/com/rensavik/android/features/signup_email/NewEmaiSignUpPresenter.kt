/*
 * Runs an email sign-up screen: it validates the entered email and password, gets a reCAPTCHA
 * token from the view, creates the account with that token, then logs in and opens the main
 * screen. All Rx subscriptions go into one CompositeDisposable, which onDestroy clears. Network
 * results are observed on the Android main thread before they touch the view. Account creation and
 * login can each be retried once through the retry callback, because the retried call passes
 * retry=false.
 */
package com.rensavik.android.features.signup_email

import com.rensavik.android.analytics.WelcomeEventLogger
import com.rensavik.android.commons.GoogleAttestationInterface
import com.rensavik.android.commons.HttpExceptionHelper
import com.rensavik.android.features.login_email.AppCacheInteractorInterface
import com.rensavik.android.features.login_email.LoginInteractorInterface
import com.rensavik.android.features.login_email.NewEmaiSignUpContracts
import com.rensavik.android.features.login_email.ValidateLoginFieldsInteractorInterface
import com.rensavik.android.utils.subscribeBy
import com.rensavik.android.utils.subscribeWithApiError
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.rxkotlin.plusAssign
import retrofit2.HttpException

class NewEmaiSignUpPresenter(
        internal val view: NewEmaiSignUpContracts.View,
        private val validateInteractor: ValidateLoginFieldsInteractorInterface,
        private val loginInteractor: LoginInteractorInterface,
        internal val appCacheInteractor: AppCacheInteractorInterface,
        internal val createAccountIteractor: CreateAccountInterface,
        internal val googleAttestationHelper : GoogleAttestationInterface
) {
    /**
     * Holds the validation, creation and login subscriptions. clear() in onDestroy disposes them
     * but leaves the container usable for later calls.
     */
    internal val compositeDisposable = CompositeDisposable()

    fun onLoginClicked() {
        val email = view.email
        val password = view.password

        // The email and password read above are passed on to createAccount, so fields edited after
        // the click are not used.
        compositeDisposable += validateInteractor.validateLoginFields(email, password)
                .subscribeBy(
                        view::showValidationError,
                        { createAccount(email, password) }
                )
    }

    /**
     * When retry is true, the retry callback calls this again with retry=false, so a second
     * failure is not retried. Each call opens a new reCAPTCHA.
     */
    internal fun createAccount(email: String, pass: String, retry: Boolean = true) {
        view.startReCaptcha {
            // An empty token means no usable captcha result, so no request is sent.
            if (it.isEmpty())
                view.showGlobalError()
            else {
                view.showSignInProgress()
                compositeDisposable.add(createAccountIteractor.createAccount(email, pass, it)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWithApiError(
                                object : DisposableCompletableObserver() {
                                    override fun onComplete() {
                                        // After a successful creation, attestation runs and the
                                        // activation timestamp is stored before login starts with
                                        // an empty captcha code.
                                        googleAttestationHelper.execute(GoogleAttestationInterface.GoogleAttestationType.CREATE)
                                        appCacheInteractor.setPrefsAccountActivatedTimeStamp()
                                        login(email, pass)
                                    }

                                    override fun onError(e: Throwable) {
                                        view.endLoadingProgress()

                                        // A 422 status means the email is already registered.
                                        if (e is HttpException && e.code() == 422) {
                                            view.showEmailAlreadyTakeDialog(email)

                                        } else if (e is HttpException && e.code() == 431) {
                                            // On a 431 status, a missing header or message becomes
                                            // an empty string. For example, header null and
                                            // message "x" shows the dialog with an empty title. If
                                            // both are empty, the generic error is shown.
                                            val error = HttpExceptionHelper.getApiError(e)
                                            val title = error?.header ?: ""
                                            val body = error?.message ?: ""

                                            if (title.isNotEmpty() || body.isNotEmpty())
                                                view.showAccountNotSavedDialog(title, body)
                                            else
                                                view.showGenericError()
                                        } else {
                                            view.handleNetworkError(e)
                                        }
                                    }
                                },
                                retry = {
                                    if (retry)
                                        createAccount(email, pass, retry = false)
                                }
                        )
                )
            }
        }
    }

    /**
     * captchaCode is empty on the first attempt and holds a token only after a 429 response.
     */
    private fun login(email: String, pass: String, captchaCode: String="", retry: Boolean = true) {
        compositeDisposable += loginInteractor.performLogin(email, pass, captchaCode, "Hornet")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            view.endLoadingProgress()

                            if (it is HttpException) {
                                // Too many requests: ask for a captcha and try again with its token
                                if (it.code() == 429) {
                                    // The retried login keeps the default retry=true, so each
                                    // captcha round gets its own single retry.
                                    view.startReCaptcha { token ->
                                        login(email, pass, token)
                                    }
                                } else if (view.handleApiError(it) != true) {
                                    view.showGlobalError()
                                }
                            } else if (view.handleNetworkError(it) != true) {
                                view.showGlobalError()
                            }
                        },
                        onSuccess = {
                            view.endLoadingProgress()
                            view.navigateMainScreen()
                            WelcomeEventLogger.accountCreated(it, "Hornet")
                        },
                       retry = { if(retry) login(email, pass, captchaCode,false) }
                )
    }

    fun configureContinueButton() {
            // Enables or disables the button from the current field contents.
            view.updateLoginButton(validateInteractor.isValid(view.email, view.password))
    }

    fun onDestroy() {
        // Disposing here stops pending callbacks from reaching the view after it is destroyed.
        compositeDisposable.clear()
    }

    fun onBackClicked() {
        view.navigateBack()
    }

}
