/*
 * Implements the profile repository on top of the TMG profile and user APIs, keeping a local copy
 * in profileStorage so that callers see stored data first and server data after it. Reads of the
 * current user's profile merge a local stream with a remote fetch, and the remote fetch writes its
 * result back into storage. Most streams are keyed on the current user id through switchMap, so a
 * change of user drops work in progress for the old one. Writes such as follow, setProfile and
 * updateProfile hit the API first and update storage or trigger a background refresh only after
 * the call succeeds. HTTP error codes from some endpoints are mapped to domain exceptions for the
 * caller.
 */
package io.wondrous.sns.data

import android.os.Bundle
import com.meetme.utils.rxjava.toResult
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.api.tmg.profile.TmgProfileApi
import io.wondrous.sns.api.tmg.profile.model.TmgRelations
import io.wondrous.sns.api.tmg.profile.request.BlockRequest
import io.wondrous.sns.api.tmg.profile.request.FollowRequest
import io.wondrous.sns.api.tmg.profile.request.ProfileBatchRequest
import io.wondrous.sns.api.tmg.socialmedia.model.SocialMediaResponse
import io.wondrous.sns.api.tmg.socialmedia.model.SocialMediaUpdateHandle
import io.wondrous.sns.api.tmg.socialmedia.model.SocialMediaUpdateRequest
import io.wondrous.sns.api.tmg.user.TmgUserApi
import io.wondrous.sns.data.common.TmgProfileStorage
import io.wondrous.sns.data.config.ModularProfileConfig
import io.wondrous.sns.data.config.SocialsConfig
import io.wondrous.sns.data.config.VerificationConfig
import io.wondrous.sns.data.exception.SnsInappropriateException
import io.wondrous.sns.data.exception.socialmedia.ValidationException
import io.wondrous.sns.data.model.Profile
import io.wondrous.sns.data.model.ProfilePhoto
import io.wondrous.sns.data.model.ProfileUpdate
import io.wondrous.sns.data.model.SnsPhotoCropType
import io.wondrous.sns.data.model.SocialMediaInfo
import io.wondrous.sns.data.model.TmgUserId
import io.wondrous.sns.data.rx.Resource
import io.wondrous.sns.data.rx.deResource
import io.wondrous.sns.data.rx.filterValue
import io.wondrous.sns.data.rx.toLocalResource
import io.wondrous.sns.data.rx.toRemoteResource
import io.wondrous.sns.data.tmg.converter.TmgConverter
import io.wondrous.sns.profile.modular.data.ProfileModuleBundlePayload
import io.wondrous.sns.profile.modular.data.ProfileModuleDefinition
import io.wondrous.sns.profile.modular.data.ProfileModuleNoopPayload
import io.wondrous.sns.profile.modular.data.ProfileModules
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import retrofit2.HttpException
import sns.option.Option
import java.net.HttpURLConnection

