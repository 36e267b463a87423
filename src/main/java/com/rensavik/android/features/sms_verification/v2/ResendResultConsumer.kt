/*
 * Sorts an error from the resend call: an HTTP 204 No Content code counts as success, and any
 * other error counts as failure. Exactly one callback runs for each error.
 */
package com.rensavik.android.features.sms_verification.v2

import com.rensavik.android.commons.getHttpErrorCode

import io.reactivex.rxjava3.functions.Consumer
import java.net.HttpURLConnection

class ResendResultConsumer(
    private val onSuccess: () -> Unit,
    private val onFailure: (e: Throwable) -> Unit,
) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        if (e.getHttpErrorCode() == HttpURLConnection.HTTP_NO_CONTENT)
            onSuccess()
        else
            onFailure(e)
    }
}
