/*
 * Drives the email sign-up screen by reading email and password from the view, validating them and
 * logging in through the login interactor. Each Rx subscription it starts is kept in one
 * CompositeDisposable. Validation runs on a tap, and CreateAccountObserver also calls login once
 * an account is created, passing an empty token with captcha enabled.
 */
package com.rensavik.android.features.onboarding.signup_email

import com.rensavik.android.analytics.AnalyticsImpl
import com.rensavik.android.commons.GoogleAttestationInterface
import com.rensavik.android.commons.feature_toggle.FeatureToggle
import com.rensavik.android.features.api.ApiHosts
import com.rensavik.android.features.login_email.AppCacheInteractorInterface
import com.rensavik.android.features.login_email.LoginInteractorInterface
import com.rensavik.android.features.login_email.NewEmaiSignUpContracts
import com.rensavik.android.features.login_email.ValidateLoginFieldsInteractorInterface
import com.rensavik.android.features.onboarding.signup_email.events.CaptchaEventLogger
import com.rensavik.android.features.onboarding.signup_email.events.ICaptchaEventLogger
import com.rensavik.android.features.onboarding.signup_email.events.ISignUpEmailEventLogger
import com.rensavik.android.features.onboarding.signup_email.events.SignUpEmailEventLogger
import com.rensavik.android.features.onboarding.signup_email.interactor.CreateAccountInterface
import com.rensavik.android.net.timeOut
import com.rensavik.android.utils.subscribeBy
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign

class NewEmaiSignUpPresenter(
    val view: NewEmaiSignUpContracts.View,
    val validateInteractor: ValidateLoginFieldsInteractorInterface,
    val loginInteractor: LoginInteractorInterface,
    val appCacheInteractor: AppCacheInteractorInterface,
    val createAccountIteractor: CreateAccountInterface,
    val googleAttestationHelper: GoogleAttestationInterface,
    val logger: ISignUpEmailEventLogger? = if (FeatureToggle.isAnalyticsOnboardingEnabled) SignUpEmailEventLogger(AnalyticsImpl()) else null,
    val captchaEventLogger: ICaptchaEventLogger? = if (FeatureToggle.isAnalyticsOnboardingEnabled) CaptchaEventLogger(AnalyticsImpl()) else null){

    /**
     * Collects the validation and login subscriptions so they can be disposed together; each call
     * adds one more.
     */
    val compositeDisposable: CompositeDisposable = CompositeDisposable()

    fun configureContinueButton(){
        val email     = view.email
        val password  = view.password

        // Reads the field values fresh on every call and sets the button from isValid on them.
        view.updateLoginButton(validateInteractor.isValid(email, password))
    }

    fun login(email: String, password: String, token: String, useCaptcha: Boolean) {
        val disposable = loginInteractor
                .performLogin(email, password, token)
                .timeOut()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(loginSuccessHandler(email, password, this, token, useCaptcha),
                        loginErrorHandler(this),
                        {
                            // Switches to the next API host first. A call with useCaptcha true
                            // retries once with false, and that retry stops here, so one call
                            // makes at most two attempts through this handler.
                            ApiHosts.cycle()
                            if (useCaptcha) {
                                login(email, password, token, false)
                            }
                        }
                )

        compositeDisposable += disposable
    }

    fun onLoginClicked() = validateEmailAndPassword()

    private fun validateEmailAndPassword(){
        // Logs the tap before validation, whether or not the fields pass.
        logger?.tapOnNext()
        val email     = view.email
        val password  = view.password

        val disposable = validateInteractor
                .validateLoginFields(email, password)
                .subscribeBy(view::showValidationError,
                        onLoginValidated(this, email, password))

        compositeDisposable += disposable
    }
}
