/*
 * Implements the scheduled-shows API by delegating each call to the wrapped api instance, adding
 * error handling only to the calls that send a show body. createShow and editShow pass any failure
 * through errorConverter, whose resume function maps the error to a replacement source. All other
 * calls return the delegate's stream unchanged, errors included. Nothing is cached or retried;
 * each result is the delegate's stream or its resumed form.
 */
package io.wondrous.sns.api.tmg.scheduledshows

import io.reactivex.Completable
import io.reactivex.Single
import io.wondrous.sns.api.tmg.exception.giftorders.TmgErrorConverter
import io.wondrous.sns.api.tmg.scheduledshows.model.TmgCreateShowRequest
import io.wondrous.sns.api.tmg.scheduledshows.model.TmgScheduledShow
import io.wondrous.sns.api.tmg.scheduledshows.model.TmgScheduledShowsResponse
import io.wondrous.sns.api.tmg.scheduledshows.model.TmgScheduledShowsUserInfo
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

class TmgScheduledShowsWrapperApi(
    private val api: TmgScheduledShowsApi,
    private val errorConverter: TmgErrorConverter
) : TmgScheduledShowsApi {

    @GET("/shows")
    override fun getShows(
        @Query("limit") limit: Int,
        @Query("type") type: String?,
        @Query("locale") locale: String?,
        @Query("cursor") cursor: String?
    ): Single<TmgScheduledShowsResponse> {
        // Named arguments keep the three nullable String parameters in place, since swapping them
        // would still compile.
        return api.getShows(limit = limit, type = type, locale = locale, cursor = cursor)
    }

    @GET("/shows/{id}")
    override fun getShow(@Path("id") uuid: String): Single<TmgScheduledShow> {
        return api.getShow(uuid)
    }

    override fun createShow(createShowRequest: TmgCreateShowRequest, uuid: String): Single<Unit> {
        // A failed PUT becomes whatever Single the converter maps the error to, instead of the raw
        // failure.
        return api.createShow(createShowRequest, uuid)
            .onErrorResumeNext(errorConverter.resumeSingle())
    }

    override fun editShow(editShowRequest: TmgCreateShowRequest, uuid: String): Completable {
        // Handled the same way as createShow, through the Completable form of the converter.
        return api.editShow(editShowRequest, uuid)
            .onErrorResumeNext(errorConverter.resumeCompletable())
    }

    @DELETE("/shows/{id}")
    override fun deleteShow(@Path("id") uuid: String): Completable {
        return api.deleteShow(uuid)
    }

    @PUT("/shows/{id}/participants")
    override fun subscribeToShow(@Path("id") uuid: String): Completable {
        return api.subscribeToShow(uuid)
    }

    @DELETE("/shows/{id}/participants")
    override fun unsubscribeFromShow(@Path("id") uuid: String): Completable {
        return api.unsubscribeFromShow(uuid)
    }

    @GET("/shows/user/me")
    override fun getUserInfo(): Single<TmgScheduledShowsUserInfo> {
        return api.getUserInfo()
    }

    @POST("/shows/{id}/reports")
    override fun reportShow(@Path("id") uuid: String): Completable {
        return api.reportShow(uuid)
    }
}
