/*
 * Gson-mapped diamond milestone payload; JSON keys gifterUser and destinationUser fill the ...Id
 * properties.
 */
package io.wondrous.sns.data.messages

import com.google.gson.annotations.SerializedName

data class TmgDiamondMilestoneMessage(
        @SerializedName("milestone") val milestone: Long,
        @SerializedName("gifterUser") val gifterUserId: String,
        @SerializedName("destinationUser") val destinationUserId: String
)
