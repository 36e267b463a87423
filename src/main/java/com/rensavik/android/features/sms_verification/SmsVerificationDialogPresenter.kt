/*
 * Connects the dialog view to the API client's phone-verification calls. verify and update return
 * Completables moved to the Android main thread for the caller to subscribe. resend subscribes by
 * itself and reports through the two callbacks. The current phone comes from the client's session
 * and is null when any link in that chain is missing.
 */
package com.rensavik.android.features.sms_verification

import com.rensavik.android.commons.httpErrorCode
import com.rensavik.android.net.HornetApiClient

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.net.HttpURLConnection

class SmsVerificationDialogPresenter(val client: HornetApiClient,
                                     val view: SmsVerificationDialogContracts.View) :
        SmsVerificationDialogContracts.Presenter {

    init {
        currentPresenter = hashCode()
    }

    override fun getCurrentPhone() = client.sessionKernel.session?.account?.phoneNumber

    override fun update(phone: String) = client.setAccountPhone(phone).obserOnMain()


    override fun verify(code: String) = client.smsVerificationVerify(code).obserOnMain()

    override fun resend(onSuccess: () -> Unit, onFailure: (Throwable) -> Unit) {
        client.smsVerificationResend()
                .obserOnMain()
                .doOnComplete { onSuccess() }
                // A 204 reply arrives as an error but still means the SMS was sent
                .doOnError { if (it.httpErrorCode == HttpURLConnection.HTTP_NO_CONTENT) onSuccess() else onFailure(it) }
                .subscribe({}, {})
    }

    companion object {
        /**
         * Each construction overwrites this with that instance's hashCode, so it tracks the newest
         * presenter; -1 until one is built.
         */
        var currentPresenter: Int = -1
    }
}

fun Completable.obserOnMain(): Completable = observeOn(AndroidSchedulers.mainThread())
