/*
 * Retrofit endpoints for linking a user account with OAuth providers: read its connections, get an
 * authorization URL, finish the link and remove it.
 */
package io.wondrous.sns.api.tmg.connect

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.wondrous.sns.api.tmg.connect.response.TmgAuthorization
import io.wondrous.sns.api.tmg.connect.response.TmgConnections
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface TmgConnectApi {
    @GET("/connect/user/{networkUserId}")
    fun getConnections(
        @Path("networkUserId") userId: String
    ): Single<TmgConnections>

    /**
     * Finishes a link by sending the provider's state and code as query parameters; the
     * Completable only reports success or failure.
     */
    @GET("/connect/oauth/{provider}")
    fun connect(
        @Path("provider") provider: String,
        @Query("state") state: String,
        @Query("code") code: String
    ): Completable

    @GET("/connect/oauth/{provider}/authorize")
    fun authorize(
        @Path("provider") provider: String
    ): Observable<TmgAuthorization>

    @DELETE("/connect/oauth/{provider}")
    fun disconnect(
        @Path("provider") provider: String
    ): Completable
}
