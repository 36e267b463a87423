/*
 * Nests a Report under the "report" key to form the request body.
 */
package com.rensavik.commons.net.models

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json

@StabilityInferred(parameters = 1)
data class ReportRequest(
        @Json(name = "report") val report: Report
)
