/*
 * Pairs a presenter, which runs the verify, resend and phone-update requests, with a view that
 * toggles a progress state and shows or dismisses the dialog.
 */
package com.rensavik.android.features.sms_verification

import io.reactivex.Completable

interface SmsVerificationDialogContracts {
    interface Presenter {
        fun verify(code: String): Completable
        fun resend(onSuccess: () -> Unit, onFailure: (Throwable) -> Unit)
        fun update(phone: String): Completable
        fun getCurrentPhone(): String?
    }

    interface View {
        fun showProgressBar()
        fun hideProgressBar()
        fun showDialog()
        fun dismissDialog()
    }
}
