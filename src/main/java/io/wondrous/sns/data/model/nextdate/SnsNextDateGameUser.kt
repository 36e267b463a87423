/*
 * Holds a game player's gender, search gender, age and an optional location.
 */
package io.wondrous.sns.data.model.nextdate

import android.location.Location
import io.wondrous.sns.data.model.Gender
import io.wondrous.sns.data.model.SearchGender
import io.wondrous.sns.data.model.toGender

data class SnsNextDateGameUser(
    private val gender: Gender?,
    private val searchGender: SearchGender?,
    val age: Int?,
    val location: Location? = null
) {

    /**
     * Matches the player's own gender or the converted search gender; if both are null, no filter
     * gender matches.
     */
    fun isMatchingGender(filterGender: Gender) =
        filterGender == gender || filterGender == searchGender?.toGender()

}
