/*
 * Declares the scheduled-shows HTTP endpoints as a Retrofit interface whose calls return RxJava
 * Single or Completable, so no request is sent until subscription. Every path begins with a slash,
 * so Retrofit resolves it from the host root rather than under any path in the base URL. Each
 * per-show call addresses the show by its string id.
 */
package io.wondrous.sns.api.tmg.scheduledshows

import io.reactivex.Completable
import io.reactivex.Single
import io.wondrous.sns.api.tmg.scheduledshows.model.TmgCreateShowRequest
import io.wondrous.sns.api.tmg.scheduledshows.model.TmgScheduledShow
import io.wondrous.sns.api.tmg.scheduledshows.model.TmgScheduledShowsResponse
import io.wondrous.sns.api.tmg.scheduledshows.model.TmgScheduledShowsUserInfo
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface TmgScheduledShowsApi {

    /**
     * A null type, locale or cursor is left out of the query string; for later pages, pass the
     * nextCursor from the previous response.
     */
    @GET("/shows")
    fun getShows(
        @Query("limit") limit: Int,
        @Query("type") type: String?,
        @Query("locale") locale: String?,
        @Query("cursor") cursor: String?
    ): Single<TmgScheduledShowsResponse>

    @GET("/shows/{id}")
    fun getShow(@Path("id") uuid: String): Single<TmgScheduledShow>

    /**
     * The caller supplies the new show's id in the path.
     */
    @PUT("/shows/{id}")
    fun createShow(@Body createShowRequest: TmgCreateShowRequest, @Path("id") uuid: String): Single<Unit>

    @PATCH("/shows/{id}")
    fun editShow(@Body editShowRequest: TmgCreateShowRequest, @Path("id") uuid: String): Completable

    @DELETE("/shows/{id}")
    fun deleteShow(@Path("id") uuid: String): Completable

    @PUT("/shows/{id}/participants")
    fun subscribeToShow(@Path("id") uuid: String): Completable

    @DELETE("/shows/{id}/participants")
    fun unsubscribeFromShow(@Path("id") uuid: String): Completable

    @GET("/shows/user/me")
    fun getUserInfo(): Single<TmgScheduledShowsUserInfo>

    @POST("/shows/{id}/reports")
    fun reportShow(@Path("id") uuid: String): Completable
}
