/*
 * Forwards a fraud-tracker result to the Hornet API client and reports the outcome through the
 * supplied success or failure lambdas.
 */
package com.rensavik.android.kernels

import android.util.Base64
import com.rensavik.android.features.ipq.IPQInteractor
import com.rensavik.android.net.HornetApiClient
import com.lanrovia.FraudEngine.Interfaces.OnMobileTrackerResult
import com.lanrovia.FraudEngine.Results.MobileTrackerResult
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy

class FraudCheckCallback(
    private val onFailure: (Throwable) -> Unit,
    private val client: HornetApiClient,
    private val doInForground: Boolean,
    private val onSuccess: () -> Unit
) :
    OnMobileTrackerResult() {
    override fun onResult(result: MobileTrackerResult) {
        val raw = result.raw
        if (raw != null) {
            // The raw result is Base64-encoded from its UTF-8 bytes, the flag passed is the
            // inverse of doInForground, and the outcome is observed on the Android main thread.
            client.fraudCheck(
                Base64.encodeToString(
                    raw.toByteArray(),
                    Base64.DEFAULT
                ), !doInForground
            ).observeOn(
                AndroidSchedulers.mainThread()
            ).subscribeBy({ onFailure(it) }, { onSuccess() })
        } else Error("IPQSKernel check error: result is null").let {
            // A null raw result fails the callback and also posts the same message through a new
            // IPQInteractor.
            onFailure(it)
            IPQInteractor().postError("IPQSKernel check error: result is null")
        }
    }
}
