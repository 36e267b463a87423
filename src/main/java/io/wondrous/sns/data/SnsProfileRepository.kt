package io.wondrous.sns.data

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.wondrous.sns.data.model.Profile
import io.wondrous.sns.data.model.ProfileUpdate
import io.wondrous.sns.data.model.SocialMediaInfo
import io.wondrous.sns.data.model.userids.TmgUserId
import io.wondrous.sns.data.rx.Resource
import io.wondrous.sns.profile.modular.data.ProfileModules

interface SnsProfileRepository {

    fun getCurrentProfile(): Observable<Resource<Profile>>

    fun currentProfileChanged()

    fun currentUserId(): Observable<String>

    /**
     * [Flowable] of [Profile], which will emit updated [Profile] whenever the internal data changes
     */
    fun getProfile(@TmgUserId userId: String): Flowable<Profile>

    /**
     * [Flowable] of [Profile], which will emit updated [Profile] whenever the internal data changes
     */
    fun getProfile(@TmgUserId userId: String, params: ProfileQuery?): Flowable<Profile>

    /**
     * [Single] of the [Profile]s for the given [networkIds].
     */
    fun getProfiles(networkIds: List<String>, extra: List<String>? = null): Single<List<Profile>>

    fun isEuUser(): Observable<Boolean>

    /**
     * Sets the internal profile data to the one that is passed in [profile] parameter.
     *
     * @param profile [profile] to set as the new profile
     */
    fun setProfile(profile: Profile): Completable

    fun isFollowing(userId: String): Observable<Boolean>

    /**
     * Follows/unfollows a user by its [userId]
     */
    fun follow(userId: String, follow: Boolean, source: String?, sourceItemId: String?): Completable

    fun block(userId: String, block: Boolean): Completable

    fun getProfileModules(source: String): Observable<ProfileModules>

    fun updateProfile(update: ProfileUpdate): Completable

    /**
     * Three String parameters in a row means argument order is not type-checked.
     */
    fun updateSocialMedia(userId: String, platform: String, userName: String): Completable

    fun deleteSocialMedia(userId: String, platform: String): Completable

    /**
     * includeEmptyPlatforms defaults to true, so callers that omit it get the true behaviour.
     */
    fun getSocialMedia(userId: String, includeEmptyPlatforms: Boolean = true):Observable<List<SocialMediaInfo>>
}
