/*
 * Asks the API to boost one moment inside a coroutine launched in GlobalScope and passes the
 * result to the caller's callbacks. A successful response hands the returned boost state, which
 * may be null, to onSuccess. A failed or missing response goes through handleError with the raw
 * error body.
 */
package com.rensavik.android.features.boost.boost_moment

import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.commons.handleError
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.launch
import kotlinx.coroutines.GlobalScope

class BoostMomentInteractor(private val client: HornetApiClient? = SimpleDi.client()) {
    fun boostMoment(
        activityId: String,
        onSuccess: (boostState: String?) -> Unit,
        onError: (Throwable) -> Unit,
        onErrorHandled: () -> Unit
    ) {
        launch(
            scope = GlobalScope,
            execute = {
                // a missing client is reported like a failed request
                val response = client?.service?.boostMoment(activityId)
                if (response?.isSuccessful == true) {
                    onSuccess(response.body()?.activity?.boostState)
                } else {
                    handleError(errorBody = response?.errorBody()?.string(), onError = onError)
                    // Runs after handleError returns, so callers can reset their UI once the error
                    // has been reported.
                    onErrorHandled()
                }
            },
            onError = onError
        )
    }
}
