/*
 * Exception that Gson builds from an error body, holding its "type" field.
 */
package io.wondrous.sns.api.tmg.exception

import com.google.gson.annotations.SerializedName

class TmgGuidelineViolationException(
    @SerializedName("type") val type: TmgViolationType
) : Exception()
