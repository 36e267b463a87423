/*
 * Holds one discover card under the JSON key "card", decoded by the polymorphic card adapter.
 */
package com.rensavik.feature.discover.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class DiscoverSearchCardWrapper(
    @Json(name = "card")
    val card: DiscoverSearchCard
)
