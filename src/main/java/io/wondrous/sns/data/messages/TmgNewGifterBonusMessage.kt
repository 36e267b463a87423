/*
 * Bonus body: the sender's id, read from JSON key "senderUser", and its list of awards.
 */
package io.wondrous.sns.data.messages

import com.google.gson.annotations.SerializedName

data class TmgNewGifterBonusMessage(
    @SerializedName("senderUser")
    val senderUserId: String,
    @SerializedName("awards")
    val awards: List<TmgNewGifterBonusAward>
)
