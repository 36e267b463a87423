/*
 * Declares the Retrofit endpoints under /event-ingest: three schema reads limited to the library
 * group and tests, and one POST that uploads a batch of client events. Each call returns an RxJava
 * type, so nothing runs until it is subscribed.
 */
package io.wondrous.sns.api.tmg.events

import androidx.annotation.RestrictTo
import io.reactivex.Completable
import io.reactivex.Single
import io.wondrous.sns.api.tmg.events.request.TmgEventsBatchRequest
import io.wondrous.sns.api.tmg.events.response.TmgEventsBatchResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface TmgEventsApi {

    /**
     * Returns only completion, so any response body is dropped and the caller learns just whether
     * the request succeeded.
     */
    @GET("/event-ingest/schemas/{eventName}/{version}")
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.TESTS)
    fun getSchema(
        @Path("eventName") eventName: String,
        @Path("version") version: Int,
    ): Completable

    /**
     * schemaUri fills one path segment, which Retrofit URL-encodes by default, so slashes inside
     * it are escaped.
     */
    @GET("/event-ingest/{schemaUri}")
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.TESTS)
    fun getSchema(
        @Path("schemaUri") schemaUri: String,
    ): Single<String>

    @GET("/event-ingest/schemas")
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.TESTS)
    fun getSchemas(): Single<List<String>>

    @POST("/event-ingest/log")
    fun sendBatch(
        @Body eventsBatch: TmgEventsBatchRequest
    ): Single<TmgEventsBatchResponse>
}
