/*
 * Turns the fraud engine's callback into a result for a suspended caller. A raw result is
 * Base64-encoded, wrapped as a DeviceFingerprint and posted, and the service's response resumes
 * the continuation. A missing raw result resumes the continuation with a local IPQS failure
 * instead. Each path through onResult resumes the continuation once.
 */
package com.rensavik.commons.core.verification.ipqs

import android.util.Base64
import com.rensavik.commons.core.error_handling.HornetError
import com.rensavik.commons.core.error_handling.HornetException
import com.rensavik.commons.net.Response
import com.rensavik.commons.net.verification.DeviceFingerprint
import com.lanrovia.FraudEngine.Interfaces.OnMobileTrackerResult
import com.lanrovia.FraudEngine.Results.MobileTrackerResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

private class FraudResultCallback(private val continuation: Continuation<Response<Unit>>,
                          private val controller: IPQSController): OnMobileTrackerResult(){
    @Suppress("EXPERIMENTAL_API_USAGE")
    override fun onResult(result: MobileTrackerResult) {
        result.raw?.let { fraudCheckResult->
            GlobalScope.launch {
                onFraudResult(fraudCheckResult)
            }
        } ?: run {
            continuation.resume(Response.Error(HornetException(HornetError.LOCAL_IPQS_FAILED)))
        }
    }

    suspend fun onFraudResult(fraudCheckResult: String) {
        // Base64.DEFAULT inserts line breaks about every 76 characters, so long results are sent
        // as wrapped text.
        val encodedFraudResult = Base64.encodeToString(
            fraudCheckResult.toByteArray(),
            Base64.DEFAULT
        )
        val url = "${controller.baseUrl}/device_fingerprints"
        val fraudCheckRequest = DeviceFingerprint(encodedFraudResult)
        // The service's Response, success or error, is handed straight back to the suspended
        // caller.
        continuation.resume(controller.ipqsService.fraudCheck(url, fraudCheckRequest))
    }
}
