/*
 * Models a gallery permission record mapped by Gson field names. Only the requestor's data is
 * exposed, as a MicroMemberSearchResult. requestorId also serves as the StableModel key.
 */
package com.rensavik.commons.net.models

import com.google.gson.annotations.SerializedName
import com.rensavik.commons.base.data.StableModel

class GalleryPermission constructor(
        @SerializedName("state")
        private val state: String,
        @SerializedName("permission_type")
        private val permissionType: String,
        @SerializedName("requestor_id")
        private val requestorId: Long,
        @SerializedName("owner_id")
        private val ownerId: Long,
        @SerializedName("thumbnail_url")
        private val thumbnailLarge: String,
        @SerializedName("display_name")
        private val displayName: String,
) : StableModel<Long> {

    /**
     * A new object is built on every read, so two reads are equal only if that class compares by
     * value.
     */
    val member: MicroMemberSearchResult
        get() = MicroMemberSearchResult(requestorId, displayName, thumbnailLarge)

    override val key: Long
        get() = requestorId

    companion object
}
