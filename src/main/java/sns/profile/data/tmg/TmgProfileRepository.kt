/*
 * Serves profile, relations, module and social-media data for the current user and for other
 * users, combining remote API calls with a local profile store and exposing the results as RxJava
 * streams. Reads of the current user's profile merge a stored row with a fresh remote fetch.
 * Writes (profile edits, follows) go to the API first and then refresh or patch the store. Most
 * reads hang off currentUserId through switchMap, so when a different user id arrives the
 * dependent streams restart. Profile and social-media update errors pass through
 * ProfileUpdateExceptionHandler, which swaps one HTTP status for a domain exception.
 */
package sns.profile.data.tmg

import android.os.Bundle
import com.meetme.utils.rxjava.defined
import com.meetme.utils.rxjava.toResult
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.api.tmg.profile.TmgProfileApi
import io.wondrous.sns.api.tmg.profile.model.TmgLocation
import io.wondrous.sns.api.tmg.profile.model.TmgRelations
import io.wondrous.sns.api.tmg.profile.request.BlockRequest
import io.wondrous.sns.api.tmg.profile.request.FollowRequest
import io.wondrous.sns.api.tmg.profile.request.ProfileBatchRequest
import io.wondrous.sns.api.tmg.profile.request.TmgPutProfileRequest
import io.wondrous.sns.api.tmg.socialmedia.model.SocialMediaResponse
import io.wondrous.sns.api.tmg.socialmedia.model.SocialMediaUpdateHandle
import io.wondrous.sns.api.tmg.socialmedia.model.SocialMediaUpdateRequest
import io.wondrous.sns.api.tmg.user.TmgUserApi
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.ProfileQuery
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.api.converter.CommonConverter
import io.wondrous.sns.data.config.ModularProfileConfig
import io.wondrous.sns.data.config.ProfileConfig
import io.wondrous.sns.data.config.VerificationConfig
import io.wondrous.sns.data.config.SocialsConfig
import io.wondrous.sns.data.exception.SnsInappropriateException
import io.wondrous.sns.data.model.SnsLocation.Coordinates
import io.wondrous.sns.data.model.Profile
import io.wondrous.sns.data.model.ProfilePhoto
import io.wondrous.sns.data.model.ProfileUpdate
import io.wondrous.sns.data.model.SnsLocation
import io.wondrous.sns.data.model.SocialMediaInfo
import io.wondrous.sns.data.model.userids.TmgUserId
import io.wondrous.sns.data.rx.Resource
import io.wondrous.sns.data.rx.deResource
import io.wondrous.sns.data.rx.filterValue
import io.wondrous.sns.data.rx.toLocalResource
import io.wondrous.sns.data.rx.toRemoteResource
import io.wondrous.sns.profile.modular.data.ProfileModuleBundlePayload
import io.wondrous.sns.profile.modular.data.ProfileModuleDefinition
import io.wondrous.sns.profile.modular.data.ProfileModuleNoopPayload
import io.wondrous.sns.profile.modular.data.ProfileModules
import java.net.URL
import javax.inject.Inject
import retrofit2.HttpException
import sns.data.db.profile.RelationsEntity
import sns.data.db.profile.RelationsFollowingUpdate
import sns.option.Option
import sns.profile.converter.TmgProfileConverter
import sns.profile.data.tmg.converter.convertToSocialMediaInfo
import sns.profile.data.tmg.converter.toEntity
import sns.profile.data.tmg.converter.toProfile

/**
 * Relations rows are read and written through profileStorage.profileDao directly, while profile
 * saving, relation saving and query filtering are delegated to profileStorage itself.
 */
