/*
 * Retrofit interface for shoutouts: a GET reads the shoutout product configuration, and a PUT
 * sends one shoutout. Each call returns an RxJava Single that emits the parsed response.
 */
package io.wondrous.sns.api.tmg.shoutouts

import io.reactivex.Single
import io.wondrous.sns.api.tmg.shoutouts.request.SendShoutoutRequest
import io.wondrous.sns.api.tmg.shoutouts.response.ShoutoutConfigResponse
import io.wondrous.sns.api.tmg.shoutouts.response.ShoutoutSendResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

interface TmgShoutoutApi {

    @GET("shout-outs/config")
    fun getShoutoutConfig(): Single<ShoutoutConfigResponse>

    /**
     * The id fills the URL path segment, and the request is serialized as the body.
     */
    @PUT("shout-outs/{shoutoutId}")
    fun sendShoutout(@Path("shoutoutId") shoutoutId: String, @Body request: SendShoutoutRequest): Single<ShoutoutSendResponse>
}
