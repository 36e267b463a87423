/*
 * Retrofit turns these declarations into the reward HTTP calls, returning RxJava types: a Single
 * for the reward config and a Completable for each reward callback, which carries no data and only
 * signals success or error. Both config methods request the same path and differ only in the type
 * the response is parsed into.
 */
package io.wondrous.sns.api.tmg.rewards

import io.reactivex.Completable
import io.reactivex.Single
import io.wondrous.sns.api.tmg.config.response.ConfigWithExperiments
import io.wondrous.sns.api.tmg.rewards.response.TmgRewardsConfig
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

interface TmgRewardApi {

    @Deprecated("use configV2")
    @GET("incentivized-videos/rewardconfig/")
    fun config(): Single<TmgRewardsConfig>

    @GET("incentivized-videos/rewardconfig/")
    fun configV2(): Single<ConfigWithExperiments>

    /**
     * When its Kotlin body runs, it only forwards to providerClientCallback, using the body's
     * placement, the offer "rewardedVideo", the provider "mopub" and rewardId as the uuid segment.
     */
    @Deprecated("use providerClientCallback")
    @PUT("incentivized-videos/mopub/client/{rewardId}/{adUnitId}")
    fun mopubClientRewardCallback(
        @Path("rewardId") rewardId: String,
        @Path("adUnitId") adUnitId: String,
        @Body bodyParams: CallbackBodyParams
    ): Completable =
        providerClientCallback(
            bodyParams.placement,
            "rewardedVideo",
            "mopub",
            rewardId
        )

    /**
     * Every path segment is filled from its arguments and no request body is sent.
     */
    @PUT("incentivized-videos/{placement}/{offer}/{provider}/{uuid}")
    fun providerClientCallback(
        @Path("placement") placement: String,
        @Path("offer") offer: String,
        @Path("provider") provider: String,
        @Path("uuid") uuid: String
    ): Completable

    @Deprecated("mopub chat reward callback is deprecated")
    @PUT("incentivized-videos/chat/gift/mopub/{rewardId}")
    fun mopubClientChatRewardCallbackInternal(
        @Path("rewardId") rewardId: String,
        @Body bodyParams: ChatCallbackBodyParams
    ): Completable

    @Deprecated("use providerClientCallback")
    data class CallbackBodyParams(val placement: String)

    data class ChatCallbackBodyParams(
        val destinationUser: String,
        val productId: String
    )
}
