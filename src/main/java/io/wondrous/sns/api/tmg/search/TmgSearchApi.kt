/*
 * Retrofit endpoint that POSTs a live-broadcast search body and emits the parsed response once
 * through an RxJava Single.
 */
package io.wondrous.sns.api.tmg.search

import io.reactivex.Single
import io.wondrous.sns.api.tmg.search.model.TmgGetLiveBroadcastsRequest
import io.wondrous.sns.api.tmg.search.model.TmgGetLiveBroadcastsResponse
import io.wondrous.sns.oauth.AuthType
import io.wondrous.sns.oauth.TmgAuth
import retrofit2.http.Body
import retrofit2.http.POST

interface TmgSearchApi {

    /**
     * This public search call is marked for TmgAuth with AuthType.None.
     */
    @TmgAuth(authType = AuthType.None)
    @POST("/live-search/public/broadcasts")
    fun getPublicBroadcasts(@Body request: TmgGetLiveBroadcastsRequest): Single<TmgGetLiveBroadcastsResponse>

}
