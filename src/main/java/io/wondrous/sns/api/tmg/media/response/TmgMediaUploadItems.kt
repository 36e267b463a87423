/*
 * Holds the upload outcomes read from the "items" JSON array.
 */
package io.wondrous.sns.api.tmg.media.response

import com.google.gson.annotations.SerializedName

data class TmgMediaUploadItems(
        @SerializedName("items") val items: List<TmgMediaUploadInfo>
)
