/*
 * Error for the provider-conflict label, with a provider string and a nullable message passed on
 * as its reason.
 */
package io.wondrous.sns.api.tmg.payments.error

import com.google.gson.annotations.SerializedName

data class TmgSaleAuthProviderConflictException(

    @SerializedName("provider")
    val provider: String,

    @SerializedName("message")
    val reason: String?

) : TmgSaleAuthException(reason)
