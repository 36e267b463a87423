/*
 * Sends a boost request for one video inside globalLaunch and reports the outcome through
 * callbacks; the client defaults to SimpleDi.client().
 */
package com.rensavik.android.features.boost_video.feed

import androidx.compose.runtime.internal.StabilityInferred
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.commons.extensions.debug
import com.rensavik.android.commons.handleError
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.globalLaunch
import retrofit2.Response

@StabilityInferred(parameters = 0)
class BoostVideoEntryInteractor(
        @JvmField val client: HornetApiClient? = SimpleDi.client()
) {
    fun boostVideo(videoId: Long, onSuccess: (BoosttUserVideoResponseWrapper.BoosttUserVideoResponse?) -> Unit, onError: (Throwable) -> Unit, onErrorHandled: () -> Unit = {}) {
        debug("bv>>boostVideo $videoId", this)
        globalLaunch({
            val response: Response<BoosttUserVideoResponseWrapper?>? = client?.service?.boostUserVideo(videoId)
            // A null client or null response makes this false, so handleError then receives a null
            // error body.
            if (response?.raw()?.isSuccessful == true) {
                onSuccess(response.body()?.userVideo)
            } else {
                handleError(response?.errorBody()?.string(), onError)
                // onErrorHandled runs only after a non-successful response, never from the failure
                // block below, which passes its Throwable straight to onError.
                onErrorHandled()
            }
        }, {
            onError(it)
        })
    }
}
