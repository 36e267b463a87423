/*
 * Declares the phone-verification calls: set the account phone, verify a code, resend the SMS, and
 * read the stored phone.
 */
package com.rensavik.android.features.sms_verification

import io.reactivex.rxjava3.core.Completable

interface SmsVerificationInteractor {
    fun setAccountPhone(phone: String): Completable
    fun smsVerificationVerify(code: String): Completable
    fun smsVerificationResend(): Completable
    fun getPhone(): String?
}
