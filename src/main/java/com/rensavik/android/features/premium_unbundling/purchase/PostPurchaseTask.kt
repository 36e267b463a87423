/*
 * Reports a Play Store purchase to the server and turns the result into callbacks: onSuccess for a
 * successful response, onError otherwise, with any server error text in the exception.
 */
package com.rensavik.android.features.premium_unbundling.purchase

import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.utils.ApiErrorUtil

internal class PostPurchaseTask(
    private val interactor: PruchaseSheetInteractor,
    private val productId: String,
    private val onSuccess: () -> Unit,
    private val onError: (Throwable) -> Unit,
) {
    suspend fun execute() {
        // A null client or service leaves response null, which falls through to the error path.
        val response = interactor.client?.let {
            it.service?.postPlayStorePurchase(productId)
        }
        if (response != null && response.isSuccessful) {
            onSuccess.invoke()
            return
        }

        val errorJson = response?.errorBody()?.string()
        // A missing or unparsable error body ends up as a plain exception
        val apiErrorData: ApiErrorUtil.ApiError
        val header: String?
        try {
            apiErrorData = SimpleDi.gson.fromJson(errorJson, ApiErrorUtil.ApiError::class.java)
            header = apiErrorData.header
        } catch (exception: Exception) {
            onError.invoke(Exception())
            return
        }

        val message: String? = apiErrorData.message
        try {
            // An error body that has neither a header nor a message yields an Exception with no
            // message.
            if (!header.isNullOrEmpty() || !message.isNullOrEmpty()) {
                // Header and message are joined by a space, with a missing part left empty, so
                // header "Declined" and no message give "Declined ".
                onError.invoke(Exception((apiErrorData.header ?: "") + " " + (message ?: "")))
            } else {
                onError.invoke(Exception())
            }
        } catch (exception: Exception) {
            onError.invoke(Exception())
        }
    }
}
