/*
 * A Moshi report body with a reason id, free-text detail, and a member id that defaults to null.
 */
package com.rensavik.commons.net.models

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json

@StabilityInferred(parameters = 1)
data class Report(
        @Json(name = "report_reason_id") val reason: Long,
        val detail: String,
        @Json(name = "member_id") val profileId: Long? = null
)
