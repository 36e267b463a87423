/*
 * Reports fraud-check failures to the server. performFraudCheck runs
 * ApiErrorUtil.performFraudCheck only when the DI client exists, and its error callback builds a
 * fresh IPQInteractor on that client to call postError. postError wraps the message and codes in
 * an IPQSErrorRequest, sends it from GlobalScope and passes the outcome to the caller's callbacks.
 */
package com.rensavik.android.features.ipq

import com.google.gson.annotations.SerializedName
import com.rensavik.android.commons.base.BaseInteractor
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.commons.extensions.debug
import com.rensavik.android.commons.handleError
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.launch
import com.rensavik.android.utils.ApiErrorUtil
import kotlinx.coroutines.GlobalScope

class IPQInteractor(
    client: HornetApiClient? = SimpleDi.client()
) : BaseInteractor(client) {
    /**
     * JSON body that nests the error fields under an error key.
     */
    class IPQSErrorRequest(
        @SerializedName("error")
        private val error: IPQSError
    ) {
        class IPQSError(
            @SerializedName("message") private val message: String?,
            @SerializedName("ip_quality_error_code") private val ipqsErrorCode: Int?,
            @SerializedName("http_error_code") private val httpErrorCode: Int?,
        )
    }

    companion object {}

    fun performFraudCheck(isAligned: Boolean = false) {
        "ipq> performFraudCheck".debug(this)
        // Inside apply, this is the client, so both the debug tag and the new interactor use it.
        SimpleDi.client()?.apply {
            "ipq> performFraudCheck apply".debug(this)
            ApiErrorUtil.performFraudCheck(
                inProgress = !isAligned,
                onCompleted = {},
                onError = { errorCode, errorMessage -> IPQInteractor(this).postError(errorMessage, errorCode) }
            )
        } ?: run {
            "ipq> null".debug(this)
        }
    }

    fun postError(
        message: String?,
        ipqsErrorCode: Int? = null,
        httpErrorCode: Int? = null,
        onSuccess: () -> Unit = {},
        onError: (Throwable) -> Unit = {},
        onErrorHandled: () -> Unit = {},
    ) {
        GlobalScope.launch({
            val resp = client?.service?.postIPQSError(
                IPQSErrorRequest(IPQSErrorRequest.IPQSError(message, ipqsErrorCode, httpErrorCode))
            )

            // A null response, as when client or service is null, takes the error branch with a
            // null error body.
            if (resp != null && resp.isSuccessful) {
                onSuccess()
            } else {
                handleError(resp?.errorBody()?.string(), onError)
                onErrorHandled()
            }
        }, { onError(it) })
    }
}
