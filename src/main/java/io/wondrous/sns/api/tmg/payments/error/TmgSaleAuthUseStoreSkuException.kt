/*
 * Error for the use-store-sku label, carrying the storeSku JSON field and the message that becomes
 * its reason.
 */
package io.wondrous.sns.api.tmg.payments.error

import com.google.gson.annotations.SerializedName

data class TmgSaleAuthUseStoreSkuException(

    @SerializedName("storeSku")
    val storeSku: String,

    @SerializedName("message")
    val reason: String

) : TmgSaleAuthException(reason)
