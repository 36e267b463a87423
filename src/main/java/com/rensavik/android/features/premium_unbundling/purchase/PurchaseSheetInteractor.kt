/*
 * Posts a Play Store purchase for a product id to the API and reports the outcome through
 * callbacks. When the call fails, it tries to build an error message from the JSON error body.
 */
package com.rensavik.android.features.premium_unbundling.purchase

import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.utils.ApiErrorUtil

/**
 * If the client or its service is null, the response is null and the call takes the error path.
 */
class PurchaseSheetInteractor(val client: HornetApiClient? = SimpleDi.client()) {

    suspend fun postPurchase(productId: String, onSuccess: () -> Unit, onError: (Throwable) -> Unit) {
        val response = client?.service?.postPlayStorePurchase(productId)
        // Both a null response and a non-2xx response go to the else branch.
        if (response?.isSuccessful == true) {
            onSuccess.invoke()
        } else {
            val errorBody = response?.errorBody()?.string()
            try {
                // Parse failures, and any exception thrown while reading the parsed fields, land
                // in the catch, which reports an Exception with no message.
                SimpleDi.gson.fromJson(errorBody, ApiErrorUtil.ApiError::class.java).let { apiError ->
                    if (apiError.header.isNullOrEmpty().not() || apiError.message.isNullOrEmpty().not()) {
                        // For example, header "Oops" and a null message give the message "Oops "
                        // with a trailing space.
                        onError.invoke(Exception("${apiError.header ?: ""} ${apiError.message ?: ""}"))
                    } else {
                        onError.invoke(Exception())
                    }
                }
            } catch (ex: Exception) {
                onError.invoke(Exception())
            }
        }
    }

}
