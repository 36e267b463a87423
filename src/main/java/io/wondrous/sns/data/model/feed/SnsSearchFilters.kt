/*
 * Holds mutable search filter settings, and @Parcelize generates the Parcelable code; one check
 * reports whether every filter is at its widest.
 */
package io.wondrous.sns.data.model.feed

import android.location.Location
import android.os.Parcelable

import io.wondrous.sns.data.model.Ethnicity

import kotlinx.parcelize.Parcelize

@Parcelize
data class SnsSearchFilters(
    var gender: String? = null,
    var wantsToMeet: String? = null,
    var isNearMyAge: Boolean = false,
    var country: String? = null,
    var region: String? = null,
    var location: Location? = null,
    var isWorld: Boolean = false,
    var languages: List<String> = emptyList(),
    var ethnicities: List<Ethnicity> = emptyList()
) : Parcelable {
    /**
     * A default instance gives false because isWorld starts false; with isWorld=true, gender "all"
     * and the other fields at their defaults, the result is true.
     */
    fun areFiltersMostOpened() = isWorld && !isNearMyAge
            && (wantsToMeet == null || "any" == wantsToMeet)
            && (gender == null || "all" == gender)
            && languages.isEmpty()
            && ethnicities.isEmpty()
}
