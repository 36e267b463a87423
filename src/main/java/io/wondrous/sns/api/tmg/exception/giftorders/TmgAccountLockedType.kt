/*
 * The single type the 423 branch accepts, read from JSON "account-locked".
 */
package io.wondrous.sns.api.tmg.exception.giftorders

import com.google.gson.annotations.SerializedName

enum class TmgAccountLockedType {
    @SerializedName("account-locked")
    ACCOUNT_LOCKED
}