@TmgProfileScope
class TmgProfileRepository @Inject constructor(
    private val profileApi: TmgProfileApi,
    private val userApi: TmgUserApi,
    private val configRepository: ConfigRepository,
    private val profileStorage: TmgProfileStorage
) : SnsProfileRepository {

    /**
     * Takes only the first current user id and refetches that profile with saveProfile set, so the
     * stored row is rewritten and any loadCurrentProfile stream watching the DAO can emit the new
     * data. The Disposable from subscribe is not kept, so callers get no completion signal.
     */
    override fun currentProfileChanged() {
        currentUserId()
            .take(1)
            .switchMap { loadRemoteProfile(it, true).toObservable() }
            .subscribeOn(Schedulers.io())
            .toResult()
            .subscribe()
    }

    /**
     * Repeated emissions of the same id are dropped here, so the switchMap chains built on this
     * stream are not torn down and rebuilt for an unchanged user.
     */
    override fun currentUserId() = userApi.currentUserId().distinctUntilChanged()

    override fun getCurrentProfile(): Observable<Resource<Profile>> {
        return currentUserId()
            .switchMap { loadCurrentProfile(it) }
    }

    /**
     * Emits the stored profile tagged as local and the remote fetch tagged as remote, in whatever
     * order they arrive. Because the remote fetch saves into storage, the DAO stream may emit
     * again after it. distinctUntilChanged then drops consecutive Resource values that are equal
     * by their equals.
     */
    fun loadCurrentProfile(userId: String): Observable<Resource<Profile>> =
        Observable.merge(
            profileStorage.profileDao.profile(userId)
                .map { it.toProfile() }
                .toLocalResource(),
            loadRemoteProfile(userId, true)
                .toObservable()
                .toRemoteResource()
        )
            .distinctUntilChanged()

    /**
     * The raw API response is saved before conversion, and only when saveProfile is true; the
     * current-user paths pass true and lookups of other users pass false.
     */
    fun loadRemoteProfile(userId: String, saveProfile: Boolean): Single<Profile> =
        profileApi.getProfile(userId)
            .doOnSuccess { if (saveProfile) profileStorage.saveProfile(it) }
            .map { it.toProfile() }

    override fun getProfile(
        userId: String
    ): Flowable<Profile> {
        // Another user's profile is fetched once, remotely and without caching. The current user's
        // profile follows the stored row. LATEST backpressure keeps only the newest profile when
        // the consumer is slow.
        return currentUserId()
            .switchMap { currentUserId ->
                // "me" and the current user's own id are served from the cached current profile
                if (currentUserId != userId && userId != "me") {
                    loadRemoteProfile(userId, false).toObservable()
                } else {
                    // currentUserId is passed rather than userId, so a request for "me" loads and
                    // stores under the real id.
                    loadCurrentProfile(currentUserId).deResource()
                }
            }
            .toFlowable(BackpressureStrategy.LATEST)
    }

    /**
     * The query is applied to every emitted profile, including later re-emissions of the current
     * user's stored profile.
     */
    override fun getProfile(userId: String, query: ProfileQuery?): Flowable<Profile> =
        getProfile(userId)
            .map { profile -> profileStorage.applyQuery(profile, query) }

    override fun getProfileModules(source: String): Observable<ProfileModules> {
        // zip pairs the n-th modular config with the n-th verification config. For example, if the
        // modular config emits twice and the verification config once, only one ProfileModules is
        // built until verification emits again. A header alias whose type is unknown yields a null
        // header, and module aliases without a type are dropped from the list.
        return Observable.zip(
            configRepository.getModularProfileConfig(),
            configRepository.getVerificationConfig(),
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
            .map {
                // Falls back to defaultModules only when no alias for this source resolved to a
                // type; the header and the flags built above are kept unchanged.
                if (it.modules.isEmpty()) {
                    it.copy(modules = defaultModules)
                } else it
            }
    }

    /**
     * defer builds the request list and the API call anew for each subscription. The batch's
     * relations are stored as a side effect before the profiles are converted.
     */
    override fun getProfiles(networkIds: List<String>, excludeList: List<String>?): Single<List<Profile>> =
        Single.defer {
            profileApi.getProfilesBatch(networkIds.map { ProfileBatchRequest.from(it) }, excludeList?.joinToString(","))
                .doOnSuccess { batch ->
                    val relations = batch.mapNotNull { profile ->
                        val body = profile.body
                        // Relations are keyed by the body's userId, not by the network id that was
                        // requested. Profiles without relations are skipped.
                        body.relations?.toEntity(body.userId)
                    }
                    if (relations.isNotEmpty()) {
                        // The DAO is called only when at least one relation was found, and it
                        // receives an ArrayList copy of the list.
                        profileStorage.profileDao.insertOrUpdateRelations(ArrayList(relations))
                    }
                }
                .map { batch -> batch.map { it.body.toProfile() } }
        }

    override fun getSocialMedia(
        userId: String,
        includeEmptyPlatforms: Boolean
    ): Observable<List<SocialMediaInfo>> {
        // combineLatest re-emits whenever the socials config emits, reusing the last API response.
        // Because an API failure is replaced by an empty response, this stream fails only if the
        // config stream fails. Whether empty platforms then appear in the result depends on
        // includeEmptyPlatforms.
        return Observable.combineLatest(
            profileApi.getSocialMedia(userId)
                .toObservable()
                .onErrorResumeNext { _: Throwable ->
                    // send empty result in case of error
                    Observable.just(
                        SocialMediaResponse(emptyMap())
                    )
                },
            configRepository.getSocialsConfig(),
            BiFunction { response: SocialMediaResponse, config: SocialsConfig ->
                convertToSocialMediaInfo(response, config, includeEmptyPlatforms)
            }
        )
    }

    /**
     * Emits once for each profile config emission.
     */
    override fun isEuUser(): Observable<Boolean> =
        configRepository.getProfileConfig()
            .map(ProfileConfig::isEuUser)

    /**
     * The network result is saved to storage before its following flag is emitted, which can also
     * make the cached stream below emit. The final distinctUntilChanged then collapses the
     * repeated value. For example, a stored false followed by a network true emits false, then
     * true, and a later cached true is dropped.
     */
    override fun isFollowing(userId: String): Observable<Boolean> {
        val networkFollow = profileApi.getRelations(userId)
            .doOnSuccess { profileStorage.saveRelations(it, userId) }
            .map(TmgRelations::following)
            .toObservable()

        val profileDao = profileStorage.profileDao
        // First emission comes from the stored row, or None when there is none yet
        val storedRelations = profileDao.relationsMaybe(userId)
            .map<Option<RelationsEntity>> { Option.Some(it) }
            .switchIfEmpty(Maybe.just<Option<RelationsEntity>>(Option.None))
            .toObservable()

        // The stored value, or None, comes first, followed by live updates of the row. defined()
        // unwraps the Option, so when no row exists this stream emits nothing. A row with a null
        // following counts as not following.
        val cached = profileDao.relationsInternal(userId)
            .map<Option<RelationsEntity>> { Option.Some(it) }
            .startWith(storedRelations)
            .distinctUntilChanged()
            .defined()
            .map { relations: RelationsEntity -> relations.following ?: false }

        // subscribeOn moves the subscription of both the network call and the DAO streams onto the
        // io scheduler.
        return Observable.merge(networkFollow, cached)
            .subscribeOn(Schedulers.io())
            .distinctUntilChanged()
    }

    /**
     * The local following flag is patched only after the API call completes, so a failed call
     * leaves the store untouched.
     */
    override fun follow(
        @TmgUserId userId: String,
        shouldFollow: Boolean,
        source: String?,
        sourceDetail: String?
    ): Completable =
        profileApi.setFollowing(
            userId, FollowRequest(
            shouldFollow,
            source,
            sourceDetail
        )
        ).doOnComplete {
            val profileDao = profileStorage.profileDao
            val update = RelationsFollowingUpdate(userId, shouldFollow)
            // Insert is ignored when a row already exists, so update it instead
            if (profileDao.insertFollowingOrIgnore(update) == -1L) {
                profileDao.updateFollowing(update)
            }
        }

    /**
     * Builds a full replacement request from the profile rather than a diff. Fields that are null
     * on the profile are sent as null, except where the converters called below map them.
     */
    override fun setProfile(profile: Profile): Completable {
        val request = TmgPutProfileRequest()
        request.firstName = profile.firstName
        request.age = profile.age
        request.gender = CommonConverter.genderToApi(profile.gender)
        request.searchGender = CommonConverter.genderToApi(profile.searchGender)
        request.interestedIn = TmgProfileConverter.convertInterestedIn(profile.interestedIn)
        request.about = profile.about
        request.displayName = profile.displayName
        // Each photo's large URL is preferred over its square one. Photos with neither are
        // dropped. A string that is not a valid URL makes the URL constructor throw
        // MalformedURLException while the request is being built, before any Completable is
        // returned.
        request.images = profile.profileImages?.map { it.large ?: it.square }?.mapNotNull { URL(it ?: return@mapNotNull null) }
        request.heightInMm = profile.height
        // SnsLocation.NONE is treated as no location, so the request's location stays null. The
        // coordinates may be null independently of the country, state and city.
        request.location = profile.location?.takeIf { it != SnsLocation.NONE }?.let {
            TmgLocation(it.country, it.state, it.city, it.coordinates?.latitude, it.coordinates?.longitude)
        }
        request.educationLevel = profile.education?.let(TmgProfileConverter::convertEducation)
        request.hasChildren = profile.hasChildren?.let(TmgProfileConverter::convertHasChildren)
        request.religion = profile.religion?.let(TmgProfileConverter::convertReligion)
        request.smoker = profile.smoker?.let(TmgProfileConverter::convertSmoker)
        request.bodyTypes = TmgProfileConverter.convertBodyTypes(profile.bodyTypes)
        request.ethnicities = TmgProfileConverter.convertEthnicities(profile.ethnicity)
        request.interests = TmgProfileConverter.convertInterests(profile.interests)
        request.lookingFor = TmgProfileConverter.convertLookingFor(profile.lookingFor)
        request.orientation = profile.orientation?.let(TmgProfileConverter::convertOrientation)

        return profileApi
            .updateProfile(request)
            .doOnComplete {
                // After the server accepts the update, the profile is refetched and stored, so
                // getCurrentProfile observers see the server's version.
                currentProfileChanged()
            }
    }

    /**
     * Waits for the first current profile with a value, then overlays the update. Each non-null
     * update field replaces the current one, and null keeps the current value. For example, an
     * update carrying only about = "hi" resends the whole current profile with just about changed.
     * Coordinates are built only when both latitude and longitude are present. New images become
     * photos with only their large URL set.
     */
    override fun updateProfile(update: ProfileUpdate): Completable =
        getCurrentProfile()
            .filterValue()
            .take(1)
            .flatMapCompletable {
                setProfile(
                    it.copy(
                        location = update.location?.let { location ->
                            SnsLocation(
                                location.country,
                                location.state,
                                location.city,
                                location.latitude?.let { latitude -> location.longitude?.let { longitude -> Coordinates(latitude, longitude) } }
                            )
                        } ?: it.location,
                        firstName = update.firstName ?: it.firstName,
                        lastName = update.lastName ?: it.lastName,
                        about = update.about ?: it.about,
                        gender = update.gender ?: it.gender,
                        age = update.age ?: it.age,
                        height = update.height ?: it.height,
                        education = update.education ?: it.education,
                        hasChildren = update.hasChildren ?: it.hasChildren,
                        religion = update.religion ?: it.religion,
                        smoker = update.smoker ?: it.smoker,
                        bodyTypes = update.bodyTypes ?: it.bodyTypes,
                        ethnicity = update.ethnicity ?: it.ethnicity,
                        interests = update.interests ?: it.interests,
                        lookingFor = update.lookingFor ?: it.lookingFor,
                        searchGender = update.searchGender ?: it.searchGender,
                        orientation = update.orientation ?: it.orientation,
                        interestedIn = update.interestedIn ?: it.interestedIn,
                        profileImages = update.images?.map { url -> ProfilePhoto(large = url.toString()) } ?: it.profileImages
                    )
                )
                    .onErrorResumeNext(ProfileUpdateExceptionHandler())
            }

    /**
     * Sends a single platform-to-handle entry, and errors are mapped through
     * ProfileUpdateExceptionHandler.
     */
    override fun updateSocialMedia(
        userId: String, platform: String, userName: String
    ): Completable =
        profileApi.updateSocialMediaHandles(
            userId, SocialMediaUpdateRequest(
            mapOf(
                platform to SocialMediaUpdateHandle(userName)
            )
        )
        )
            .onErrorResumeNext(ProfileUpdateExceptionHandler())

    /**
     * Unlike updateSocialMedia, errors here reach the caller unmapped.
     */
    override fun deleteSocialMedia(userId: String, platform: String): Completable =
        profileApi.deleteSocialMediaHandles(
            userId, platform
        )

    /**
     * Only calls the API; stored relations are not changed by this method.
     */
    override fun block(userId: String, block: Boolean): Completable =
        profileApi.setBlocked(userId, BlockRequest(block))

    /**
     * Used only when the configuration yields no modules for a source; the two singlePhoto
     * entries differ only in the position stored in their Bundle payload.
     */
    private val defaultModules: List<ProfileModuleDefinition> by lazy {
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

    /**
     * Used with onErrorResumeNext in updateProfile and updateSocialMedia, so every error still
     * ends the Completable with a failure. Non-HTTP errors and other status codes are passed on
     * unchanged.
     */
    class ProfileUpdateExceptionHandler : Function<Throwable, Completable> {
        override fun apply(throwable: Throwable): Completable {
            return Completable.error(
                if (throwable is HttpException && throwable.code() == 422) {
                    // A 422 response is reported as inappropriate content
                    SnsInappropriateException()
                } else throwable
            )
        }
    }
}
