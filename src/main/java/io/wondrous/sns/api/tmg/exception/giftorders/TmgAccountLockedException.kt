/*
 * Account-locked error body carried as an exception; Gson fills the fields and maps JSON "owner"
 * to userId.
 */
package io.wondrous.sns.api.tmg.exception.giftorders

import com.google.gson.annotations.SerializedName

data class TmgAccountLockedException(
    @SerializedName("type") val type: TmgAccountLockedType,
    @SerializedName("owner") val userId: String,
    @SerializedName("accountStatus") val accountStatus: String,
    @SerializedName("accountType") val accountType: String,
    @SerializedName("currency") val currency: String
) : Exception()
