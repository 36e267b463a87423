/*
 * Names one failing location inside an event body by its path, which may be null.
 */
package io.wondrous.sns.api.tmg.events.response

import com.google.gson.annotations.SerializedName

data class TmgEventValidationError(
    @SerializedName("path") val bodyPath: String? = null
)
