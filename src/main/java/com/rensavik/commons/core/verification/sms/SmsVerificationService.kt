package com.rensavik.commons.core.verification.sms

import com.rensavik.commons.net.Response
import com.rensavik.commons.net.verification.SetPhoneRequest
import com.rensavik.commons.net.verification.SmsVerifyRequest
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

/**
 * Interface makes SMS verification API available.
 */
interface SmsVerificationService {

    /**
     * Submit SMS code
     */
    @POST
    suspend fun smsVerificationVerify(
        @Url url: String,
        @Body smsVerifyRequest: SmsVerifyRequest
    ) : Response<Unit>

    /**
     * Trigger code resend remotely
     */
    @POST
    suspend fun smsVerificationResend(
        @Url url: String
    ) : Response<Unit>

    /**
     * Update account phone number backend
     */
    @PUT
    suspend fun setAccountPhoneNumber(
        @Url url: String,
        @Body accountSetPhoneRequest: SetPhoneRequest
    ) : Response<Unit>
}
