/*
 * Serializable payload pairing an auction id with a click string, under short JSON keys.
 */
package com.valtator.google

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class RenderEvent(
    @SerialName("na_id") val auctionId: String,
    @SerialName("ga_click") val googleClickEvent: String,
)
