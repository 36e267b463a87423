/*
 * Holds the Discover search response; the "cards" array is read as wrappers.
 */
package com.rensavik.feature.discover.data.model

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@StabilityInferred(parameters = 0)
@JsonClass(generateAdapter = true)
@Keep
data class DiscoverSearchContent(
    @Json(name = "cards") val cardWrappers: List<DiscoverSearchCardWrapper>
) {
    /**
     * Unwraps each wrapper's card in order; it lies outside the constructor, so data-class
     * equality ignores it.
     */
    val cards: List<DiscoverSearchCard> = cardWrappers.map { it.card }
}
