/*
 * Declares the Retrofit endpoints that account settings uses to save the account, end the session
 * and delete the account, each as a suspend call.
 */
package com.rensavik.feature.settings.data.account

import com.rensavik.commons.net.ApiService
import com.rensavik.feature.settings.domain.model.account.AccountSettingsUpdateWrapper
import com.rensavik.feature.settings.domain.model.account.DeleteAccountRequest
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.HTTP
import retrofit2.http.PUT

interface AccountSettingsApiService : ApiService {
    @PUT("account")
    suspend fun saveAccountSettings(
        @Body accountSettingsUpdate: AccountSettingsUpdateWrapper
    )

    @DELETE("session")
    suspend fun endSessionSuspend(): com.rensavik.commons.net.Response<Unit>

    @HTTP(method = "DELETE", path = "account", hasBody = true)
    suspend fun deleteAccount(
        @Body request: DeleteAccountRequest
    ): retrofit2.Response<Unit>
}
