/*
 * Gson maps the JSON "nextCursor" field to a nullable string.
 */
package io.wondrous.sns.api.tmg.nextdate.response

import com.google.gson.annotations.SerializedName

data class Metadata(
    @SerializedName("nextCursor") val nextCursor: String?
)
