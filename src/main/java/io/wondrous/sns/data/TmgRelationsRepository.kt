/*
 * Fetches pages of blocked users, fans and favorites from the relations API, then makes a second
 * batch profile request so each row can be turned into a full profile model. For each page, the
 * user ids in the relations response are collected and sent to getProfilesBatch. The batch results
 * are filtered to HTTP 200 entries by getUsersDataList, converted, and paired with the page's next
 * cursor. The block and unblock methods forward their arguments to the relations API without extra
 * work. The class holds no mutable state beyond its three injected collaborators.
 */
package io.wondrous.sns.data

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.api.tmg.profile.TmgProfileApi
import io.wondrous.sns.api.tmg.profile.request.ProfileBatchRequest
import io.wondrous.sns.api.tmg.profile.response.ProfileResponse
import io.wondrous.sns.api.tmg.profile.response.TmgBatchProfile
import io.wondrous.sns.api.tmg.relations.TmgRelationsApi
import io.wondrous.sns.api.tmg.relations.model.favorites.TmgFavoritedUsersMetadata
import io.wondrous.sns.api.tmg.relations.response.TmgFavoritedRelationsResponse
import io.wondrous.sns.data.api.converter.CommonConverter
import io.wondrous.sns.data.model.PaginatedCollection
import io.wondrous.sns.data.model.Profile
import io.wondrous.sns.data.model.SnsBlockFilterType
import io.wondrous.sns.data.model.SnsBlockedUsersPage
import io.wondrous.sns.data.model.SnsBlockedUsersPageParams
import io.wondrous.sns.data.model.favorites.SnsFollowersUserListItem
import io.wondrous.sns.data.tmg.converter.TmgConverter
import io.wondrous.sns.data.tmg.converter.toApiValue
import io.wondrous.sns.data.tmg.converter.toTmgApiValue
import java.net.HttpURLConnection
import sns.profile.data.tmg.converter.convertLocation
import sns.profile.data.tmg.converter.convertPhotos
import sns.profile.data.tmg.converter.convertVerificationBadges
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TmgRelationsRepository @Inject constructor(
    private val api: TmgRelationsApi,
    private val profileApi: TmgProfileApi,
    private val converter: TmgConverter
) : RelationsRepository {

    /**
     * Only the query is set here, so createdBy, blockType and orderBy keep whatever defaults
     * SnsBlockedUsersPageParams gives them.
     */
    override fun getBlockedUsersPage(query: String?, loadSize: Int, pageKey: String): Single<SnsBlockedUsersPage> {
        return getBlockedUsersPage(SnsBlockedUsersPageParams(query = query), loadSize, pageKey)
    }

    /**
     * Null blockType or orderBy are sent as null rather than converted, and loadSize is sent as a
     * string.
     */
    override fun getBlockedUsersPage(params: SnsBlockedUsersPageParams, loadSize: Int, pageKey: String)
        : Single<SnsBlockedUsersPage> =
        api.getBlockedUsersPage(
            params.query, params.createdBy, params.blockType?.toApiValue(), params.orderBy?.toTmgApiValue(),
            loadSize.toString(), pageKey
        )

            .flatMap { relationsResponse ->
                val userIdsToBeLoaded = relationsResponse.data.map { it.networkUserId }
                // Rows without a creator add nothing here, so their creator profile later resolves
                // to null.
                val createdByUserIdsToBeLoaded = relationsResponse.data.mapNotNull { it.createdByUserId }
                // Creators come first and duplicates are dropped, so each id is requested once;
                // blocked [a, b] with creators [a] gives the request [a, b].
                val userIdsToRetrieve = (createdByUserIdsToBeLoaded + userIdsToBeLoaded).distinct()
                profileApi.getProfilesBatch(userIdsToRetrieve.map { ProfileBatchRequest.from(it) })
                    .map { batchResponse ->
                        val allProfiles = batchResponse.getUsersDataList()
                        // An id that is both blocked and a creator lands in both filtered lists
                        // from the single batch entry.
                        val usersProfiles = allProfiles.filter { userIdsToBeLoaded.contains(it.userId) }
                        val creatingUserProfiles = allProfiles.filter { createdByUserIdsToBeLoaded.contains(it.userId) }
                        val converted = usersProfiles.map {
                            // A match always exists because usersProfiles was filtered to ids from
                            // this same data; if an id repeats in data, the first row wins.
                            val modelData = relationsResponse.data.first { blocked -> blocked.networkUserId == it.userId }
                            // Stays null when the row has no createdByUserId or the creator's
                            // batch entry was not HTTP 200.
                            val creatorUserProfile = creatingUserProfiles.find { creator ->
                                modelData.createdByUserId?.let { createdByUserId -> creator.userId == createdByUserId }
                                    ?: false
                            }
                            // Blocked users whose profile was not returned with HTTP 200 are
                            // dropped, so a page can hold fewer items than loadSize.
                            converter.convertSnsBlockedUser(profile = it, blockedUserData = modelData, bouncerProfile = creatorUserProfile) }

                        // The cursor comes from the relations response, so paging still advances
                        // even when some rows were dropped above.
                        SnsBlockedUsersPage(converted, relationsResponse.metadata.nextCursor)

                    }
            }


    /**
     * These block and unblock overloads only map their arguments to the matching relations API
     * call and return its Completable unchanged.
     */
    override fun unblockUsers(filterType: SnsBlockFilterType): Completable =
        api.unblockUsersOfType(filterType.toApiValue())

    override fun unblockUsers(createdBy: String): Completable =
        api.unblockUsersBlockedBy(createdBy)

    override fun unblockUsers(networkUserIds: List<String>): Completable =
        api.unblockUsers(networkUserIds)

    override fun blockUsers(networkUserIds: List<String>, expiresAt: Long?): Completable =
        api.blockUsers(networkUserIds, expiresAt)

    override fun getFansUserPage(
        query: String?,
        loadSize: Int,
        pageKey: String
    ): Single<PaginatedCollection<SnsFollowersUserListItem>> {
        // Unlike the blocked-users page, the whole chain is subscribed on the IO scheduler.
        return api.getFansUsersPage(query, loadSize.toString(), pageKey)
            .flatMap { relationsResponse ->
                getFavoritesPageFromProfilesBatch(relationsResponse)
            }.map { mapToSnsUserDetailsPaginatedCollection(it.first, it.second) }
            .subscribeOn(Schedulers.io())
    }

    override fun getFavoritesUserPage(
        query: String?,
        loadSize: Int,
        pageKey: String
    ): Single<PaginatedCollection<SnsFollowersUserListItem>> {
        return api.getFavoritesUsersPage(query, loadSize.toString(), pageKey)
            .flatMap { relationsResponse ->
                getFavoritesPageFromProfilesBatch(relationsResponse)
            }.map { mapToSnsUserDetailsPaginatedCollection(it.first, it.second) }
            .subscribeOn(Schedulers.io())
    }

    /**
     * The result follows the order of the batch response, not the relations response, and only
     * includes HTTP 200 entries. lastSeen is fixed at 0 because it is not read from the profile
     * response.
     */
    private fun getFavoritesPageFromProfilesBatch(favoritedRelationsResponse: TmgFavoritedRelationsResponse): Single<Pair<List<SnsFollowersUserListItem>, TmgFavoritedUsersMetadata>> {
        val userIdsToBeLoaded = favoritedRelationsResponse.data.map { it.networkUserId }
        return profileApi.getProfilesBatch(userIdsToBeLoaded.map { ProfileBatchRequest.from(it) })
            .map { batchResponse ->
                val providerProfiles = batchResponse.getUsersDataList().map { profileResponse ->
                    SnsFollowersUserListItem(
                        details = Profile(
                            networkUserId = profileResponse.userId,
                            network = profileResponse.network,
                            lastSeen = 0L,
                            firstName = profileResponse.firstName,
                            lastName = profileResponse.lastName,
                            age = profileResponse.age,
                            gender = CommonConverter.genderFromApi(profileResponse.gender),
                            profileImages = profileResponse.profileImages.convertPhotos(),
                            location = profileResponse.location.convertLocation(),
                            verificationBadges = profileResponse.verificationBadges.convertVerificationBadges()
                        )
                    )
                }
                // The metadata is carried along unchanged so the caller can build paging info from
                // its cursor.
                Pair(providerProfiles, favoritedRelationsResponse.metadata)
            }
    }

    /**
     * The map gets the keys users, more and score, and users is named as the list key. For
     * example, nextCursor "abc" gives more = true and score = "abc", while a null cursor gives
     * more = false and score = null.
     */
    private fun mapToSnsUserDetailsPaginatedCollection(users: List<SnsFollowersUserListItem>, metadata: TmgFavoritedUsersMetadata) =
        PaginatedCollection<SnsFollowersUserListItem>(
            mapOf("users" to users, "more" to (metadata.nextCursor != null), "score" to metadata.nextCursor),
            "users"
        )

    /**
     * Batch entries are kept only when their status equals HttpURLConnection.HTTP_OK (200), and
     * only their bodies are returned.
     */
    private fun List<TmgBatchProfile>.getUsersDataList(): List<ProfileResponse> =
        this
            .filter { it.status == HttpURLConnection.HTTP_OK }
            .map { it.body }
}
