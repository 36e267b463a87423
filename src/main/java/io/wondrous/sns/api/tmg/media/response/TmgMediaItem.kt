/*
 * Gson maps one media entry: owner, entity and media ids, provider, type, URI and optional nested
 * metadata.
 */
package io.wondrous.sns.api.tmg.media.response

import com.google.gson.annotations.SerializedName

data class TmgMediaItem(
    @SerializedName("ownerUserId")
    val ownerUserId: String,

    @SerializedName("entityId")
    val entityId: String,

    @SerializedName("mediaId")
    val mediaId: String,

    @SerializedName("provider")
    val provider: String,

    @SerializedName("type")
    val type: String,

    @SerializedName("uri")
    val uri: String,

    @SerializedName("metadata")
    val metadata: TmgMediaItemMetadata? = null
)
