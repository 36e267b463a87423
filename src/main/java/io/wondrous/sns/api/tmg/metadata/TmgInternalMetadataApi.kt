/*
 * Retrofit endpoints for internal video metadata. One fetches a broadcast's metadata by broadcast
 * id. The other fetches a streamer profile by user id, with includes sent as a query parameter.
 */
package io.wondrous.sns.api.tmg.metadata

import io.reactivex.Single
import io.wondrous.sns.api.tmg.metadata.response.StreamerProfileResponse
import io.wondrous.sns.api.tmg.metadata.response.TmgBroadcastMetadataResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface TmgInternalMetadataApi {
    @GET("video-metadata/broadcast/{broadcastId}")
    fun getBroadcastMetadata(
        @Path("broadcastId") broadcastId: String
    ): Single<TmgBroadcastMetadataResponse>

    @GET("video-metadata/profile/{user_id}")
    fun getStreamerProfile(
        @Path("user_id") userId: String,
        @Query("includes") includes: String
    ): Single<StreamerProfileResponse>
}
