/*
 * Retrofit interface with one POST that sends a claim code in the JSON body. It emits the parsed
 * response once.
 */
package io.wondrous.sns.api.tmg.claimcode

import io.reactivex.Single
import io.wondrous.sns.api.tmg.claimcode.model.TmgClaimCodeRequest
import io.wondrous.sns.api.tmg.claimcode.model.TmgClaimCodeResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface TmgClaimCodeApi {

    @POST("/claim-codes")
    fun claimCode(@Body codeName: TmgClaimCodeRequest) : Single<TmgClaimCodeResponse>

}
