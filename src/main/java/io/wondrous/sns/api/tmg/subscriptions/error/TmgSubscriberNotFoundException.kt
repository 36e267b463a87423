/*
 * Missing-subscriber error; the JSON message lands in the private reason.
 */
package io.wondrous.sns.api.tmg.subscriptions.error

import com.google.gson.annotations.SerializedName

data class TmgSubscriberNotFoundException(
    @SerializedName("message") private val reason: String
) : Throwable()
