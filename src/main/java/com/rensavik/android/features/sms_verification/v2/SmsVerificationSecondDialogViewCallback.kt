/*
 * Runs after an SMS request succeeds and picks the action by classId. A value of 0 shows a toast
 * saying the SMS was resent. Any other value shows a toast for verification success, calls
 * onComplete, then dismisses the dialog.
 */
package com.rensavik.android.features.sms_verification.v2

import com.rensavik.android.R
import com.rensavik.android.commons.extensions.toast

class SmsVerificationSecondDialogViewCallback(
    private val dialogView: SmsVerificationSecondDialogView,
    private val classId: Int,
) : Function0<Unit> {

    override fun invoke() {
        when (classId) {
            0 -> {
                dialogView.activity.toast(R.string.sms_verification_resend_sms_success)
            }

            else -> {
                dialogView.activity.toast(R.string.sms_verification_verification_success)
                // onComplete runs before dismissDialog, so the caller hears about success while
                // the dialog is still open.
                dialogView.onComplete()
                dialogView.dismissDialog()
            }
        }
    }
}
