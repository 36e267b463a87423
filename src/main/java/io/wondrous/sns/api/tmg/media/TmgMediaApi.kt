package io.wondrous.sns.api.tmg.media

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.wondrous.sns.api.tmg.media.request.TmgMediaItemsUploadRequest
import io.wondrous.sns.api.tmg.media.request.TmgMediaReportRequest
import io.wondrous.sns.api.tmg.media.request.TmgMediaUploadCompleteRequest
import io.wondrous.sns.api.tmg.media.request.TmgUploadPartsRequest
import io.wondrous.sns.api.tmg.media.response.TmgCompleteUploadResponse
import io.wondrous.sns.api.tmg.media.response.TmgGetMediaResponse
import io.wondrous.sns.api.tmg.media.response.TmgLocationUrlResponse
import io.wondrous.sns.api.tmg.media.response.TmgMediaUploadItems
import io.wondrous.sns.api.tmg.media.response.TmgUploadMultipartResponse
import io.wondrous.sns.api.tmg.media.response.TmgUploadUrlResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit resolves these paths against the base URL. Paths without a leading slash keep the base
 * URL's own path segment.
 */
interface TmgMediaApi {
    @POST("media/upload")
    fun getMediaUploadInfo(
        @Body items: TmgMediaItemsUploadRequest
    ): Single<TmgMediaUploadItems>

    /**
     * Retrofit leaves a null extension out of the query string entirely. "parts" sets how many
     * part URLs are requested.
     */
    @Deprecated("")
    @GET("media/upload/multipart")
    fun getUploadMultipartUrls(
        @Query("provider") provider: String,
        @Query("type") type: String,
        @Query("parts") parts: Int,
        @Query("extension") extension: String?
    ): Observable<TmgUploadMultipartResponse?>

    @Deprecated("")
    @GET("media/upload/url")
    fun getUploadUrl(
        @Query("provider") provider: String,
        @Query("type") type: String,
        @Query("extension") extension: String?
    ): Observable<TmgUploadUrlResponse?>

    /**
     * The leading slash makes Retrofit resolve this path from the host root and drop any path on
     * the base URL, unlike the other endpoints.
     */
    @PATCH("/media/upload/{uploadId}")
    fun completeMediaUpload(
        @Path("uploadId") uploadId: String,
        @Body body: TmgMediaUploadCompleteRequest
    ): Single<TmgCompleteUploadResponse?>

    @Deprecated("")
    @PATCH("media/upload/multipart/{uploadId}")
    fun completeMultiPartUpload(
        @Path("uploadId") uploadId: String,
        @Body uploadParts: TmgUploadPartsRequest
    ): Observable<TmgLocationUrlResponse?>

    /**
     * Uses the same uploadId as completeMultiPartUpload. Success carries no body, only completion.
     */
    @DELETE("media/upload/multipart/{uploadId}")
    fun cancelMultipartUpload(
        @Path("uploadId") uploadId: String
    ): Completable

    /***
     * Gets a list of media belonging to the given user.
     * @param ownerUserId the user's id for which to get media items for.
     * @param provider the provider that the media is hosted on
     * @param type the type of media
     * @param limit the size of the list of media to return.
     * @param cursor the cursor to use to determine where next to read from
     * @return a list of media.
     */
    @GET("media/user/{ownerUserId}/{provider}/{type}")
    fun getMedia(
        @Path("ownerUserId") ownerUserId: String,
        @Path("provider") provider: String,
        @Path("type") type: String,
        @Query("limit") limit: Int,
        @Query("cursor") cursor: String?
    ): Flowable<TmgGetMediaResponse?>

    /**
     * Completes with no payload, so success means only that the request was accepted.
     */
    @POST("media/report/media")
    fun report(
        @Body body: TmgMediaReportRequest
    ): Completable
}
