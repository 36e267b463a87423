/*
 * Gson-mapped token payload that turns into an ActiveChannelToken only when all three fields are
 * present.
 */
package io.wondrous.sns.data.common

import com.google.gson.annotations.SerializedName
import com.meetme.broadcast.data.tokens.ActiveChannelToken
import java.util.Calendar
import java.util.Date

class TmgTokenData(
    @SerializedName("broadcastId")
    val broadcastId: String?,

    @SerializedName("token")
    val token: String?,

    @SerializedName("expiration")
    val expiration: Long?
) {

    /**
     * Returns null if any field is missing; otherwise expiration is read as epoch milliseconds
     * through Date and wrapped in a Calendar.
     */
    internal fun getChannelToken() = if (broadcastId == null || token == null || expiration == null) null else {
        val expirationCalendar = Calendar.getInstance()
        expirationCalendar.time = Date(expiration)
        ActiveChannelToken(broadcastId, token, expirationCalendar)
    }
}
