/*
 * Gson wrapper around a user level profile, whose result is null when the response carries none.
 */
package io.wondrous.sns.api.tmg.metadata.response

import com.google.gson.annotations.SerializedName

import io.wondrous.sns.api.tmg.levels.model.TmgUserLevelProfileResponse

data class TmgBroadcastResultLevel (
    @SerializedName("result") val result: TmgUserLevelProfileResponse?
)
