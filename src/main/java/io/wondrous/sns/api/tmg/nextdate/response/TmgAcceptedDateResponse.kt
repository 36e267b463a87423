/*
 * Wraps the JSON "images" object, which holds a broadcaster and a participant photo, for Gson.
 */
package io.wondrous.sns.api.tmg.nextdate.response

import com.google.gson.annotations.SerializedName

data class TmgAcceptedDateResponse(
    @SerializedName("images") val images: TmgDateUsersPhoto
)
