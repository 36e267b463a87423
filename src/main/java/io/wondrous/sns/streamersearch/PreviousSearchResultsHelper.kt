package io.wondrous.sns.streamersearch

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.meetme.util.android.PreferenceHelper

/**
 * Class to persist and return previous search results from last time. Has a maximum store of 100,
 * if there are more than 100 the first created will be removed.
 */
class PreviousSearchResultsHelper(
        private val context: Context,
        private val gson: Gson
) {

    enum class Key(val value: String) {
        NAME("search_previous_results"),
        DESCRIPTION("search_previous_results_description")
    }

    /**
     * Gets the stored list of previous results else returns an empty LinkedHashSet
     */
    fun getResultsFromPrefs(key: Key): LinkedHashSet<String> {
        val gsonString = context.getSharedPreferences("PreferenceHelper", Context.MODE_PRIVATE)
                .getString(key.value, null)
        val gsonType = SearchResultsListType().type
        // Gson returns null for a null string, so a missing key yields an empty set.
        return gson.fromJson<LinkedHashSet<String>>(gsonString, gsonType) ?: LinkedHashSet()
    }

    /**
     * Saves result to shared preferences. If store is full but new result exists in store do nothing.
     */
    fun saveResult(value: String, key: Key) {
        val previousResults = getResultsFromPrefs(key)
        // Trimming happens only when the set holds exactly 100 entries.
        val isNotAtMaxCache = previousResults.size != 100
        var didAdd = false
        if (!isNotAtMaxCache ) {
            val doesListContainValue = previousResults.contains(value)
            if (!doesListContainValue) {
                // LinkedHashSet keeps insertion order, so first() is the oldest entry. Dropping it
                // before the add keeps the size at 100.
                previousResults.remove(previousResults.first())
                didAdd = previousResults.add(value)
            }
        } else {
            didAdd = previousResults.add(value)
        }
        // add() returns false for a value already stored. Nothing is written then, and the
        // existing entry keeps its original position.
        if (didAdd) {
            PreferenceHelper.savePreference(context, key.value, gson.toJson(previousResults))
        }
    }

    // Used for converting the stored JSON from preferences back to a set.
    private class SearchResultsListType : TypeToken<LinkedHashSet<String>>()
}
