/*
 * A Gson model for a permissions response. Each array element nests its GalleryPermission under a
 * "permission" key, so the inner wrapper class unwraps one element.
 */
package com.rensavik.commons.net.models

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class PrivateGalleryPermissionList(
    @SerializedName(value = "permissions")

    val permissions: List<GalleryPermissionWrapper>
) {
    @StabilityInferred(parameters = 1)
    data class GalleryPermissionWrapper(
        @SerializedName("permission")
        val permission: GalleryPermission
    )
}
