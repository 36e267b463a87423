/*
 * Runs an email-and-password login flow for a screen behind LoginView. On start it may prefill the
 * email from stored prefs. doLogin first validates the view's fields with
 * ValidateLoginFieldsInteractor and, only if that completes, calls the login interactor, reporting
 * start, success or failure back to the view. Every subscription is added to the inherited
 * compositeDisposable.
 */
package com.rensavik.android.login

import com.rensavik.android.features.login_email.LoginInteractorImplementation
import android.content.Context

import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.core.DoesNotRequireSession
import com.rensavik.android.core.LifecycleBoundPresenter
import com.rensavik.android.models.net.response.SessionData
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.services.AppCacheService
import com.rensavik.android.utils.PrefsDecorator
import com.rensavik.android.utils.helpers.mainThreadLazy
import com.rensavik.android.utils.subscribeBy

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign

@DoesNotRequireSession
@Deprecated("replaced with NewEmaiLoginPresenter")
class LoginPresenter(
    val view: LoginView,
    context: Context,
    client: HornetApiClient = HornetApiClientImpl.getInstance(context)
) : LifecycleBoundPresenter(context, client) {

    val validateLoginFieldsInteractor by mainThreadLazy { ValidateLoginFieldsInteractor() }

    val loginInteractor by mainThreadLazy { LoginInteractorImplementation(context, client) }

    private val prefs by mainThreadLazy { PrefsDecorator(context) }

    override fun onStart() {
        super.onStart()

        if (canAutofillEmail()) {
            // The stored id is reused as the email; canAutofillEmail has already checked that it
            // is neither null nor blank.
            view.email = prefs.id().get()
        }
    }

    fun doLogin() {
        // Email and password are read once here, so validation and login see the same values; the
        // token is read from the view only when validation completes.
        val (email, password) = view.email to view.password
        compositeDisposable += validateLoginFieldsInteractor.validateLoginFields(email, password).subscribeBy(
            onError = view::onLoginFieldsValidationError,
            onComplete = { onLoginFieldsValidated(email, password, view.token) }
        )
    }

    @Suppress("IfThenToElvis")
    private fun canAutofillEmail() = if (prefs.providerType().get() == "Hornet") {
        prefs.id().get().let { !it.isNullOrBlank() }
    } else {
        false
    }

    private fun onLoginFieldsValidated(
        email: String,
        password: String,
        token: String?,
        shouldRetry: Boolean = true
    ) {
        view.onLoginStart()
        // This also runs again on the retry attempt, because the retry re-enters this whole
        // method.
        AppCacheService.deleteCache(context)

        // On retry the stored prefs are cleared first and the login is attempted once more without retry
        val shouldRetryCall: (() -> Unit)? = if (shouldRetry) {
            {
                prefs.edit().clear().apply()
                onLoginFieldsValidated(email, password, token, false)
            }
        } else {
            null
        }

        // A null token is sent as an empty string, and results are observed on the main thread
        // before the view callbacks run.
        compositeDisposable += loginInteractor
            .performLogin(email, password, token.orEmpty(), "Hornet")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { error ->
                    Crashlytics.logException(error)
                    view.onLoginFailure(error)
                },
                onSuccess = { view.onLoginSuccess() },
                retry = shouldRetryCall
            )
    }
}
