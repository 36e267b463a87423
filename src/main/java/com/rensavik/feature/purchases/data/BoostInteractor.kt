/*
 * Cancels a boost entitlement through the API service on the given coroutine scope, reporting the
 * result through one of two callbacks. Only a Response.Success calls onSuccess; any other
 * response, a missing service, or a failure handed to the launch error lambda calls onError.
 */
package com.rensavik.feature.purchases.data

import com.google.gson.Gson
import com.rensavik.commons.net.BaseInteractor
import com.rensavik.commons.net.Response
import com.rensavik.commons.net.launch
import kotlinx.coroutines.CoroutineScope

class BoostInteractor(
    coroutineScope: CoroutineScope? = null,
    private val apiService: BoostApiService?,
    gson: Gson
) : BaseInteractor(coroutineScope, gson) {

    fun cancelBoost(entitlementId: Long?, onSuccess: () -> Unit, onError: (Throwable) -> Unit) {
        // A null entitlementId is sent as 0.
        val exec: suspend () -> Unit = {
            val response = apiService?.cancelBoost(entitlementId ?: 0L)

            if (response is Response.Success) {
                onSuccess()
            } else {
                onError(Error())
            }
        }
        launch(coroutineScope, exec) { t -> onError(t) }
    }
}
