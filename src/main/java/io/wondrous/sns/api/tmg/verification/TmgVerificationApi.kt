/*
 * Declares the Retrofit endpoints for identity verification: fetching a provider session token,
 * submitting liveness face data, and recording the user's consent. Calls return RxJava Single or
 * Completable values, so no request goes out until subscribed.
 */
package io.wondrous.sns.api.tmg.verification

import io.reactivex.Completable
import io.reactivex.Single
import io.wondrous.sns.api.tmg.internal.Timeout
import io.wondrous.sns.api.tmg.verification.request.TmgLivenessRequest
import io.wondrous.sns.api.tmg.verification.request.VerificationConsentRequest
import io.wondrous.sns.api.tmg.verification.response.TmgSessionTokenResponse
import io.wondrous.sns.api.tmg.verification.response.TmgVerificationResponse
import java.util.concurrent.TimeUnit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface TmgVerificationApi {

    @GET("verification/session-token")
    fun getSessionToken(@Query("provider") provider: String): Single<TmgSessionTokenResponse>

    /**
     * This one-minute Timeout stays on the method, so Requests.annotation can find it on the
     * outgoing request.
     */
    @Timeout(duration = 1, timeUnit = TimeUnit.MINUTES)
    @POST("verification/liveness")
    fun verifyLiveness(
        @Body request: TmgLivenessRequest,
        @Query("enroll") enroll: String,
        @Query("age") estimateAge: String,
        @Query("context") context: String
    ): Single<TmgVerificationResponse>

    /**
     * Only success or failure is reported here, with no response body read.
     */
    @POST("verification/verification/consent")
    fun sendVerificationConsent(@Body feature: VerificationConsentRequest): Completable
}
