/*
 * Matches a response that nests the search result one level down, under the JSON key "member".
 */
package com.rensavik.commons.net.models

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

@StabilityInferred(parameters = 0)
data class MicroMemberSearchResultWrapper(
    @SerializedName("member")
    @JvmField
    val member: MicroMemberSearchResult
)
