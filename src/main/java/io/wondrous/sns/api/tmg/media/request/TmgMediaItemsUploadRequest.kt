/*
 * Wraps several item upload requests into one JSON object under items.
 */
package io.wondrous.sns.api.tmg.media.request

import com.google.gson.annotations.SerializedName

data class TmgMediaItemsUploadRequest(
    @SerializedName("items")
    val items: List<TmgMediaItemUploadRequest>
)
