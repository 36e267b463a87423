/*
 * Error for the store-sku-conflict label, listing the usedStoreSkus JSON array alongside the
 * message that becomes its reason.
 */
package io.wondrous.sns.api.tmg.payments.error

import com.google.gson.annotations.SerializedName

data class TmgSaleAuthStoreSkuConflictException(

    @SerializedName("usedStoreSkus")
    val usedStoreSkus: List<String>,

    @SerializedName("message")
    val reason: String

) : TmgSaleAuthException(reason)
