/*
 * Error for the pending-authorization label, carrying the orderId and storeSku JSON fields plus
 * the message that becomes its reason.
 */
package io.wondrous.sns.api.tmg.payments.error

import com.google.gson.annotations.SerializedName

data class TmgSaleAuthPendingException(

    @SerializedName("orderId")
    val orderId: String,

    @SerializedName("storeSku")
    val storeSku: String,

    @SerializedName("message")
    val reason: String

) : TmgSaleAuthException(reason)
