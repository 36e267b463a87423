package com.rensavik.android.features.sms_verification

import com.rensavik.android.net.HornetApiClient

import io.reactivex.rxjava3.core.Completable

/**
 * Thin delegate: each Completable call is passed straight to HornetApiClient.
 */
class SmsVerificationInteractorImpl(
    private val client: HornetApiClient,
) : SmsVerificationInteractor {

    override fun setAccountPhone(phone: String): Completable {
        return client.setAccountPhone(phone)
    }

    override fun smsVerificationVerify(code: String): Completable {
        return client.smsVerificationVerify(code)
    }

    override fun smsVerificationResend(): Completable {
        return client.smsVerificationResend()
    }

    override fun getPhone(): String? {
        // Calls onResume on the session kernel before reading session; yields null if the session,
        // account or phone number is null.
        return client.sessionKernel.run { onResume(); session }
            ?.account
            ?.phoneNumber
    }
}
