/*
 * Error for the item-already-owned label, holding only the message that becomes its reason.
 */
package io.wondrous.sns.api.tmg.payments.error

import com.google.gson.annotations.SerializedName

data class TmgSaleAuthItemAlreadyOwnedException(

    @SerializedName("message")
    val reason: String

) : TmgSaleAuthException(reason)
