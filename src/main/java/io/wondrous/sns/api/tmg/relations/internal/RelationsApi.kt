/*
 * Declares the Retrofit endpoints for blocking, unblocking and listing blocked users, favorites
 * and fans. Calls that change state return a Completable that only signals success or failure.
 * List calls return a Single of a paged response driven by the limit and cursor query parameters.
 */
package io.wondrous.sns.api.tmg.relations.internal

import io.reactivex.Completable
import io.reactivex.Single
import io.wondrous.sns.api.tmg.relations.response.TmgFavoritedRelationsResponse
import io.wondrous.sns.api.tmg.relations.response.TmgRelationsResponse
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.Query

interface RelationsApi {

    /**
     * The ids travel as one userIds query value, not as a repeated parameter; when expiresAt is
     * null, Retrofit leaves it out of the URL.
     */
    @PUT("relations/blocked")
    fun blockUsers(@Query("userIds") userIdsList: String, @Query("expiresAt") expiresAt: Long?): Completable

    @DELETE("relations/blocked")
    fun unblockUsers(@Query("userIds") userIdsList: String): Completable

    /**
     * The three DELETE calls share one path and differ only in which filter query parameter they
     * send.
     */
    @DELETE("relations/blocked")
    fun unblockUsersBlockedBy(@Query("createdBy") createdBy: String): Completable

    @DELETE("relations/blocked")
    fun unblockUsersOfType(@Query("blockType") type: String): Completable

    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @GET("relations/blocked")
    fun getBlockedUsers(
            @Query("query") searchQuery: String?,
            @Query("createdBy") createdBy: String?,
            @Query("blockType") blockType: String?,
            @Query("orderBy") orderBy: String?,
            @Query("limit") limit: String,
            @Query("cursor") cursor: String): Single<TmgRelationsResponse>

    @GET("relations/favorites/list")
    fun getFavoritedUsers(
        @Query("searchQuery") searchQuery: String?,
        @Query("limit") limit: String,
        @Query("cursor") cursor: String): Single<TmgFavoritedRelationsResponse>

    /**
     * The leading slash makes Retrofit resolve this path from the host root instead of under the
     * base URL's path.
     */
    @GET("/relations/favorited-by/list")
    fun getFans(
        @Query("searchQuery") searchQuery: String?,
        @Query("limit") limit: String,
        @Query("cursor") cursor: String): Single<TmgFavoritedRelationsResponse>
}
