/*
 * Maps the JSON value "guideline-violation" to the one violation type the converter accepts.
 */
package io.wondrous.sns.api.tmg.exception

import com.google.gson.annotations.SerializedName

enum class TmgViolationType {
    @SerializedName("guideline-violation") GUIDELINE_VIOLATION
}
