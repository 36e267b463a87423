/*
 * The single type the 429 branch accepts, read from JSON "account-limit-exceeded".
 */
package io.wondrous.sns.api.tmg.exception.giftorders

import com.google.gson.annotations.SerializedName

enum class TmgLimitExceededType {
    @SerializedName("account-limit-exceeded")
    ACCOUNT_LIMIT_EXCEEDED
}
