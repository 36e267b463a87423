/*
 * Converts live-search data between API and app models in both directions. Broadcast results
 * coming in become SnsLiveSearchBroadcastItem values, and app search filters going out become
 * TmgLiveSearchFilters. Private helpers normalize nullable API pieces such as tags, game mode and
 * location. The class holds no state, so its injected single instance can be shared.
 */
package io.wondrous.sns.data.tmg.converter

import io.wondrous.sns.api.tmg.search.model.TmgLiveSearchBroadcastItem
import io.wondrous.sns.api.tmg.search.model.TmgLiveSearchFilters
import io.wondrous.sns.api.tmg.search.model.TmgLiveSearchLocation
import io.wondrous.sns.api.tmg.search.model.TmgLiveSearchTag
import io.wondrous.sns.data.api.converter.CommonConverter
import io.wondrous.sns.data.model.SnsGameMode
import io.wondrous.sns.data.model.search.SnsLiveSearchBroadcast
import io.wondrous.sns.data.model.search.SnsLiveSearchBroadcastItem
import io.wondrous.sns.data.model.search.SnsLiveSearchFilters
import io.wondrous.sns.data.model.search.SnsLiveSearchUser

import javax.inject.Inject
import javax.inject.Singleton

import sns.profile.converter.TmgProfileConverter
import sns.profile.data.tmg.converter.convertBadges
import sns.profile.data.tmg.converter.convertPhoto

@Singleton
class TmgLiveSearchConverter @Inject constructor() {

    /**
     * A missing tag list gives an empty list, not null, and only each tag's title is kept.
     */
    private fun convertSearchTagsToList(tags: List<TmgLiveSearchTag>?): List<String> {
        return (tags ?: emptyList()).map { it.title }
    }

    /**
     * Returns null only when both inputs are null; if just one is set, the location is built with
     * the other left null.
     */
    private fun convertToLocation(countries: List<String>?, distanceInKm: Int?): TmgLiveSearchLocation? {
        if (countries == null && distanceInKm == null) return null
        return TmgLiveSearchLocation(
            countries,
            distanceInKm
        )
    }

    /**
     * An unrecognized mode string is kept inside UNKNOWN rather than dropped, so a value outside
     * the four known modes still carries its raw text.
     */
    private fun convertToSnsGameMode(gameMode: String?): SnsGameMode? {
        return when (gameMode) {
            null -> null
            "battle" -> SnsGameMode.Battle
            "blindDate" -> SnsGameMode.BlindDate
            "nextGuest" -> SnsGameMode.NextGuest
            "nextDate" -> SnsGameMode.NextDate
            else -> SnsGameMode.UNKNOWN(gameMode)
        }
    }

    /**
     * Maps each API item one to one, splitting it into broadcast fields and the user's name and
     * photo; the API's totalViewers is carried into totalViewer.
     */
    fun convertToSnsBroadcastItems(items: List<TmgLiveSearchBroadcastItem>): List<SnsLiveSearchBroadcastItem> {
        return items.map {
            SnsLiveSearchBroadcastItem(
                broadcast = SnsLiveSearchBroadcast(
                    broadcastId = it.broadcast.broadcastId,
                    totalViewer = it.broadcast.totalViewers,
                    gameMode = convertToSnsGameMode(it.broadcast.mode),
                    distanceInKm = it.broadcast.distanceInKm,
                    badges = it.broadcast.badges.convertBadges(),
                    tags = convertSearchTagsToList(it.broadcast.tags),
                    description = it.broadcast.description
                ),
                user = SnsLiveSearchUser(
                    name = it.user.name,
                    photo = it.user.profilePic.convertPhoto()
                )
            )
        }
    }

    /**
     * Null filters give null. Otherwise countries and distance fold into a single location, and
     * restrictSearchToRequestNetwork becomes onlySameNetwork.
     */
    fun convertToTmgSearchFilters(filters: SnsLiveSearchFilters?): TmgLiveSearchFilters? {
        return if (filters ==null) null else TmgLiveSearchFilters(
            gender = CommonConverter.genderToApi(filters.gender),
            interestedIn = TmgProfileConverter.convertInterestedIn(filters.interestedIn),
            languages = filters.languages,
            location = convertToLocation(
                filters.countries,
                filters.distanceInKm
            ),
            ageMin = filters.ageMin,
            ageMax = filters.ageMax,
            tags = filters.tags,
            onlySameNetwork = filters.restrictSearchToRequestNetwork
        )
    }
}
