/*
 * Declares the Retrofit endpoints for reading and changing user profiles, follow and block
 * relations, and social media handles. Calls that yield data return an RxJava Single of the parsed
 * body, while calls where only success matters return a Completable. Several endpoints share one
 * path and differ only in HTTP method or body type.
 */
package io.wondrous.sns.api.tmg.profile

import androidx.annotation.RestrictTo

import io.reactivex.Completable
import io.reactivex.Single
import io.wondrous.sns.api.tmg.profile.model.TmgProfilePatch
import io.wondrous.sns.api.tmg.profile.model.TmgRelations
import io.wondrous.sns.api.tmg.profile.request.BlockRequest
import io.wondrous.sns.api.tmg.profile.request.FollowRequest
import io.wondrous.sns.api.tmg.profile.request.ProfileBatchRequest
import io.wondrous.sns.api.tmg.profile.request.TmgPutProfileRequest
import io.wondrous.sns.api.tmg.profile.response.ProfileResponse
import io.wondrous.sns.api.tmg.profile.response.TmgBatchProfile
import io.wondrous.sns.api.tmg.socialmedia.model.SocialMediaResponse
import io.wondrous.sns.api.tmg.socialmedia.model.SocialMediaUpdateRequest

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface TmgProfileApi {

    @GET("profile/users/{user_id}")
    fun getProfile(@Path("user_id") userId: String): Single<ProfileResponse>

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @PUT("profile/users/me")
    fun updateProfile(): Completable

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @PUT("profile/users/me")
    fun updateProfile(@Body profile: TmgPutProfileRequest): Completable

    @PATCH("profile/users/me")
    fun patchProfile(@Body patch: TmgProfilePatch): Single<ProfileResponse>

    /**
     * Sends every lookup in one POST. Retrofit leaves extra out of the query string when it is
     * null, and each element of the reply is a status plus profile pair.
     */
    @POST("profile/_batch")
    fun getProfilesBatch(
        @Body request: List<ProfileBatchRequest>,
        @Query("extra") extra: String? = null
    ): Single<List<TmgBatchProfile>>

    @GET("profile/users/{user_id}/relations")
    fun getRelations(@Path("user_id") userId: String): Single<TmgRelations>

    /**
     * Same PATCH endpoint as setBlocked; only the body type decides whether the follow or block
     * relation changes.
     */
    @PATCH("profile/users/{user_id}/relations")
    fun setFollowing(@Path("user_id") userId: String, @Body request: FollowRequest): Completable

    @PATCH("profile/users/{user_id}/relations")
    fun setBlocked(@Path("user_id") userId: String, @Body request: BlockRequest): Completable

    /**
     * The leading slash makes Retrofit resolve this and the next two paths from the host root of
     * the base URL, not from the base URL's own path.
     */
    @GET("/profile/users/{networkUserId}/socials")
    fun getSocialMedia(@Path("networkUserId") userId: String): Single<SocialMediaResponse>

    @DELETE("/profile/users/{networkUserId}/socials/{platformId}")
    fun deleteSocialMediaHandles(@Path("networkUserId") userId: String, @Path("platformId") platformId: String): Completable

    @PATCH("/profile/users/{networkUserId}/socials")
    fun updateSocialMediaHandles(@Path("networkUserId") userId: String, @Body request: SocialMediaUpdateRequest): Completable
}
