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
    fun requestCheck(success: (LivenessResponse) -> Unit, error: (e: Throwable) -> Unit) {
        // A fresh UUID on each call, sent as client_request_token.
        val requestId = FilePathUtil.generateUUID()
        handleRequest(
            {
                client?.service?.postLivenessChecksRequest(LivenessChecksRequest(requestId))
            }, success, error
        )
    }

    fun getResult(sessionId: String, success: (LivenessResponse) -> Unit, error: (e: Throwable) -> Unit) {
        GlobalScope.launch({
            // A null client gives a null response, which falls to the error branch.
            val response = client?.service?.getLivenessResult(sessionId)
            // A successful response with no body is reported as an error.
            if (response?.isSuccessful == true) when (val body = response.body()) {
                null -> error(Exception())
                else -> success(body)
            } else handleError(response?.errorBody()?.string(), error)
        }, error)
    }
}
