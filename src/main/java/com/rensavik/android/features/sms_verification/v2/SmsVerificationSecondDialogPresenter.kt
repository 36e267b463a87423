/*
 * Declares a presenter that only holds the SMS verification interactor and has no methods.
 */
package com.rensavik.android.features.sms_verification.v2

import android.annotation.SuppressLint

import com.rensavik.android.features.sms_verification.SmsVerificationInteractor

@SuppressLint("CheckResult")
class SmsVerificationSecondDialogPresenter(
    val interactor: SmsVerificationInteractor,
)
