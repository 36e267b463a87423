package io.wondrous.sns.data.model.nextdate

import io.wondrous.sns.data.model.Gender

data class SnsNextDateGameData(
        val gameId: String,
        val lat: Double?,
        val lon: Double?,
        val targetGender: Gender?,
        val targetAgeFrom: Int?,
        val targetAgeTo: Int?,
        val maxDistanceInKm: Int?,
        val isBlindDateEnabled: Boolean,
        val gameBadges: List<String>
) {

    /**
     * Both bounds must be set; a single bound counts as no age filter.
     */
    fun isAgeFilterEnabled(): Boolean = targetAgeFrom != null && targetAgeTo != null

    /**
     * Gender.UNKNOWN is treated like null and disables the filter.
     */
    fun isGenderFilterEnabled(): Boolean = targetGender != null && targetGender != Gender.UNKNOWN

    // isLocationFilterEnabled is a top-level extension in SnsNextDateGameDataKt
    fun isAnyFiltersEnabled(): Boolean = isAgeFilterEnabled() || isGenderFilterEnabled() || isLocationFilterEnabled()
}
