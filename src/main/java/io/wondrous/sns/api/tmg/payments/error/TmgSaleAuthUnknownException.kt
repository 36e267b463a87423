/*
 * Fallback error for any unregistered label, keeping the type string and the message, both of
 * which may be null.
 */
package io.wondrous.sns.api.tmg.payments.error

import com.google.gson.annotations.SerializedName

data class TmgSaleAuthUnknownException(

    @SerializedName("message")
    val reason: String?,

    @SerializedName("type")
    val type: String?

) : TmgSaleAuthException(reason)
