/*
 * Describes a next-date game's optional age, gender and location filters and decides whether a
 * user may join. Each filter counts as set only when all of its fields are non-null, and a gender
 * of UNKNOWN also counts as unset. canJoin requires the age, gender and distance checks to pass
 * together, and an unset filter always passes.
 */
package io.wondrous.sns.data.model.nextdate

import android.location.Location
import io.wondrous.sns.data.model.Gender
import io.wondrous.sns.util.extensions.orFalse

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

    fun isAgeFilterEnabled(): Boolean = targetAgeFrom != null && targetAgeTo != null

    fun isGenderFilterEnabled(): Boolean = targetGender != null && targetGender != Gender.UNKNOWN

    // isLocationFilterEnabled is a top-level extension in SnsNextDateGameDataKt
    fun isAnyFiltersEnabled(): Boolean = isAgeFilterEnabled() || isGenderFilterEnabled() || isLocationFilterEnabled()
}

fun SnsNextDateGameData.isLocationFilterEnabled() = lat != null && lon != null && maxDistanceInKm != null

fun SnsNextDateGameData.isInAgeRange(userAge: Int?): Boolean {
    if (targetAgeFrom == null || targetAgeTo == null) {
        return true
    }
    val range = targetAgeFrom..targetAgeTo
    // When the age filter is set, a null user age fails; bounds are inclusive, so 18..30 accepts
    // both 18 and 30.
    return userAge?.let { it in range } ?: false
}

fun SnsNextDateGameData.isNearBy(userLocation: Location?): Boolean? {
    if (lat == null || lon == null || maxDistanceInKm == null) {
        return true
    }
    // A null user location makes let yield null, which canJoin's orFalse turns into false.
    return userLocation?.let {
        val filterLocation = Location("game_location_provider").apply {
            latitude = lat
            longitude = lon
        }
        val distanceInMeters = userLocation.distanceTo(filterLocation)
        // distanceTo gives meters as a Float; 2500 m becomes 2.5 km and passes a limit of 3, but
        // the strict less-than rejects exactly 3 km.
        val distanceInKilometers = distanceInMeters / 1000
        return distanceInKilometers < maxDistanceInKm
    }
}

fun SnsNextDateGameData.compareGender(gameUser: SnsNextDateGameUser): Boolean =
    targetGender == null || targetGender == Gender.UNKNOWN || gameUser.isMatchingGender(targetGender)

fun SnsNextDateGameData.canAnyoneJoin() =
    !isAgeFilterEnabled() && !isLocationFilterEnabled() && !isGenderFilterEnabled()

fun SnsNextDateGameData.canJoin(streamUser: SnsNextDateGameUser): Boolean {
    return isInAgeRange(streamUser.age) &&
        compareGender(streamUser) &&
        isNearBy(streamUser.location).orFalse()
}
