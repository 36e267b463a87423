/*
 * One date entry from JSON: a Long creation time, a status string and the "userInfo" user.
 */
package io.wondrous.sns.api.tmg.nextdate.response

import com.google.gson.annotations.SerializedName

data class TmgDateData(
    @SerializedName("createdDate") val createdDate: Long,
    @SerializedName("status") val status: String,
    @SerializedName("userInfo") val user: TmgDateUser
)
