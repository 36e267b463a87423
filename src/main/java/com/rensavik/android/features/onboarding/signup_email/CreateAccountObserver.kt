/*
 * Handles the result of an account-creation request for the email sign-up presenter. On success it
 * runs the create attestation, stamps the activation time and logs in through the presenter. On
 * failure it picks a dialog from the HTTP status, or offers a reCaptcha retry.
 */
package com.rensavik.android.features.onboarding.signup_email

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.rensavik.android.commons.GoogleAttestationInterface
import com.rensavik.android.commons.HttpExceptionHelper
import com.rensavik.android.features.api.ApiHosts
import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import retrofit2.HttpException

internal class CreateAccountObserver(
    private val presenter: NewEmaiSignUpPresenter,
    private val email: String,
    private val password: String,
    private val useCaptcha: Boolean,
) : DisposableCompletableObserver() {

    override fun onComplete() {
        presenter.googleAttestationHelper.execute(GoogleAttestationInterface.GoogleAttestationType.CREATE)
        presenter.appCacheInteractor.setPrefsAccountActivatedTimeStamp()
        // Passes an empty token with useCaptcha true, so the presenter's third login handler may
        // retry once with useCaptcha false.
        presenter.login(email, password, "", true)
    }

    override fun onError(error: Throwable) {
        val view = presenter.view
        // Loading progress ends before any branch, so no error path leaves it running.
        view.endLoadingProgress()
        when {
            error is HttpException && error.code() == 422 -> {
                view.showEmailAlreadyTakeDialog(email)
            }
            error is HttpException && error.code() == 431 -> {
                val apiError = HttpExceptionHelper.getApiError(error)
                val header = apiError?.header ?: ""
                val message = apiError?.message ?: ""
                // Either field alone is enough to show the server's dialog; only when both are
                // missing or empty does it fall back to the generic error.
                if (header.isNotEmpty() || message.isNotEmpty()) {
                    view.showAccountNotSavedDialog(header, message)
                } else {
                    view.showGenericError()
                }
            }
            else -> {
                ApiHosts.cycle()
                view.showRetryError {
                    view.startReCaptcha(reCaptchaCallback(presenter, email, password, useCaptcha) )
                }
                val currentCrashlytics = FirebaseCrashlytics.getInstance()
                currentCrashlytics.log("email signup")
                currentCrashlytics.recordException(error)
            }
        }
    }
}
