/*
 * Holds live search criteria in a mutable data class; each property has a default, so an instance
 * can be created empty and filled in afterwards.
 */
package io.wondrous.sns.data.model.search

import io.wondrous.sns.data.model.InterestedIn
import io.wondrous.sns.data.model.SearchGender

data class SnsLiveSearchFilters(
    var gender: SearchGender? = null,
    var interestedIn: InterestedIn? = null,
    var ageMin: Int? = null,
    var ageMax: Int? = null,
    var languages: List<String>? = null,
    var countries: List<String>? = null,
    var distanceInKm: Int? = null,
    var tags: List<String>? = null,
    var restrictSearchToRequestNetwork: Boolean = false
)
