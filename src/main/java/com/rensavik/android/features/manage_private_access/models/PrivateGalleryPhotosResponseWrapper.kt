/*
 * Mirrors JSON for one private gallery, pairing its owner's profile with the private photos, the
 * same shape as a gallery-list item.
 */
package com.rensavik.android.features.manage_private_access.models

import com.google.gson.annotations.SerializedName

class PrivateGalleryPhotosResponseWrapper(
    @SerializedName("private_gallery")
    val privateGallery: PrivateGallery
) {

    class PrivateGallery(
        @SerializedName("profile")
        val microMember: MicroMember,

        @SerializedName("private_photos")
        val privatePhotos: List<PrivatePhotoWrapper>
    )
}
