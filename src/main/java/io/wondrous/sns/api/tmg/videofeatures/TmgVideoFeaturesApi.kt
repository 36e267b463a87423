/*
 * Retrofit interface that turns a named video feature on or off for a broadcast and patches its
 * guest settings; each call returns a Completable that reports only success or failure.
 */
package io.wondrous.sns.api.tmg.videofeatures

import io.reactivex.Completable
import io.wondrous.sns.api.tmg.guest.TmgGuestSettings
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.PATCH
import retrofit2.http.PUT
import retrofit2.http.Path

interface TmgVideoFeaturesApi {

    /**
     * PUT and DELETE share this path, so the HTTP verb alone picks activation or removal.
     */
    @PUT("video-features/{broadcastId}/{feature}")
    fun activateFeature(
            @Path("broadcastId") broadcastId: String,
            @Path("feature") feature: String
    ): Completable

    @DELETE("video-features/{broadcastId}/{feature}")
    fun deactivateFeature(
            @Path("broadcastId") broadcastId: String,
            @Path("feature") feature: String
    ): Completable

    @PATCH("video-features/{broadcastId}/guest/settings")
    fun updateGuestSettings(
            @Path("broadcastId") broadcastId: String,
            @Body settings: TmgGuestSettings
    ): Completable

}
