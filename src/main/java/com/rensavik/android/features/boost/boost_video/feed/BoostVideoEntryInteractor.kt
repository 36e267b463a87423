/*
 * Requests a boost for one video on a global coroutine and passes the parsed user video to
 * onSuccess, or sends failures to the error callbacks.
 */
package com.rensavik.android.features.boost.boost_video.feed

import com.rensavik.android.commons.handleError
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.commons.extensions.debug
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.launch
import kotlinx.coroutines.GlobalScope

class BoostVideoEntryInteractor (val client: HornetApiClient? = SimpleDi.client()) {
    fun boostVideo(videoId : Long, onSuccess: (BoosttUserVideoResponseWrapper.BoosttUserVideoResponse?) -> Unit, onError: (Throwable) -> Unit, onErrorHandled: () -> Unit) {
        debug("bv>>boostVideo $videoId", this)
        GlobalScope.launch({
            val response = client?.service?.boostUserVideo(videoId)
            // A null client or service gives a null response, which takes the error path with a
            // null error body.
            if (response != null && response.isSuccessful) {
                val boostVideoResponse = response.body() as BoosttUserVideoResponseWrapper?
                onSuccess(boostVideoResponse?.userVideo)
            } else {
                handleError(response?.errorBody()?.string(), onError)
                // Runs after handleError for every unsuccessful or missing response.
                onErrorHandled()
            }
        }, { onError(it) })
    }
}
