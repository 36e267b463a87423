/*
 * Gson model for the story and marquee image fields; each is nullable, so absent keys leave null.
 */
package com.rensavik.android.features.vls.utils

import com.google.gson.annotations.SerializedName

class VLSFireBaseConfig(

    @SerializedName("story_image_url")
    private val storyImageUrl: String?,

    @SerializedName("story_image_text")
    val storyImageText: String?,

    @SerializedName("marquee_image_url")
    val marqueeImageUrl: String?,
)
