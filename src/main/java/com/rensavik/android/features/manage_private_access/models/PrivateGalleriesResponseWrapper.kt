/*
 * Mirrors nested JSON listing private galleries. Each item wraps one gallery, which pairs the
 * owner's MicroMember profile with that owner's private photos, reached through privateGalleries,
 * then privateGallery, then privatePhotos.
 */
package com.rensavik.android.features.manage_private_access.models

import com.google.gson.annotations.SerializedName

class PrivateGalleriesResponseWrapper(
    @SerializedName("private_galleries")
    val privateGalleries: List<PrivateGalleriesItemWrapper>
) {

    class PrivateGalleriesItemWrapper(
        @SerializedName("private_gallery")
        val privateGallery: PrivateGalleryWrapper
    )

    class PrivateGalleryWrapper(
        @SerializedName("profile")
        val profile: MicroMember,

        @SerializedName("private_photos")
        val privatePhotos: List<PrivatePhotoWrapper>
    )
}
