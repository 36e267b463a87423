/*
 * Gson maps the JSON "gameId" string into one non-null field.
 */
package io.wondrous.sns.api.tmg.nextdate.response

import com.google.gson.annotations.SerializedName

data class TmgStartGameResponse(
    @SerializedName("gameId") val gameId: String
)
