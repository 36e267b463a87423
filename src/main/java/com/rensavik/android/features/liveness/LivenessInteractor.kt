package com.rensavik.android.features.liveness

import com.rensavik.android.commons.base.BaseInteractor
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.launch
import com.rensavik.android.utils.FilePathUtil
import kotlinx.coroutines.GlobalScope

class LivenessInteractor(
    client: HornetApiClient? = SimpleDi.client()
) : BaseInteractor(client) {
    fun requestCheck(onResponse: (LivenessResponse) -> Unit, onError: (e: Throwable) -> Unit) {
        // A fresh UUID on each call, sent as client_request_token.
        val requestId = FilePathUtil.generateUUID()
        handleRequest(
            {
                client?.service?.postLivenessChecksRequest(LivenessChecksRequest(requestId))
            }, onResponse, onError
        )
    }

    fun getResult(sessionId: String, onSuccess: (LivenessResponse) -> Unit, onError: (e: Throwable) -> Unit) {
        GlobalScope.launch({
            // A null client gives a null response, which falls to the error branch.
            val response = client?.service?.getLivenessResult(sessionId)
            // A successful response with no body is reported as an error.
            if (response?.isSuccessful == true) when (val body = response.body()) {
                null -> onError(Exception())
                else -> onSuccess(body)
            } else handleError(response?.errorBody()?.string(), onError)
        }, onError)
    }

    /**
     * Reads a liveness result. SUCCEEDED ends in [onSuccess]; a session the server is still
     * working on (CREATED or IN_PROGRESS) is asked again through [queryAgain] until
     * [retryCount] reaches [MAX_RESULT_QUERIES]; any other status, or too many tries, ends in
     * [onError] with the server's message.
     */
    fun parseData(
        response: LivenessResponse,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit,
        retryCount: Int,
        queryAgain: () -> Unit
    ) {
        when (response.payload.status?.uppercase()) {
            "SUCCEEDED" -> onSuccess()
            "CREATED", "IN_PROGRESS" ->
                if (retryCount < MAX_RESULT_QUERIES) queryAgain() else onError(Exception(response.payload.message))
            else -> onError(Exception(response.payload.message))
        }
    }

    companion object {
        /** How often a result still in progress is asked for again. */
        const val MAX_RESULT_QUERIES = 3
    }
}
