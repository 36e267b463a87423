/*
 * Shows a toast for a failed SMS request and picks the wording by classId: 0 for a resend, any
 * other value for verification. It pulls a structured API error out of the throwable. If that
 * error has neither a header nor a message, a fixed string is shown; otherwise the header and
 * message are shown.
 */
package com.rensavik.android.features.sms_verification.v2

import com.rensavik.android.R
import com.rensavik.android.commons.extensions.toast
import com.rensavik.android.features.sms_verification.extractError

class SmsVerificationSecondDialogViewErrorCallback(
    private val dialogView: SmsVerificationSecondDialogView,
    private val classId: Int,
) : Function1<Throwable, Unit> {

    override fun invoke(e: Throwable) {
        when (this.classId) {
            0 -> {
                val activity = dialogView.activity
                val apiError = e.extractError()
                // This is also true when extractError returns null. If only one of header or
                // message is set, the other prints as "null": a header "Error" with no message
                // shows "Error: null".
                if(apiError?.message == null && apiError?.header == null) {
                    activity.toast(R.string.sms_verification_resend_sms_error)
                } else {
                    activity.toast("${apiError?.header}: ${apiError?.message}")
                }
            }

            else -> {
                val activity = dialogView.activity
                val apiError = e.extractError()
                if(apiError?.message == null && apiError?.header == null) {
                    activity.toast(R.string.sms_verification_verification_failure)
                } else {
                    activity.toast("${apiError?.header}: ${apiError?.message}")
                }
            }
        }
    }
}
