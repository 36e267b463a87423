/*
 * Runs SMS phone verification in two stages and reports progress through stateHandler as a
 * VerificationStep or a HornetError. updateAndSubmit can first save the phone number on the
 * server, then requests a code SMS, and submitCode checks the code the user typed. Both launch in
 * viewModelScope and read smsVerificationController at run time. A call that starts while the
 * state is loading is dropped.
 */
package com.rensavik.commons.core.verification.sms

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.rensavik.commons.base.fragment.HornetStateHandler
import com.rensavik.commons.base.viewmodel.HornetViewModel
import com.rensavik.commons.core.error_handling.CoroutineErrorHandlers.launchWithErrorHandling
import com.rensavik.commons.core.error_handling.HornetError
import com.rensavik.commons.net.Response
import com.rensavik.commons.net.verification.SmsVerifyRequest
import javax.inject.Inject
import kotlinx.coroutines.delay

class SmsVerificationViewModel @Inject constructor(app: Application) : HornetViewModel(app) {
    /**
     * Starts with a null step. It holds the current step, the loading flag and errors for both
     * operations.
     */
    val stateHandler = HornetStateHandler<VerificationStep>(null)
    /**
     * Must be assigned before either method runs. While it is null, each method ends with its own
     * HornetError instead of making a request.
     */
    var smsVerificationController: SmsVerificationController? = null

    /**
     * The number is code and number joined as-is, for example "+47" and "12345678" give
     * "+4712345678". With update false, the save is skipped and only the SMS is requested.
     */
    fun updateAndSubmit(code: String, number: String, update: Boolean) {
        viewModelScope.launchWithErrorHandling {
            // The check runs inside the coroutine, so it sees the loading flag set by an earlier
            // call.
            if (stateHandler.state.isLoading) return@launchWithErrorHandling

            stateHandler.loading(true)

            // save phone number on server
            if (update) {
                val controller = smsVerificationController
                if (controller == null) {
                    stateHandler.error(HornetError.PHONE_NUMBER_INVALID)
                    return@launchWithErrorHandling
                }
                val result = controller.setAccountPhone("$code$number")
                when (result) {
                    is Response.Success -> {
                        // After a successful save, the code waits 2 seconds before it requests the
                        // SMS. Any non-Success result ends the call with PHONE_NUMBER_INVALID.
                        delay(2_000)
                    }
                    else -> {
                        // error
                        stateHandler.error(HornetError.PHONE_NUMBER_INVALID)
                        return@launchWithErrorHandling
                    }
                }
            }

            // send code sms
            stateHandler.loaded(VerificationStep.CODE)
            // CODE is published and loading is cleared before the resend request, so the state is
            // not loading while the SMS is being sent. A success then publishes CODE again.
            stateHandler.loading(false)

            val controller = smsVerificationController
            if (controller == null) {
                stateHandler.error(HornetError.SEND_SMS_CODE_ERROR)
                return@launchWithErrorHandling
            }
            // The URL is baseUrl plus a fixed path. Any result other than Response.Success becomes
            // SEND_SMS_CODE_ERROR.
            when (controller.verificationService.smsVerificationResend(controller.baseUrl + "/sms_verification/resend")) {
                is Response.Success -> {
                    stateHandler.loaded(VerificationStep.CODE)
                }
                else -> {
                    stateHandler.error(HornetError.SEND_SMS_CODE_ERROR)
                }
            }
        }
    }

    fun submitCode(code: String) {
        viewModelScope.launchWithErrorHandling {
            if (stateHandler.state.isLoading) return@launchWithErrorHandling

            stateHandler.loading(true)

            val controller = smsVerificationController
            if (controller == null) {
                stateHandler.error(HornetError.SMS_CODE_INVALID)
                return@launchWithErrorHandling
            }
            // The typed code is sent wrapped in SmsVerifyRequest. Success moves to COMPLETE, and
            // any other result gives SMS_CODE_INVALID.
            when (controller.verificationService.smsVerificationVerify(controller.baseUrl + "/sms_verification/verify", SmsVerifyRequest(code))) {
                is Response.Success -> {
                    stateHandler.loaded(VerificationStep.COMPLETE)
                }
                else -> {
                    stateHandler.error(HornetError.SMS_CODE_INVALID)
                }
            }
        }
    }
}
