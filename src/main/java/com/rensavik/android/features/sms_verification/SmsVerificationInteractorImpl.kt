/*
 * Bridges the API client's RxJava 2 calls to RxJava 3 by awaiting each one inside a coroutine. It
 * also reads the phone number from the client's current session.
 */
package com.rensavik.android.features.sms_verification

import com.rensavik.android.net.HornetApiClient

import io.reactivex.rxjava3.core.Completable
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx3.rxCompletable

/**
 * Thin delegate: each call goes straight to HornetApiClient (RxJava 2), handed on as an RxJava 3
 * Completable.
 */
class SmsVerificationInteractorImpl(
    private val client: HornetApiClient,
) : SmsVerificationInteractor {

    override fun setAccountPhone(phone: String): Completable {
        // rxCompletable starts the coroutine only when subscribed to, so no request is sent until
        // something subscribes. An error thrown by await becomes the error of the returned
        // Completable.
        return rxCompletable { client.setAccountPhone(phone).await() }
    }

    override fun smsVerificationVerify(code: String): Completable {
        return rxCompletable { client.smsVerificationVerify(code).await() }
    }

    override fun smsVerificationResend(): Completable {
        return rxCompletable { client.smsVerificationResend().await() }
    }

    override fun getPhone(): String? {
        // onResume() is called on the session holder before session is read. A null session,
        // account or phone number gives null.
        return client.sessionKernel.run { onResume(); session }
            ?.account
            ?.phoneNumber
    }
}
