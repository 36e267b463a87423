/*
 * Declares the Retrofit call that POSTs a cancel for one entitlement, with its id placed in the
 * path.
 */
package com.rensavik.feature.purchases.data

import com.rensavik.commons.net.ApiService
import com.rensavik.commons.net.Response
import retrofit2.http.POST
import retrofit2.http.Path

interface BoostApiService: ApiService {
    @POST("entitlements/{id}/cancel")
    suspend fun cancelBoost(@Path("id") id: Long): Response<Unit>?
}
