/*
 * Retrofit endpoints that post a device and user identifier pair and return a nonce as an RxJava
 * Single.
 */
package io.wondrous.sns.api.tmg.devicecheck

import androidx.annotation.WorkerThread
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface TmgDeviceCheckApi {
    /**
     * Deprecated in favour of getIntegrityNonce, which takes the same body and returns the same
     * response type.
     */
    @Deprecated("")
    @WorkerThread
    @POST("/device-check/devices/android/nonce")
    fun getNonce(@Body nonceRequest: NonceRequest): Single<NonceResponse>

    @WorkerThread
    @POST("/device-check/devices/android/integrity/nonce")
    fun getIntegrityNonce(@Body nonceRequest: NonceRequest): Single<NonceResponse>
}