class TmgProfileRepository(
        internal val profileApi: TmgProfileApi,
        private val userApi: TmgUserApi,
        internal val converter: TmgConverter,
        private val configRepository: ConfigRepository,
        private val settingsRepository: SettingsRepository,
        internal val profileStorage: TmgProfileStorage
) : SnsProfileRepository {

    /**
     * Built lazily on first use and used by getProfileModules only when the configuration yields
     * no modules for a source; the two singlePhoto entries differ only in the position stored in
     * their Bundle payload.
     */
    private val defaultModules by lazy {
        val alias = ""
        listOf(
            ProfileModuleDefinition(alias, "profileMain", ProfileModuleNoopPayload),
            ProfileModuleDefinition(alias, "basicInfo", ProfileModuleNoopPayload),
            ProfileModuleDefinition(alias, "aboutMe", ProfileModuleNoopPayload),
            ProfileModuleDefinition(alias, "singlePhoto", ProfileModuleBundlePayload(Bundle(1).apply { putInt("position", 1) })),
            ProfileModuleDefinition(alias, "singlePhoto", ProfileModuleBundlePayload(Bundle(1).apply { putInt("position", 2) })),
            ProfileModuleDefinition(alias, "viewAllPhotos", ProfileModuleNoopPayload),
            ProfileModuleDefinition(alias, "interests", ProfileModuleNoopPayload)
        )
    }
    override fun block(userId: String, block: Boolean): Completable {
        return profileApi.setBlocked(userId, BlockRequest(block))
    }

    override fun currentProfileChanged() {
        tryRefreshCurrentProfile()
    }

    override fun currentUserId(): Observable<String> {
        return userApi.currentUserId().distinctUntilChanged()
    }

    override fun deleteSocialMedia(userId: String, platform: String): Completable {
        return profileApi.deleteSocialMediaHandles(userId, platform)
    }

    override fun follow(
        @io.wondrous.sns.data.model.userids.TmgUserId userId: String,
        follow: Boolean,
        source: String?,
        sourceItemId: String?
    ): Completable {
        // The follow state is written to storage only after the server call completes, so a failed
        // request leaves the stored relation as it was.
        return profileApi.setFollowing(userId, FollowRequest(follow, source, sourceItemId))
            .doOnComplete {
                profileStorage.saveFollowing(userId, follow)
            }
    }

    override fun getCurrentProfile(): Observable<Resource<Profile>> {
        // switchMap drops the stream for a previous user as soon as a new id arrives, so a profile
        // for the old account is not emitted after a user change.
        return currentUserId().switchMap {
            loadCurrentProfile(it)
        }
    }

    override fun getLongPreference(key: String): Observable<Option<Long>> {
        return userApi.currentUser().switchMap {
            // Preferences are scoped per user by prefixing the key, so two accounts on one device
            // keep separate values; buildLongPreferenceKey("x", "42") gives "42_x".
            settingsRepository.getLong(buildLongPreferenceKey(key, it.userId))
        }
    }

    private fun buildLongPreferenceKey(preferenceKey: String, userId: String): String {
        return userId + "_" + preferenceKey
    }

    @Suppress("UNCHECKED_CAST")
    override fun getProfile(userId: String): Flowable<Profile> {
        // "me" is treated like the current user's own id, so both use the cached-plus-remote path,
        // while any other id is fetched from the server once and only its relations are stored.
        return currentUserId().switchMap { currentUserId ->
            // trying to load current user profile via profile
            if (currentUserId == userId || userId == "me") {
                loadCurrentProfile(currentUserId).deResource<Profile>()
            } else {
                loadRemoteProfile(userId).toObservable()
            }
        }.toFlowable(BackpressureStrategy.LATEST)
    }

    override fun getProfileModules(source: String): Observable<ProfileModules> {

        // zip pairs the first modular-profile config with the first verification config, then the
        // second with the second, and so on, so a new ProfileModules is built only when both
        // sources have emitted again.
        return Observable.zip(
            configRepository.modularProfileConfig,
            configRepository.verificationConfig,
            BiFunction { config: ModularProfileConfig, verificationConfig: VerificationConfig ->
                ProfileModules(
                    header = config
                        .headerModuleAliasForSource(source)
                        ?.let { alias ->
                            ProfileModuleDefinition(
                                alias = alias,
                                type = config.typeOf(alias) ?: return@let null,
                                payload = config.modulePayloadFor(alias)
                            )
                        },
                    modules = config
                        .moduleAliasesForSource(source)
                        .mapNotNull { alias ->
                            ProfileModuleDefinition(
                                alias = alias,
                                type = config.typeOf(alias) ?: return@mapNotNull null,
                                payload = config.modulePayloadFor(alias)
                            )
                        },
                    dismissProfileAfterChatSend = config.dismissProfileAfterChatSend,
                    persistChatThreadLink = config.persistChatThreadLink,
                    likeAutoShowKeyboard = config.likeAutoShowKeyboard,
                    likeCommentViewEnabled = config.likeCommentViewEnabled,
                    textInputCursorAutoBlink = config.textInputCursorAutoBlink,
                    textInputCharacterLimit = config.textInputCharacterLimit,
                    textInputSeparated = config.textInputSeparated,
                    photoEnableProfileCrop = config.photoEnableProfileCrop,
                    favoriteEnabled = config.favoriteEnabled,
                    textInputEnabled = config.textInputEnabled,
                    photoVerificationBadgeGlobalEnabled = verificationConfig.photoBadgeConfig.isEnabled
                )
            }
        )
            .map { modules ->
                if (modules.modules.isEmpty()) {
                    // An empty result, whether from no aliases or from every alias having an
                    // unknown type, falls back to defaultModules so the profile screen always has
                    // content.
                    modules.copy(modules = defaultModules)
                } else {
                    modules
                }
            }
    }

    override fun getProfiles(networkIds: List<String>): Single<List<Profile>> {
        // defer makes the request list be built at subscription time, and an empty id list returns
        // an empty result without any network call.
        return Single.defer {
            val request = networkIds.map { ProfileBatchRequest.from(it) }
            if (request.isEmpty()) {
                Single.just(emptyList())
            } else {
                profileApi.getProfilesBatch(request)
                    .doOnSuccess {
                        // Relations from the batch are stored before conversion, so follow state
                        // read from storage reflects the batch even though the returned list only
                        // carries converted profiles.
                        profileStorage.saveRelationsFromProfileBatch(it)
                    }
                    .map {
                        converter.convertTmgBatchProfiles(it)
                    }
            }
        }
    }

    override fun getSocialMedia(userId: String, includeEmptyPlatforms: Boolean): Observable<List<SocialMediaInfo>> {
        val loadSocialMedia = profileApi.getSocialMedia(userId)
            .toObservable()
            .onErrorResumeNext { throwable: Throwable ->
                // A access social media request for users that haven't setup social media yet
                // will result in 404 response code.
                // The best way for us to handle this case is to return empty response not an error.
                if (throwable is HttpException && throwable.code() == HttpURLConnection.HTTP_NOT_FOUND) {
                    Observable.just(SocialMediaResponse(emptyMap()))
                } else {
                    Observable.error<SocialMediaResponse>(throwable)
                }
            }
        // combineLatest re-runs the conversion whenever the socials config emits again, so the
        // returned list follows config changes without reloading the handles from the server.
        return Observable.combineLatest(
            loadSocialMedia,
            configRepository.socialsConfig,
            BiFunction<SocialMediaResponse, SocialsConfig, List<SocialMediaInfo>> { socialMediaResponse, socialsConfig ->
                converter.convertToSocialMediaInfo(
                    socialMediaResponse,
                    socialsConfig,
                    includeEmptyPlatforms
                )
            }
        )
    }

    override fun isEuUser(): Observable<Boolean> {
        return configRepository.profileConfig.map {
            it.isEuUser
        }
    }

    override fun isFollowing(userId: String): Observable<Boolean> {
        // The server's relation is saved into storage and also emitted directly, while the storage
        // stream emits too; distinctUntilChanged suppresses the repeated value when both report
        // the same following state.
        return Observable.merge(
            profileApi.getRelations(userId)
                .doOnSuccess {
                    profileStorage.saveRelations(userId, it)
                }
                .map(TmgRelations::following)
                .toObservable(),
            profileStorage.isFollowing(userId)
        )
            .subscribeOn(Schedulers.io())
            .distinctUntilChanged()
    }

    override fun setLongPreference(key: String, value: Long): Completable {
        return userApi.currentUser()
                .switchMapCompletable {
                    // Uses the same per-user key as getLongPreference, so a value written here is
                    // read back there for the same user.
                    settingsRepository.setLong(buildLongPreferenceKey(key, it.userId), value)
                }
    }

    private fun tryRefreshCurrentProfile() {
        // The refresh is subscribed here and not returned; its only lasting effect is that
        // loadRemoteProfile with cache = true writes the fetched profile into storage, where
        // loadCurrentProfile's local stream reads it.
        currentUserId()
                .take(1)
                .switchMap {
                    loadRemoteProfile(it, cache = true).toObservable()
                }
                .subscribeOn(Schedulers.io())
                .toResult()
                .subscribe()
    }

    override fun setProfile(profile: Profile): Completable {
        val request = converter.convertToRequest(profile)
        // A background refresh is started after the update completes, so the stored profile is
        // reloaded from the server instead of being built from the request.
        return profileApi.updateProfile(request)
                .doOnComplete {
                    tryRefreshCurrentProfile()
                }
    }

    override fun updateProfile(update: ProfileUpdate): Completable {
        // take(1) uses only the first available profile value, so the patch is sent once and later
        // profile emissions do not send it again.
        return getCurrentProfile().filterValue()
            .take(1)
            .flatMapCompletable { profile ->
                // Turn on showing GDPR data when a GDPR message is required but not shown yet
                val showGdprData = profile.privateInfo?.privacySettings?.showGdprData
                // A null showGdprData is treated as not shown, so the flag is requested whenever
                // the update says a GDPR message is required and the current setting is anything
                // other than true.
                if (update.isGdprMessageRequired == true && showGdprData != true) {
                    update.privacySettingsShowGdprData(true)
                }
                val request = converter.convertToPatchRequest(update)
                profileApi.patchProfile(request)
                    .doOnSuccess {
                        // The server's reply to the patch is stored as the new profile, and the
                        // returned Completable discards that reply; HTTP failures pass through
                        // ProfileUpdateExceptionHandler.
                        profileStorage.saveProfile(it)
                    }
                    .ignoreElement()
                    .onErrorResumeNext(ProfileUpdateExceptionHandler())
            }
    }

    override fun updateSocialMedia(userId: String, platform: String, userName: String): Completable {
        val socialMediaHandle = SocialMediaUpdateHandle(userName)
        val socialMediaUpdateRequest = SocialMediaUpdateRequest(mapOf(platform to socialMediaHandle))
        return profileApi.updateSocialMediaHandles(userId, socialMediaUpdateRequest)
            .onErrorResumeNext {
                // Errors are passed through mapSocialMediaError, so a 400 reply reaches the caller
                // as ValidationException and every other error is unchanged.
                Completable.error(mapSocialMediaError(it))
            }
    }

    internal fun loadCurrentProfile(userId: String): Observable<Resource<Profile>> {
        // The stored profile is emitted as a local resource and the server fetch as a remote one;
        // merge lets whichever arrives first be shown, and distinctUntilChanged drops a repeat of
        // an equal resource.
        val local = profileStorage.profile(userId).toLocalResource()
        val remote = loadRemoteProfile(userId, cache = true).toObservable().toRemoteResource()
        return Observable.merge(local, remote).distinctUntilChanged()
    }

    private fun mapSocialMediaError(throwable: Throwable): Throwable {
        return if (throwable is HttpException && throwable.code() == 400) {
            ValidationException()
        } else {
            throwable
        }
    }

    internal fun loadRemoteProfile(userId: String, cache: Boolean = false): Single<Profile> {
        // With cache set, the whole response replaces the stored profile; without it only the
        // relations from the response are saved, so viewing another user's profile updates follow
        // state but not the stored profile.
        return profileApi.getProfile(userId).doOnSuccess { response ->
            if (cache) {
                profileStorage.saveProfile(response)
            } else {
                profileStorage.saveRelations(response)
            }
        }.map {
            converter.convertProfileResponse(it)
        }
    }

    /**
     * A null query returns the profile unchanged; otherwise each emitted profile is passed through
     * mapProfile.
     */
    override fun getProfile(userId: String, params: ProfileQuery?): Flowable<Profile> =
        getProfile(userId).map { profile ->
            params?.let { mapProfile(profile, it) } ?: profile
        }

    internal fun mapProfile(profile: Profile, params: ProfileQuery): Profile {
        val cropType = params.photoCropType
        val images = profile.profileImages
        // The profile is copied only when a crop type is requested and the profile has images; in
        // every other case the same instance is returned.
        return if (cropType != null && images != null) {
            profile.copy(
                profileImages = images.map { applyCrop(it, cropType) }
            )
        } else {
            profile
        }
    }

    private fun applyCrop(it: ProfilePhoto, cropType: SnsPhotoCropType): ProfilePhoto {
        return when (cropType) {
            // Only the PROFILE crop type changes anything, and only the large URL: the crop query
            // parameter is appended to it, while other sizes and other crop types keep the photo
            // as it was.
            SnsPhotoCropType.PROFILE -> it.copy(
                large = it.large?.let { addQuery(it, TMG_CROP_TYPE_QUERY_KEY, TMG_PROFILE_CROP_TYPE) }
            )
            else -> it
        }
    }

    private fun addQuery(url: String, key: String, value: String): String {
        // A URL that okhttp cannot parse is returned as given; a parsed one keeps its existing
        // query and gains the key/value pair as an added parameter.
        return url.toHttpUrlOrNull()
            ?.let { url ->
                val builder = url.newBuilder()
                builder.addQueryParameter(key, value)
                builder.build()
            }
            ?.toString()
            ?: url
    }

    private fun String.validateTmgUserId() {
        check(TmgUserId.from(this) != null) { "UserId is not TMG userId" }
    }

    private companion object {
        @Deprecated("")
        const val TMG_PROFILE_CROP_TYPE = "profile"

        @Deprecated("")
        const val TMG_CROP_TYPE_QUERY_KEY = "tmg-crop-type"
    }

    /**
     * Used as the error-resume function in updateProfile to turn HTTP failures into domain errors
     * while keeping the stream failed.
     */
    class ProfileUpdateExceptionHandler : Function<Throwable, CompletableSource> {

        override fun apply(throwable: Throwable): CompletableSource {
            return Completable.error(
                if (throwable is HttpException) mapException(throwable) else throwable
            )
        }

        private fun mapException(throwable: HttpException): Throwable {
            // A 422 reply becomes SnsInappropriateException; any other HTTP status is rethrown
            // unchanged.
            return if (throwable.code() == 422) {
                SnsInappropriateException()
            } else {
                throwable
            }
        }
    }
}
