/*
 * Reads and writes a user's profile and relation flags (following, blocked) through ProfileDao.
 * TmgConverter turns TMG API responses into database entities on save and turns stored members
 * back into Profile models on read. Single-row relation writes try an insert first and fall back
 * to an update. List-based saves gather every relation that is present and send them in one
 * insertOrUpdateRelations call. The saveRelations overloads for each response type all end in the
 * userId-based one.
 */
package io.wondrous.sns.data.common

import com.meetme.utils.rxjava.defined
import io.reactivex.Observable
import io.wondrous.sns.api.tmg.leaderboards.model.TmgLeaderboardItem
import io.wondrous.sns.api.tmg.metadata.response.StreamerProfileResponse
import io.wondrous.sns.api.tmg.profile.response.ProfileResponse
import io.wondrous.sns.api.tmg.profile.response.TmgBatchProfile
import io.wondrous.sns.data.model.Profile
import io.wondrous.sns.data.tmg.converter.TmgConverter
import io.wondrous.sns.data.tmg.converter.toEntity
import sns.data.db.profile.ProfileDao
import sns.data.db.profile.RelationsEntity
import sns.data.db.profile.RelationsFollowingUpdate
import io.wondrous.sns.api.tmg.profile.model.TmgRelations

/**
 * A profile DAO wrapper that provides means of storing somebody's profile converting it on the fly from
 * TMG API responses to TMG database entities.
 */
class TmgProfileStorage(private val profileDao: ProfileDao, private val converter: TmgConverter) {

    fun isFollowing(userId: String): Observable<Boolean> =
        profileDao.relation(userId)
            .defined()
            .map { it.following }

    /**
     * Each profile the DAO emits is converted into a Profile model.
     */
    fun profile(userId: String): Observable<Profile> =
        profileDao.profile(userId)
            .map(converter::convertMemberToProfile)

    fun saveFollowing(userId: String, following: Boolean) {
        val relationsFollowingUpdate = RelationsFollowingUpdate(userId, following)
        // An insert result of -1 is taken to mean the row was not inserted, so the existing row's
        // following flag is updated instead. Any other result means the insert already stored the
        // value.
        if (profileDao.insertFollowingOrIgnore(relationsFollowingUpdate) == -1L) {
            profileDao.updateFollowing(relationsFollowingUpdate)
        }
    }

    /**
     * Saves the server response about a user's profile.
     */
    fun saveProfile(response: ProfileResponse) =
        profileDao.insertOrUpdate(converter.convertToMember(response))

    fun saveRelations(userId: String, relations: TmgRelations?) {
        // A response without relations leaves the stored data unchanged.
        relations ?: return
        val relationsEntity = RelationsEntity(userId, relations.following, relations.blocked)
        // Uses the same insert-or-update fallback as saveFollowing, but writes both following and
        // blocked together.
        if (profileDao.insertRelationsOrIgnore(relationsEntity) == -1L) {
            profileDao.updateRelations(relationsEntity)
        }
    }

    /**
     * Extracts and saves the relations (e.g. following, blocked etc) from the server response
     * about (in the context of) a user mentioned in a leaderboard.
     */
    fun saveRelationsFromLeaderboard(items: List<TmgLeaderboardItem>) {
        // Items whose user has no relations are dropped. If none remain, the DAO is never called,
        // so an empty or relation-free list does nothing.
        items.mapNotNull { it.user.relations?.toEntity(it.user.id) }
            .takeIf { it.isNotEmpty() }
            ?.let(profileDao::insertOrUpdateRelations)
    }

    /**
     * Extracts and saves the relations (e.g. following, blocked etc) from the server response
     * about (in the context of) multiple users returned in a profile batch. The server response
     * may not contain the relations.
     */
    fun saveRelationsFromProfileBatch(profiles: List<TmgBatchProfile>) {
        // Filters the same way as the leaderboard variant, but keys each entity by the batch
        // body's userId.
        profiles.mapNotNull { it.body.relations?.toEntity(userId = it.body.userId) }
            .takeIf { it.isNotEmpty() }
            ?.let(profileDao::insertOrUpdateRelations)
    }

    /**
     * Extracts and saves the relations (e.g. following, blocked etc) from the server response
     * about (in the context of) the current user as seen in a user's profile.
     */
    fun saveRelations(response: ProfileResponse) = saveRelations(response.userId, response.relations)

    /**
     * Extracts and saves the relations (e.g. following, blocked etc) from the server response
     * about (in the context of) the current user as seen in a streamer's profile.
     */
    fun saveRelations(response: StreamerProfileResponse) = saveRelations(response.broadcasterResult.profile)
}
