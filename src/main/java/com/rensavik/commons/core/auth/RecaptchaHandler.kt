/*
 * Wraps a SafetyNet reCAPTCHA check in a Flow. On success it emits the token as Response.Success,
 * or a RECAPTCHA_NULL Response.Error when no token came back. A failed task closes the flow with
 * that exception. Nothing runs until the flow is collected.
 */
package com.rensavik.commons.core.auth

import android.app.Activity
import com.google.android.gms.safetynet.SafetyNet
import com.rensavik.commons.core.error_handling.HornetError
import com.rensavik.commons.core.error_handling.HornetException
import com.rensavik.commons.net.Response
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class RecaptchaHandler {

    companion object {

        suspend fun verify(
            activity: Activity
        ): Flow<Response<String>> = callbackFlow {
            SafetyNet.getClient(activity).verifyWithRecaptcha("YOUR_RECAPTCHA_SITE_KEY").addOnSuccessListener(activity) { recaptcha ->
                if (recaptcha.tokenResult != null) {
                    trySendBlocking(Response.Success(recaptcha.tokenResult!!))
                } else {
                    trySendBlocking(Response.Error(HornetException(HornetError.RECAPTCHA_NULL)))
                }
            }.addOnFailureListener(activity) { e ->
                close(e)
            }

            // callbackFlow throws if its block finishes without awaitClose, so this keeps the
            // channel open for the asynchronous listeners until the flow is closed or its
            // collector is cancelled.
            awaitClose { close() }
        }
    }
}
