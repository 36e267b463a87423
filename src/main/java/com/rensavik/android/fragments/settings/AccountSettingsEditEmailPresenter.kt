/*
 * Validates and submits an email change for the signed-in account, reporting each outcome to the
 * view as a ViewState. updateEmail rejects empty or malformed input, skips an unchanged address,
 * and otherwise sends setAccountEmail with the password. On completion it updates the cached
 * session account and, for the "Hornet" provider, the id stored in prefs. Subscriptions are
 * collected in one CompositeDisposable, so destroy must be called to clear them when the view goes
 * away.
 */
package com.rensavik.android.fragments.settings

import android.util.Patterns

import com.rensavik.android.models.net.response.SessionData
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.utils.EditTextUtil
import com.rensavik.android.utils.PrefsDecorator
import com.rensavik.android.utils.subscribeBy

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign

class AccountSettingsEditEmailPresenter constructor(view: AccountSettingsEditEmailContracts.View?, client: HornetApiClient?, prefs: PrefsDecorator?){
    var view: AccountSettingsEditEmailContracts.View? = view
    var client: HornetApiClient? = client
    var prefs: PrefsDecorator? = prefs
    var compositeDisposable = CompositeDisposable()



    /**
     * Null when the client, its session kernel, the session or the account is missing.
     */
    val account: SessionData.Session.Account?
        get() = client?.sessionKernel?.session?.account

    /**
     * Falls back to "" when there is no account or no email, so configureView always passes a
     * non-null string.
     */
    private val currentEmail: String
        get() {
            val account = account
            var email = ""
            if (account != null) {
                account.email?.let { email = it }
            }
            return email
        }

    fun updateEmail(newEmail: String?, currentPassword: String) {
        // Null and empty are checked first, so the pattern matcher is never given null.
        if (newEmail == null || newEmail.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(newEmail).matches()) {
            view?.render(AccountSettingsEditEmailContracts.ViewState.InvalidEmail)
        } else {
            // An address found unchanged against currentEmail renders DoNothing and sends no
            // request.
            if (EditTextUtil.isTextChanged(newEmail, currentEmail)) {
                execute(newEmail, currentPassword)
            } else {
                view?.render(AccountSettingsEditEmailContracts.ViewState.DoNothing)
            }
        }
    }

    fun configureView() {
        this.view?.render(AccountSettingsEditEmailContracts.ViewState.ConfigureEmail(currentEmail))
    }


    private fun execute(newEmail: String, password: String) {
        // With a null client nothing is sent and no state is rendered.
        client?.let {
            // The retry callback calls execute again with the same arguments, which adds a new
            // subscription to the same composite.
            compositeDisposable += it.setAccountEmail(newEmail, password)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                            onError = { _ ->
                                this.view?.render(AccountSettingsEditEmailContracts.ViewState.GenericeError)
                            },
                            onComplete = {
                                this.account?.email = newEmail
                                if (prefs?.providerType()?.get() == "Hornet") {
                                    // For this provider the stored id holds the email, so it is
                                    // replaced to match the account.
                                    prefs?.edit()?.id()?.put(newEmail)?.apply()
                                }
                                this.view?.render(AccountSettingsEditEmailContracts.ViewState.Success)
                            },
                            retry = { execute(newEmail, password) }
                    )
        }
    }
    /**
     * clear disposes the pending requests but leaves the composite usable, so the presenter can
     * still submit later.
     */
    fun destroy() {
        compositeDisposable.clear()
    }
}
