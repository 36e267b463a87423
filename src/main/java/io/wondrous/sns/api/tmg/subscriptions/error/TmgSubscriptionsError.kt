/*
 * Error body whose message and type are both nullable, so either may be null.
 */
package io.wondrous.sns.api.tmg.subscriptions.error

import com.google.gson.annotations.SerializedName

data class TmgSubscriptionsError(
    @SerializedName("message")
    val reason: String?,
    @SerializedName("type")
    val type: String?
) : Throwable()
