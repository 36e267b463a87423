/*
 * Retrofit service that POSTs a device fingerprint to a URL given whole at call time.
 */
package com.rensavik.commons.core.verification.ipqs

import com.rensavik.commons.net.Response
import com.rensavik.commons.net.verification.DeviceFingerprint
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface IPQSService {
    @POST
    suspend fun fraudCheck(@Url url: String, @Body fingerprint: DeviceFingerprint): Response<Unit>
}
