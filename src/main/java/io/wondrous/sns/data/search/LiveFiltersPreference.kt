/*
 * Persists the live-search filters in SharedPreferences under one key per field and rebuilds an
 * SnsSearchFilters from those keys. get and set are inverses: set writes every field in one editor
 * and hands it to commit, and get reads the same keys back with null, false or an empty list as
 * defaults. Location is stored so that at most one of country, region or world is in effect.
 */
package io.wondrous.sns.data.search

import android.annotation.SuppressLint
import android.content.SharedPreferences
import io.wondrous.sns.data.model.feed.SnsSearchFilters
import io.wondrous.sns.preference.TypedPreference
import javax.inject.Inject
import sns.profile.converter.TmgProfileConverter

class LiveFiltersPreference @Inject constructor(preferences: SharedPreferences) : TypedPreference<SnsSearchFilters>(preferences, KEY_FILTERS_GENDER) {

    /**
     * Languages are kept as one comma-joined string and split on read, so "en,fr" becomes ["en",
     * "fr"]; a missing key gives an empty list.
     */
    public override fun get(): SnsSearchFilters {
        val searchFilters = SnsSearchFilters(
                gender = mPreferences.getString(KEY_FILTERS_GENDER, null),
                wantsToMeet = mPreferences.getString(KEY_FILTERS_WANTS_TO_MEET, null),
                isNearMyAge = mPreferences.getBoolean(KEY_FILTERS_NEAR_MY_AGE, false),
                languages = mPreferences.getString(KEY_FILTERS_LANGUAGES, null)?.split(SEPARATOR).orEmpty(),
                ethnicities = TmgProfileConverter.convertEthnicityStrings(mPreferences.getStringSet(KEY_FILTERS_ETHNICITY, null))
        )

        // Only set one of these
        mPreferences.getString(KEY_FILTERS_LOCATION_COUNTRY, null)?.let { country -> searchFilters.country = country; return searchFilters }
        mPreferences.getString(KEY_FILTERS_LOCATION_REGION, null)?.let { region -> searchFilters.region = region; return searchFilters }
        searchFilters.isWorld = mPreferences.getBoolean(KEY_FILTERS_LOCATION_WORLD, false)
        return searchFilters
    }

    @SuppressLint("CommitPrefEdits")
    public override fun set(searchFilters: SnsSearchFilters) {
        // Country takes precedence, region is kept only when there is no country, and world stays
        // true only when neither is set; e.g. country "US" with region "CA" stores only "US" and
        // world false.
        val locationCountry = if (searchFilters.country != null) searchFilters.country else null
        val locationRegion = if (locationCountry == null) searchFilters.region else null
        val locationWorld = if (locationCountry != null || locationRegion != null) false else searchFilters.isWorld
        // putString with a null value removes the key on Android, so a cleared field or an empty
        // language list reads back as null or empty in get.
        commit(mPreferences.edit()
                .putString(KEY_FILTERS_GENDER, searchFilters.gender)
                .putString(KEY_FILTERS_WANTS_TO_MEET, searchFilters.wantsToMeet)
                .putBoolean(KEY_FILTERS_NEAR_MY_AGE, searchFilters.isNearMyAge)
                .putString(KEY_FILTERS_LOCATION_COUNTRY, locationCountry)
                .putString(KEY_FILTERS_LOCATION_REGION, locationRegion)
                .putBoolean(KEY_FILTERS_LOCATION_WORLD, locationWorld)
                .putString(KEY_FILTERS_LANGUAGES, searchFilters.languages?.takeIf { it.isNotEmpty() }?.joinToString(SEPARATOR))
                .putStringSet(KEY_FILTERS_ETHNICITY, TmgProfileConverter.convertEthnicities(searchFilters.ethnicities)?.toSet()))
    }

    companion object {
        private const val LIVE_FILTERS = "sns.live.filters"
        private const val SEPARATOR = ","
        private const val KEY_FILTERS_GENDER = "sns.live.filters.gender"
        private const val KEY_FILTERS_WANTS_TO_MEET = "sns.live.filters.wantsToMeet"
        private const val KEY_FILTERS_NEAR_MY_AGE = "sns.live.filters.nearMyAge"
        private const val KEY_FILTERS_LANGUAGES = "sns.live.filters.languages"
        private const val KEY_FILTERS_ETHNICITY = "sns.live.filters.ethnicities"
        private const val KEY_FILTERS_LOCATION_COUNTRY = "sns.live.filters.location.country"
        private const val KEY_FILTERS_LOCATION_REGION = "sns.live.filters.location.region"
        private const val KEY_FILTERS_LOCATION_WORLD = "sns.live.filters.location.world"
    }
}
