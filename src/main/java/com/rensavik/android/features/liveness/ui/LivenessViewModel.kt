/*
 * Keeps the liveness session id and drives LivenessInteractor calls through callbacks. retry
 * starts two checks and reports success only if a session id is stored two seconds after the
 * second check responds. getLivenessResult fetches the result for the stored session and calls
 * itself again, with a higher count, whenever parseData runs its re-fetch action.
 */
package com.rensavik.android.features.liveness.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rensavik.android.features.liveness.LivenessInteractor
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LivenessViewModel : ViewModel() {

    // LiveData to hold the liveness state
    private val livenessState = MutableLiveData<LivenessState>()

    var sessionId: String = ""
    var region: String = ""

    sealed class LivenessState

    fun retry(onError: () -> Unit, onSuccess: () -> Unit) {

        LivenessInteractor().requestCheck(
            onResponse = { response ->
                sessionId = response.payload.sessionId ?: ""
            },
            onError = { onError() }
        )

        // An empty sessionId, for example from a null id in the first response, skips onSuccess.
        val onSuccessInit = {
            if (sessionId.isNotEmpty()) {
                onSuccess()
            }
        }

        LivenessInteractor().requestCheck(
            onResponse = {
                // Give the new check a moment before continuing
                viewModelScope.launch {
                    delay(2000L)
                    onSuccessInit()
                }
            },
            onError = { onError() }
        )
    }

    fun getLivenessResult(
        onResponse: () -> Unit,
        onError: (Throwable) -> Unit,
        retryCount: Int = 0
    ) {

        LivenessInteractor().getResult(
            sessionId,
            onSuccess = {
                LivenessInteractor().apply {
                    // The trailing lambda is parseData's re-fetch action; it repeats the request
                    // with retryCount + 1 and whatever sessionId holds at that moment.
                    parseData(it, onResponse, onError, retryCount) {
                        getLivenessResult(onResponse, onError, retryCount + 1)
                    }
                }
            },
            onError
        )
    }

}
