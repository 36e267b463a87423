/*
 * Records that a balance amount in a given currency was shown in some source context, as a
 * Gson-serialized event at schema version 1.
 */
package io.wondrous.sns.data.events.model

import com.google.gson.annotations.SerializedName

data class SnsEventBalanceDisplayed(
    @SerializedName("balance") val balance: Long,
    @SerializedName("currency") val currencyCode: String,
    @SerializedName("source") val source: String // context where it was displayed
) : TmgEventBody(schema) {

    private companion object {
        private val schema = TmgEventSchema("s_tmg_mobile_balance_displayed", 1)
    }
}
