/*
 * Rate-limit error body carried as an exception; Gson maps "owner" to tmgUserId and reads
 * requestedAt and blockedUntil as longs.
 */
package io.wondrous.sns.api.tmg.exception.giftorders

import com.google.gson.annotations.SerializedName

class TmgLimitExceededException(
    @SerializedName("type") val type: TmgLimitExceededType,
    @SerializedName("owner") val tmgUserId: String,
    @SerializedName("currency") val currency: String,
    @SerializedName("requestedAt") val requestedAt: Long,
    @SerializedName("blockedUntil") val blockedUntil: Long
) : Exception()
