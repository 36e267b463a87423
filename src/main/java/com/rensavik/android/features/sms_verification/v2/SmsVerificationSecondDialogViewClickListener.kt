/*
 * Handles clicks in the second dialog and picks the action by classId. A value of 0 asks for the
 * SMS to be resent. A value of 1, or any other value, closes the dialog. The resend result is
 * observed on the main thread and sent to the success and error callbacks, both built with classId
 * 0.
 */
package com.rensavik.android.features.sms_verification.v2

import android.view.View

import com.rensavik.android.commons.extensions.obserOnMain

class SmsVerificationSecondDialogViewClickListener(
    private val dialogView: SmsVerificationSecondDialogView,
    private val classId: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (classId) {
            /**
             * Request to send another message
             */
            0 -> {
                val onSuccess = SmsVerificationSecondDialogViewCallback(dialogView, 0)
                val onFailure = SmsVerificationSecondDialogViewErrorCallback(dialogView, 0)
                dialogView.presenter.run {
                    // A normal completion shows the success toast. An error goes through
                    // ResendResultConsumer, so an HTTP 204 error also counts as success. The empty
                    // subscribe handlers stop an error from reaching RxJava's global error handler
                    // after doOnError has handled it.
                    interactor.smsVerificationResend()
                        .obserOnMain()
                    .doOnComplete(onSuccess::invoke)
                    .doOnError(
                        ResendResultConsumer(
                            onSuccess = onSuccess,
                            onFailure = onFailure,
                        )
                    )
                    .subscribe({}, {})
                }
            }

            /**
             * Dismiss the dialog
             */
            1 -> {
                dialogView.dismissDialog()
            }

            else -> {
                // Dismisses through the field instead of dismissDialog; both do nothing while
                // alertDialog is null.
                dialogView.alertDialog?.dismiss()
            }
        }
    }
}
