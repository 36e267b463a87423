/*
 * Holds one profile photo each for the broadcaster and the participant; either may be null.
 */
package io.wondrous.sns.api.tmg.nextdate.response

import com.google.gson.annotations.SerializedName
import io.wondrous.sns.api.tmg.profile.model.TmgProfilePhoto

data class TmgDateUsersPhoto(
    @SerializedName("broadcaster") val broadcaster: TmgProfilePhoto?,
    @SerializedName("participant") val participant: TmgProfilePhoto?
)
