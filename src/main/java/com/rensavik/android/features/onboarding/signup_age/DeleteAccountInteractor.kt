/*
 * Sends an account-deletion request through the API client and reports the outcome through exactly
 * one of the two callbacks.
 */
package com.rensavik.android.features.onboarding.signup_age

import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.models.net.request.profile.DeleteAccountRequest
import com.rensavik.android.net.HornetApiClient

class DeleteAccountInteractor(
    val client: HornetApiClient? = SimpleDi.client()
) {

    suspend fun deleteAccount(request: DeleteAccountRequest, onSuccess: () -> Unit, onFailure: (Throwable) -> Unit) {
        val response = client?.service?.deleteAccountNew(request)
        if(response?.isSuccessful == true) {
            onSuccess()
        } else {
            // A null client or service and a non-successful response all end here, with a bare
            // exception carrying no detail.
            onFailure(Exception())
        }
    }

}
